/*
 * Loads coupon data: the coupons usable for a given order, and one page of recharge cards at a
 * time. Both requests go through ApiService with RxSchedulers.io_main and deliver results to
 * lazily created LiveData with postValue. On failure, each posts Event("1") to BaseViewModel's
 * load LiveData, and each calls complete() when it finishes.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Constant;
import com.android.library.constant.Event;
import com.android.library.entity.BaseResult;
import com.android.library.entity.HttpResult;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.RehargeCardData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.google.gson.Gson;

import java.util.List;

public class CouponViewModel extends BaseViewModel {


    /**
     * Both start null and are created by their getters on first use. The request callbacks also go
     * through the getters, so either side may touch them first.
     */
    private MutableLiveData<List<RehargeCardData>> mRehargeCardLiveData = null;
    private MutableLiveData<List<CouponData>> mCanUseCouponDataLiveData = null;
    private String mUserID;
    private Application application;
    private ApiService apiService;

    public CouponViewModel(Application application) {
        super(application);
        this.application = application;
        this.mUserID = PreferencesUtils.getString(application, "USERID");
        this.apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public MutableLiveData<List<CouponData>> getCanUseCouponDataLiveData() {
        if (mCanUseCouponDataLiveData == null)
            mCanUseCouponDataLiveData = new MutableLiveData<>();
        return mCanUseCouponDataLiveData;
    }

    public MutableLiveData<List<RehargeCardData>> getRehargeCardLiveData() {
        if (mRehargeCardLiveData == null) {
            mRehargeCardLiveData = new MutableLiveData<>();
        }
        return mRehargeCardLiveData;
    }

    /**
     * 查询当前订单可使用的优惠券
     */
    public void loadCanUseCouponList(String userid, String appid, String chargeforfitstr, String chargenoAndstid) {

        // All four arguments go to the API unchanged, with no local checks.
        apiService.getCanUseCouponList(userid, appid, chargeforfitstr, chargenoAndstid)
                .compose(RxSchedulers.<BaseResult<List<CouponData>>>io_main())
                .subscribe(new RxSubscriber<BaseResult<List<CouponData>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<CouponData>> couponData) {
                        // Logs the result list, turned into JSON by Gson, at error level before
                        // posting it.
                        Log.e("===========///--", new Gson().toJson(couponData.getResult()));
                        // postValue queues delivery to the main thread, so observers get the list
                        // after this callback returns.
                        getCanUseCouponDataLiveData().postValue(couponData.getResult());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        // On failure, Event("1") goes to the shared load LiveData, and the coupon
                        // LiveData keeps its previous value.
                        getLoad().postValue(new Event("1"));
                    }
                });

    }

    public void loadChargeCardList(int pageNum) {
        // Sends pageNum with the fixed Constant.PAGE_SIZE. Each page's getLists() replaces the
        // LiveData value rather than adding to it, so any joining of pages is left to observers.
        apiService.rechargeCardList(pageNum, Constant.PAGE_SIZE)
                .compose(RxSchedulers.<HttpResult<RehargeCardData>>io_main())
                .subscribe(new RxSubscriber<HttpResult<RehargeCardData>>() {
                    @Override
                    public void onSuccess(HttpResult<RehargeCardData> httpResult) {
                        getRehargeCardLiveData().postValue(httpResult.getLists());
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);

                        getLoad().postValue(new Event("1"));
                    }
                });
    }
}
