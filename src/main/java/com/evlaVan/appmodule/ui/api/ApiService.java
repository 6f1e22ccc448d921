/*
 * Declares the app's backend calls for Retrofit: each method is a POST to a path relative to the
 * base URL of the Retrofit instance that creates the service. Each annotated parameter becomes one
 * form field named by its annotation, not by the Java parameter. Form-encoded methods send their
 * fields as the request body, uploadFile sends one multipart part, and getHomeData and vipList
 * send no fields. Each call returns an RxJava Flowable, so the request goes out when it is
 * subscribed. Answer types differ: some come wrapped in BaseResult or HttpResult, others as a bare
 * bean, so callers unwrap them and judge success per endpoint.
 */
package com.evlaVan.appmodule.ui.api;

import com.android.library.entity.BaseResult;
import com.android.library.entity.ErrorBean;
import com.android.library.entity.HttpResult;
import com.android.library.entity.LoginResult;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.ApplyBackData;
import com.evlaVan.appmodule.ui.bean.BizInvoiceBean;
import com.evlaVan.appmodule.ui.bean.CodeLoginResult;
import com.evlaVan.appmodule.ui.bean.CollectData;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.HomeData;
import com.evlaVan.appmodule.ui.bean.InvioceDescBean;
import com.evlaVan.appmodule.ui.bean.InvoiceHistoryBean;
import com.evlaVan.appmodule.ui.bean.InvoiceOrderBean;
import com.evlaVan.appmodule.ui.bean.MyRefundBean;
import com.evlaVan.appmodule.ui.bean.MyorderData;
import com.evlaVan.appmodule.ui.bean.QrCodeScanResult;
import com.evlaVan.appmodule.ui.bean.RehargeCardData;
import com.evlaVan.appmodule.ui.bean.SubBean;
import com.evlaVan.appmodule.ui.bean.UploadData;
import com.evlaVan.appmodule.ui.bean.UserData;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.evlaVan.appmodule.ui.bean.WalletData;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The backend as the view models see it. An empty userId means the logged-in user (sent as a header). */
public interface ApiService {

    /**
     * Retrofit form-encodes each field value, so characters such as & or = in account or pwd need
     * no escaping by the caller.
     */
    @FormUrlEncoded
    @POST("appApi/login")
    Flowable<LoginResult> loginApp(@Field("account") String account, @Field("pwd") String pwd);

    /**
     * Unlike loginApp, the answer is typed BaseResult<CodeLoginResult>, so the userId and token
     * are read from the wrapped CodeLoginResult.
     */
    @FormUrlEncoded
    @POST("appApi/codeLogin")
    Flowable<BaseResult<CodeLoginResult>> codeLogin(@Field("tel") String tel, @Field("code") String code);

    /**
     * The Java parameter tel goes out under the field name phone; the annotation, not the
     * parameter name, decides the wire name.
     */
    @FormUrlEncoded
    @POST("wechatApi/sendSMS")
    Flowable<BaseResult> sendSMS(@Field("phone") String tel, @Field("type") String type);

    @FormUrlEncoded
    @POST("wechatApi/getPersonalInfo")
    Flowable<BaseResult<UserData>> getuserInfo(@Field("userId") String userId);

    /**
     * Shares its path with forgetPassword, and the two differ only in their fields: this one sends
     * oldPwd, that one sends phone and username, and both send password and code.
     */
    @FormUrlEncoded
    @POST("wechatApi/changePwd")
    Flowable<BaseResult> updatepwd(@Field("oldPwd") String oldPwd, @Field("password") String newPwd, @Field("code") String code);

    @FormUrlEncoded
    @POST("wechatApi/changePwd")
    Flowable<BaseResult> forgetPassword(@Field("phone") String phone, @Field("username") String username,
                                        @Field("password") String newPwd, @Field("code") String code);

    @FormUrlEncoded
    @POST("wechatApi/realNameAuth")
    Flowable<BaseResponse> getRealNameAuth(@Field("realName") String name, @Field("sfz") String sfz);

