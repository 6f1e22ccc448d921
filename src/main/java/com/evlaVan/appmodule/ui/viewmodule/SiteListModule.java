/*
 * Three home-screen calls over one ApiService. loadHomeData and loadQrcode post their replies to
 * lazily created LiveData, while collect reports its outcome only as a toast. loadQrcode toasts
 * failures on top of the base handling; collect replaces the base failure handling with a toast
 * and does not override onComplete, so it adds no call to complete().
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.MToastUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.CollectData;
import com.evlaVan.appmodule.ui.bean.HomeData;
import com.evlaVan.appmodule.ui.bean.QrCodeScanResult;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

/**
 * 首页: nearby stations, the running order and scanned codes.
 */
public class SiteListModule extends BaseViewModel {
    private MutableLiveData<HomeData> mHomeDataLiveData = null;
    private MutableLiveData<QrCodeScanResult> mQrCodeScanLiveData = null;
    private ApiService apiService;

    public SiteListModule(Application application) {
        super(application);
        this.apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public MutableLiveData<HomeData> getHomeDataLiveData() {
        if (mHomeDataLiveData == null) {
            mHomeDataLiveData = new MutableLiveData<>();
        }
        return mHomeDataLiveData;
    }

    public MutableLiveData<QrCodeScanResult> getQrCodeScanLiveData() {
        if (mQrCodeScanLiveData == null) {
            mQrCodeScanLiveData = new MutableLiveData<>();
        }
        return mQrCodeScanLiveData;
    }

    public void loadHomeData() {
        apiService.getHomeData()
                .compose(RxSchedulers.<HomeData>io_main())
                .subscribeWith(new RxSubscriber<HomeData>() {
                    @Override
                    public void onSuccess(HomeData homeData) {
                        // The whole HomeData is posted; observers pick out stations and the
                        // running order themselves.
                        getHomeDataLiveData().setValue(homeData);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });
    }

    /**
     * @param query the query part of the scanned code, e.g. "pillarCode=P100101&gunNo=1"
     */
    public void loadQrcode(String query) {
        // The query is passed on as given, not parsed or checked here.
        apiService.scanQrcode(query)
                .compose(RxSchedulers.<QrCodeScanResult>io_main())
                .subscribeWith(new RxSubscriber<QrCodeScanResult>() {
                    @Override
                    public void onSuccess(QrCodeScanResult result) {
                        getQrCodeScanLiveData().setValue(result);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        // Shown after the base handling, so the user sees why the scanned code
                        // failed.
                        MToastUtils.ShortToast(message);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });
    }

    /**
     * Collects the station, or cancels its collection when it is collected already.
     */
    public void collect(String stationId) {
        apiService.inserMyCollect(stationId)
                .compose(RxSchedulers.<CollectData>io_main())
                .subscribeWith(new RxSubscriber<CollectData>() {
                    @Override
                    public void onSuccess(CollectData data) {
                        // The server decides whether this added or removed the collection;
                        // isCollect tells which, and the toast follows it.
                        MToastUtils.ShortToast(data.isCollect() ? "收藏成功" : "取消收藏成功");
                    }

                    @Override
                    public void onFailure(String message) {
                        // No super call, unlike loadQrcode, so the base failure handling does not
                        // run for this request.
                        MToastUtils.ShortToast(message);
                    }
                });
    }
}
