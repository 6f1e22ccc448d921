/*
 * Loads pages of charging orders into one LiveData that holds just the latest page's list. Each
 * reply replaces the value, so joining pages is the observer's job. A failure also posts
 * Event("1") on getLoad(), after the base handling; every call ends with complete().
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Constant;
import com.android.library.constant.Event;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.MyorderData;
import com.evlaVan.appmodule.ui.bean.request.ChargeRequest;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

import java.util.List;

/**
 * 我的订单: the charging orders, newest first.
 */
public class OrderViewModel extends BaseViewModel {
    private MutableLiveData<List<MyorderData.ListBean>> mOrderListLiveData = null;
    private ApiService apiService;

    public OrderViewModel(Application application) {
        super(application);
        this.apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public MutableLiveData<List<MyorderData.ListBean>> getOrderListLiveData() {
        if (mOrderListLiveData == null) {
            mOrderListLiveData = new MutableLiveData<>();
        }
        return mOrderListLiveData;
    }

    /**
     * @param page 1-based page of Constant.PAGE_SIZE orders
     */
    public void loadOrderList(int page, ChargeRequest request) {
        apiService.myOrderList(page, Constant.PAGE_SIZE)
                .compose(RxSchedulers.<MyorderData>io_main())
                .subscribeWith(new RxSubscriber<MyorderData>() {
                    @Override
                    public void onSuccess(MyorderData data) {
                        // Page 2 posts only the orders of page 2, not pages 1 and 2 together.
                        getOrderListLiveData().setValue(data.getList());
                    }

                    @Override
                    public void onFailure(String message) {
                        // The base failure handling runs first, then the load channel is told.
                        super.onFailure(message);
                        getLoad().setValue(new Event("1"));
                    }

                    @Override
                    protected void onComplete(String msg) {
                        super.onComplete(msg);
                        complete();
                    }
                });
    }
}