    @Multipart
    @POST("upload/uploadFile")
    Flowable<UploadData> uploadFile(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("wechatApi/changeTopImg")
    Flowable<HttpResult> updatePhoto(@Field("img") String url);

    /** 查询当前订单可使用的优惠券 */
    @FormUrlEncoded
    @POST("appApi/couponList")
    Flowable<BaseResult<List<CouponData>>> getCanUseCouponList(@Field("userid") String userid, @Field("appid") String appid,
                                                               @Field("chargeforfitstr") String chargeforfitstr,
                                                               @Field("chargenoAndstid") String chargenoAndstid);

    /**
     * pageNum goes out as offset and pageSize as limit; selectOrderrd takes the same two values in
     * the opposite parameter order.
     */
    @FormUrlEncoded
    @POST("wechatApi/chargecardDetail")
    Flowable<HttpResult<RehargeCardData>> rechargeCardList(@Field("offset") int pageNum, @Field("limit") int pageSize);

    @FormUrlEncoded
    @POST("wechatApi/myWallet")
    Flowable<WalletData> getWallet(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("wechatApi/subaccountDetail")
    Flowable<SubBean> getSubAccount(@Field("userId") String userId);

    /**
     * Money amounts are strings, so their formatting is up to the caller; zhfs is the only int
     * field, and useId goes out as userId.
     */
    @FormUrlEncoded
    @POST("appApi/doRefund")
    Flowable<ApplyBackData> doRefund(@Field("userId") String useId, @Field("refundMoney") String refundMoney,
                                     @Field("orderNo") String orderNo, @Field("money") String money, @Field("zhfs") int zhfs,
                                     @Field("account") String account, @Field("contentRemark") String contentRemark);

    @FormUrlEncoded
    @POST("wechatApi/getOrderrdInfo")
    Flowable<ApplyBackData> getOrderrdInfo(@Field("userId") String userId);

    /**
     * Parameters run pageSize then page, the reverse of myOrderList, so selectOrderrd(id, 10, 1)
     * asks for limit 10 and offset 1.
     */
    @FormUrlEncoded
    @POST("wechatApi/selectOrderrd")
    Flowable<MyRefundBean> selectOrderrd(@Field("userId") String userId, @Field("limit") int pageSize, @Field("offset") int page);

    /** 开票企业资料 */
    @FormUrlEncoded
    @POST("appApi/selectBiztMemberInvoice")
    Flowable<BizInvoiceBean> selectBiztMemberInvoice(@Field("userId") String userId);

    /** 开票订单查询; beginDate "yyyy-MM-dd" or "" for all */
    @FormUrlEncoded
    @POST("appApi/selectOrderre")
    Flowable<InvoiceOrderBean> selectOrderre(@Field("beginDate") String beginDate);

    /** 申请开票; orderIds comma-separated */
    @FormUrlEncoded
    @POST("appApi/applyForInvoicing")
    Flowable<ErrorBean> applyForInvoicing(@Field("userId") String userId, @Field("type") String type, @Field("nickname") String nickname,
                                          @Field("ip") String ip, @Field("money") String money, @Field("euil") String euil,
                                          @Field("memberTel") String memberTel, @Field("address") String address, @Field("khyh") String khyh,
                                          @Field("bankName") String bankName, @Field("invoiceName") String invoiceName,
                                          @Field("Remarks") String remarks, @Field("contactName") String contactName,
                                          @Field("mobile") String mobile, @Field("orderIds") String orderIds);

    /** 开票申请记录 */
    @FormUrlEncoded
    @POST("appApi/applicationHistory")
    Flowable<InvoiceHistoryBean> applicationHistory(@Field("userId") String userId);

    /** 开票详情查询 */
    @FormUrlEncoded
    @POST("appApi/billingDetailsInfo")
    Flowable<InvioceDescBean> billingDetailsInfo(@Field("invoiceId") String invoiceId);

    @POST("appApi/homeData")
    Flowable<HomeData> getHomeData();

    @FormUrlEncoded
    @POST("wechatApi/inserMyCollect")
    Flowable<CollectData> inserMyCollect(@Field("stationId") String stationId);

    /** code: the query part of a scanned code, "pillarCode=P100101&gunNo=1" */
    @FormUrlEncoded
    @POST("appApi/scanQrcode")
    Flowable<QrCodeScanResult> scanQrcode(@Field("code") String code);

    /**
     * page goes out as offset and pageSize as limit.
     */
    @FormUrlEncoded
    @POST("wechatApi/myOrderro")
    Flowable<MyorderData> myOrderList(@Field("offset") int page, @Field("limit") int pageSize);

    /** type "1" unbind, "2" cancel; code "-1" is success */
    @FormUrlEncoded
    @POST("wechatApi/removeCard")
    Flowable<BaseResponse> removeCard(@Field("cardId") String cardId, @Field("type") String type);

    /** pwd: 6 digits; code "0" is success */
    @FormUrlEncoded
    @POST("appApi/resetCardCode")
    Flowable<BaseResponse> resetCardCode(@Field("cardId") String cardId, @Field("cardPwd") String pwd);

    /**
     * Like getHomeData, this is a POST with no fields, so it carries no form encoding.
     */
    @POST("appApi/vipList")
    Flowable<VipBean> vipList();
}
