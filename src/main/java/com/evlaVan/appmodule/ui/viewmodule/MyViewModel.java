/*
 * Holds three result channels, each a lazily created MutableLiveData, and the three calls that
 * fill them: unbindCard, resetCardCode and loadVipList. Each call runs its ApiService request
 * through io_main, posts the reply through the getter, which creates the LiveData if needed, and
 * calls the base class's complete() when done. None of them overrides onFailure, so failures get
 * only RxSubscriber's own handling. Screens observe the getters; ResetCardCodeActivity, for one,
 * watches getResetCardCodeData.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

import java.util.List;

/**
 * 我的: charge cards and VIP cards.
 */
public class MyViewModel extends BaseViewModel {
    /**
     * Null until its getter first runs; always reach it through the getter.
     */
    private MutableLiveData<BaseResponse> mRemoveCardListData = null;
    private MutableLiveData<BaseResponse> mResetCardCodeData = null;
    private MutableLiveData<List<VipBean.ResultDTO>> mVipListData = null;
    /**
     * One proxy per ViewModel, made in the constructor.
     */
    private ApiService apiService;

    public MyViewModel(Application application) {
        super(application);
        this.apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    /** code "-1": unbound; otherwise message tells why not. */
    public MutableLiveData<BaseResponse> getRemoveCardListData() {
        // Made on first use, whether by an observer or by the first reply, so both share one
        // instance.
        if (mRemoveCardListData == null) {
            mRemoveCardListData = new MutableLiveData<>();
        }
        return mRemoveCardListData;
    }

    /** code "0": the new password is set; otherwise message tells why not. */
    public MutableLiveData<BaseResponse> getResetCardCodeData() {
        if (mResetCardCodeData == null) {
            mResetCardCodeData = new MutableLiveData<>();
        }
        return mResetCardCodeData;
    }

    public MutableLiveData<List<VipBean.ResultDTO>> getVipListData() {
        if (mVipListData == null) {
            mVipListData = new MutableLiveData<>();
        }
        return mVipListData;
    }

    public void unbindCard(String id) {
        // "1" is sent as the second argument.
        apiService.removeCard(id, "1")
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // setValue works only on the main thread, so this relies on io_main
                        // delivering results there.
                        getRemoveCardListData().setValue(baseResponse);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        // Keeps the base subscriber's completion handling, then signals the
                        // ViewModel's complete().
                        super.onComplete(msg);
                        complete();
                    }
                });
    }

    public void resetCardCode(String id, String pwd) {
        apiService.resetCardCode(id, pwd)
                .compose(RxSchedulers.<BaseResponse>io_main())
                .subscribeWith(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Every reply is posted, whatever its code; the screen decides from the
                        // code what to do.
                        getResetCardCodeData().setValue(baseResponse);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });
    }

    public void loadVipList() {
        apiService.vipList()
                .compose(RxSchedulers.<VipBean>io_main())
                .subscribeWith(new RxSubscriber<VipBean>() {
                    @Override
                    public void onSuccess(VipBean vipBean) {
                        // Only the result list is kept; the rest of the VipBean is dropped.
                        getVipListData().setValue(vipBean.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });
    }
}
