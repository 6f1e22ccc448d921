/*
 * Wallet and invoicing view model: most request methods call one ApiService endpoint through
 * RxJava and push the response into their own LiveData for the screen to observe, while problems
 * are reported through toasts or the base class's load event. The LiveData fields are created
 * lazily by their getters, but the success callbacks write the fields directly, so a screen must
 * call the matching getter before starting the request. Refund validates its form input before any
 * network call. The details request publishes through the base class's shared result, and the
 * invoicing application signals success through events rather than LiveData. Apart from the user
 * ID read at construction and the shared ApiService, the methods keep no state between calls.
 */
package com.evlaVan.appmodule.ui.viewmodule;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Constant;
import com.android.library.constant.Event;
import com.android.library.entity.ErrorBean;
import com.android.library.mvvm.BaseViewModel;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.ApplyBackData;
import com.evlaVan.appmodule.ui.bean.BizInvoiceBean;
import com.evlaVan.appmodule.ui.bean.InvioceDescBean;
import com.evlaVan.appmodule.ui.bean.InvoiceHistoryBean;
import com.evlaVan.appmodule.ui.bean.InvoiceOrderBean;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.bean.MyRefundBean;
import com.evlaVan.appmodule.ui.bean.SubBean;
import com.evlaVan.appmodule.ui.bean.WalletData;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class WalletModule extends BaseViewModel {

    /**
     * Each of these stays null until its getter runs; the onSuccess callbacks below use the field
     * without that check, so the getter has to be called before the response arrives.
     */
    private MutableLiveData<SubBean> mSubAccounLiveData = null;
    private MutableLiveData<BizInvoiceBean> bizLiveData = null;
    private MutableLiveData<WalletData> mWalletLiveData = null;
    private MutableLiveData<ApplyBackData> mRefundLiveData = null;
    private MutableLiveData<ApplyBackData> mOrderrdInfoLiveData = null;
    private MutableLiveData<MyRefundBean> mGetOrderedListLiveData = null;
    private MutableLiveData<InvoiceOrderBean> mInvoiceOrderListLiveData = null;
    private MutableLiveData<InvoiceHistoryBean> mHistoreListLiveData = null;

    private ApiService apiService;
    private String mUserID;

    /**
     * Lazy creation returns the same instance on every later call, so observers registered once
     * keep receiving the values set by later requests.
     */
    public MutableLiveData<InvoiceHistoryBean> getHistoreListLiveDataLiveData() {
        if (mHistoreListLiveData == null) {
            mHistoreListLiveData = new MutableLiveData<>();
        }
        return mHistoreListLiveData;
    }

    public MutableLiveData<InvoiceOrderBean> getInvoiceOrderListLiveDataLiveData() {
        if (mInvoiceOrderListLiveData == null) {
            mInvoiceOrderListLiveData = new MutableLiveData<>();
        }
        return mInvoiceOrderListLiveData;
    }

    public MutableLiveData<SubBean> getSubAccountLiveData() {
        if (mSubAccounLiveData == null) {
            mSubAccounLiveData = new MutableLiveData<>();
        }
        return mSubAccounLiveData;
    }

    public MutableLiveData<WalletData> getWalletLiveData() {
        if (mWalletLiveData == null) {
            mWalletLiveData = new MutableLiveData<>();
        }
        return mWalletLiveData;
    }

    public MutableLiveData<ApplyBackData> getRefundLiveData() {
        if (mRefundLiveData == null) {
            mRefundLiveData = new MutableLiveData<>();
        }
        return mRefundLiveData;
    }

    public MutableLiveData<ApplyBackData> getOrderrdInfoLiveData() {
        if (mOrderrdInfoLiveData == null) {
            mOrderrdInfoLiveData = new MutableLiveData<>();
        }
        return mOrderrdInfoLiveData;
    }

    public MutableLiveData<MyRefundBean> getOrderrdListLiveData() {
        if (mGetOrderedListLiveData == null) {
            mGetOrderedListLiveData = new MutableLiveData<>();
        }
        return mGetOrderedListLiveData;
    }

    public MutableLiveData<BizInvoiceBean> getBizListLiveData() {
        if (bizLiveData == null) {
            bizLiveData = new MutableLiveData<>();
        }
        return bizLiveData;
    }

    /**
     * Reads the stored user ID and builds the Retrofit-backed service once, so every request from
     * this view model goes through the same ApiService instance.
     */
    public WalletModule(Application application) {
        super(application);
        mUserID = PreferencesUtils.getString(application, "USERID");
        apiService = RetrofitUtils.getInstance().create(ApiService.class);
    }

    public void getWalletData() {

        // onSuccess uses setValue, which LiveData only allows on the main thread, so this relies
        // on the io_main transformer delivering results there; failures are only shown as a toast.
        apiService.getWallet("")
                .compose(RxSchedulers.<WalletData>io_main())
                .subscribeWith(new RxSubscriber<WalletData>() {
                    @Override
                    public void onSuccess(WalletData t) {
                        mWalletLiveData.setValue(t);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    /**
     * Same pattern as getWalletData, but the result lands in the sub-account LiveData and failures
     * take a different route.
     */
    public void getSubAccountData() {

        apiService.getSubAccount("")
                .compose(RxSchedulers.<SubBean>io_main())
                .subscribeWith(new RxSubscriber<SubBean>() {

                    @Override
                    public void onSuccess(SubBean t) {
                        mSubAccounLiveData.setValue(t);

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        // Failures here post a load Event to the base class's load LiveData
                        // instead of toasting; postValue accepts calls from any thread.
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    /**
     * Checks the refund amount, the account, then the real name in that order, stopping at the
     * first empty one with its own toast; the amount comparison runs only after all three are
     * filled, and the request is sent only when every check passes.
     */
    public void Refund(String useId, String refundMoney, String orderNo, String money, int zhfs, String account, String contentRemark, String availableMoney) {

        if (StringUtils.isEmpty(refundMoney)) {
            MToastUtils.ShortToast("请输入退款金额");
            return;
        }
        if (StringUtils.isEmpty(account)) {
            MToastUtils.ShortToast("请输入退款账号");
            return;
        }
        if (StringUtils.isEmpty(contentRemark)) {
            MToastUtils.ShortToast("请输入真实姓名");
            return;
        }
        /**
         * 真实影响退款
         */
        if (Double.valueOf(money) > Double.valueOf(availableMoney)) {
            // Reached when money exceeds availableMoney: money "50" against availableMoney "30.5"
            // gives 50.0 > 30.5, so this toast shows and nothing is sent, while equal values such
            // as "30" and "30" pass. Only money is compared here; refundMoney is just checked for
            // emptiness.
            MToastUtils.ShortToast("超出实际可提现金额");
            return;
        }


        // Sends every argument except availableMoney, which served only the local check above;
        // zhfs and useId pass through unchanged.
        apiService.doRefund(useId, refundMoney, orderNo, money, zhfs, account, contentRemark)
                .compose(RxSchedulers.<ApplyBackData>io_main())
                .subscribeWith(new RxSubscriber<ApplyBackData>() {
                    @Override
                    public void onSuccess(ApplyBackData data) {
                        mRefundLiveData.setValue(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    public void getOrderrdInfo() {

        // Returns the same ApplyBackData type as the refund call but feeds a separate LiveData, so
        // observers of the refund result are not triggered by this lookup.
        apiService.getOrderrdInfo("")
                .compose(RxSchedulers.<ApplyBackData>io_main())
                .subscribeWith(new RxSubscriber<ApplyBackData>() {
                    @Override
                    public void onSuccess(ApplyBackData data) {
                        mOrderrdInfoLiveData.setValue(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    //检查用户退款记录
    public void myRefundList(String userId, int page) {

        // Page size is fixed by Constant.PAGE_SIZE while the caller chooses the page; each page
        // replaces the LiveData value rather than appending to it, so any accumulation of pages is
        // left to the observer.
        apiService.selectOrderrd(userId, Constant.PAGE_SIZE, page)
                .compose(RxSchedulers.<MyRefundBean>io_main())
                .subscribeWith(new RxSubscriber<MyRefundBean>() {
                    @Override
                    public void onSuccess(MyRefundBean data) {
                        mGetOrderedListLiveData.setValue(data);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getLoad().postValue(new Event("1"));
                    }
                });
    }

    /**
     * 开票企业资料
     */
    public void selectBiztMemberInvoice() {

        apiService.selectBiztMemberInvoice("")
                .compose(RxSchedulers.<BizInvoiceBean>io_main())
                .subscribeWith(new RxSubscriber<BizInvoiceBean>() {
                    @Override
                    public void onSuccess(BizInvoiceBean bean) {
                        // Success is judged from the body, not the transport outcome: only the
                        // literal success text publishes the bean, and any other value of that
                        // field is shown as the toast message instead.
                        if ("成功".equals(bean.getSuccess())) {
                            bizLiveData.setValue(bean);
                        } else {
                            MToastUtils.ShortToast(bean.getSuccess());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    /**
     * 开票订单查询
     */
    public void getInvoiceOrderList(String beginDate) {

        apiService.selectOrderre(beginDate)
                .compose(RxSchedulers.<InvoiceOrderBean>io_main())
                .subscribeWith(new RxSubscriber<InvoiceOrderBean>() {
                    @Override
                    public void onSuccess(InvoiceOrderBean bean) {
                        // Same body check as the company invoice information request; beginDate is
                        // forwarded to the API without any validation or formatting here.
                        if ("成功".equals(bean.getSuccess())) {
                            mInvoiceOrderListLiveData.setValue(bean);
                        } else {
                            MToastUtils.ShortToast(bean.getSuccess());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }


    /**
     * 申请开票
     */
    public void applyForInvoicing(String type, String nickname, String ip, String money,
                                  String euil, String memberTel, String address, String khyh,
                                  String bankName, String invoiceName, String Remarks,
                                  String contactName,String mobile,String orderIds) {
        // The caller's fourteen values are forwarded in the same order after a fixed first
        // argument; nothing is validated locally, unlike Refund.
        apiService.applyForInvoicing("", type, nickname, ip, money, euil,memberTel,address,khyh,bankName,invoiceName,Remarks,contactName,mobile,orderIds)
                .compose(RxSchedulers.<ErrorBean>io_main())
                .subscribeWith(new RxSubscriber<ErrorBean>() {
                    @Override
                    public void onSuccess(ErrorBean bean) {
                        // Logs the whole response as JSON at error level before it is inspected.
                        Log.e("=======",new Gson().toJson(bean));
                        // An empty error field means success, which is signalled in three ways: a
                        // toast, a MessageEvent with code 1100 on the default EventBus for any
                        // subscribed screens, and the load event set synchronously with setValue,
                        // which needs this callback to run on the main thread.
                        if (StringUtils.isEmpty(bean.getError())) {
                            MToastUtils.ShortToast("申请成功");
                            EventBus.getDefault().post(new MessageEvent(1100));
                            getLoad().setValue(new Event("10"));
                        } else {
                            MToastUtils.ShortToast(bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    /**
     * 开票申请记录
     */
    public void applicationHistory() {

        apiService.applicationHistory("")
                .compose(RxSchedulers.<InvoiceHistoryBean>io_main())
                .subscribeWith(new RxSubscriber<InvoiceHistoryBean>() {
                    @Override
                    public void onSuccess(InvoiceHistoryBean bean) {
                        // Unlike the other invoice calls, a response with a non-empty error is
                        // dropped without a toast, so observers simply receive no update.
                        if (TextUtils.isEmpty( bean.getError())) {
                            mHistoreListLiveData.setValue(bean);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

    /**
     * 开票详情查询
     */
    public void billingDetailsInfo(String invoiceId) {

        apiService.billingDetailsInfo(invoiceId)
                .compose(RxSchedulers.<InvioceDescBean>io_main())
                .subscribeWith(new RxSubscriber<InvioceDescBean>() {
                    @Override
                    public void onSuccess(InvioceDescBean bean) {
                        if (StringUtils.isEmpty(bean.getError())) {
                            // The detail bean goes to the base class's shared result LiveData
                            // rather than a dedicated field, so any observer of getBaseResult on
                            // this view model receives it.
                            getBaseResult().setValue(bean);
                        } else {
                            MToastUtils.ShortToast(bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        MToastUtils.ShortToast(message);
                    }
                });
    }

}
