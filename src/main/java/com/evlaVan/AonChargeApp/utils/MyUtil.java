/*
 * Static helpers for phone-number masking and validation, starting an activity with one string
 * extra, launching map navigation, and starting Alipay or WeChat payments. The Alipay path runs
 * the blocking pay call on a new thread and reports back through BaseCallback on the UI thread.
 * The WeChat path parses a JSON string into WxStr and copies its fields into a PayReq. getInstance
 * lazily creates one shared MyUtil on its first call.
 */
package com.evlaVan.AonChargeApp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.evlaVan.AonChargeApp.bean.WxStr;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class MyUtil {
    public static MyUtil instance;
    String APP_ID="WECHAT_APP_ID_2";
    public static MyUtil getInstance(){
        if(instance==null){
            instance=new MyUtil();
        }
        return instance;
    }
    /**
     * Masks the characters at indexes 4 through 7 with asterisks: "abcdefghijk" becomes
     * "abcd****ijk". Null or empty input, or input of seven characters or fewer, returns an empty
     * string.
     */
    public String changePhone(String num){
        String str="";
        if(TextUtils.isEmpty(num)||num.length()<=7){
            return str;
        }
        StringBuilder stringBuilder=new StringBuilder();
        for (int i=0;i<num.length();i++){
            char c=num.charAt(i);
            if (i>=4&&i<=7){
                stringBuilder.append('*');
            }else{
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }
    /**
     * 手机号验证
     *
     * @param num
     * @return 是否为手机
     */
    public static boolean checkPhone(String num) throws PatternSyntaxException {
        // 验证手机号
        String regex = "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(147)|(145))\\d{8}$";
        // The pattern requires a listed prefix (13x, 15x except 154, 18x, 170 to 178, 147 or 145)
        // followed by exactly eight digits, eleven digits in all. matches() tests the whole
        // string, so surrounding spaces make it fail.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(num);
        return m.matches();
    }

    public static void startActivity(Context context, Class clazz, String key, String value) {
        // Carries exactly one string extra under the given key; the context must be able to start
        // activities.
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
    private static String gaode = "com.autonavi.minimap";
    private static String baidu = "com.baidu.BaiduMap";
    private static String tengxun = "com.tencent.map";
    /**
     * 调用地图导航：优先高德地图，其次百度地图，都未安装时提示
     * @param lng  经度
     * @param lat  纬度
     */
    public static void beginNavigation(Context context, double lng, double lat) {
        // Gaode is tried first, then Baidu; only when neither package is found does the user get a
        // toast instead of navigation.
        if (isPackageInstalled(gaode)){
            // The Gaode URI takes lat and lon as separate parameters, with poiname left empty.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" +
                            "云充电" +
                            "&poiname=" +
                            ""+
                             "&lat=" + lat +
                            "&lon=" + lng +
                            "&dev=1" +
                            "&style=2"));
            context.startActivity(intent);
        }else if (isPackageInstalled(baidu)){
            // The Baidu URI puts latitude before longitude in a single "lat,lng" value.
            Intent intent =new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location="+lat+","+lng));
            context.startActivity(intent);
        }else {
            ToastUtils.showShort("未安装地图应用,无法导航");
        }
    }
    public static boolean isPackageInstalled(String packageName) {
        return AppUtils.isAppInstalled(packageName); // the package manager; /data/data/<package> is hidden from apps
    }

    /**
     * 支付宝支付，orderInfo 为订单字符串
     */
    public static void aliPay(final Activity activity, final String orderInfo, BaseCallback callback) {
        // payV2 blocks until the payment flow ends, so it runs on a separate thread started below
        // rather than on the caller's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                // Only resultStatus "9000" counts as success; any other status goes to onFail with
                // the result's memo appended.
                if ("9000".equals(result.get("resultStatus"))) {
                    // Callbacks are posted to the UI thread so the caller can touch views inside
                    // them.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess("支付成功！");
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail("支付失败！" + result.get("memo"));
                        }
                    });
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void mmPay(Activity activity, String str) {
        // The API object is created and registered with Constants.APP_ID, and registration happens
        // before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID, false);
        api.registerApp(Constants.APP_ID);
        // str must be JSON that Gson can map onto WxStr; each signed field below is copied from it
        // unchanged.
        WxStr wxStr = new Gson().fromJson(str, WxStr.class);
        PayReq request = new PayReq();
        request.appId = Constants.APP_ID;
        request.partnerId = wxStr.getPartnerid();//商户号
        request.prepayId = wxStr.getPrepayid();//预支付交易会话ID
        // The package value is a fixed literal rather than a field from the JSON.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxStr.getNoncestr();//随机字符串
        request.timeStamp = wxStr.getTimestamp();//时间戳
        request.sign = wxStr.getSign();//签名
        api.sendReq(request);
    }

    /**
     * Result callback for aliPay; exactly one of its two methods runs per payment, always on the
     * UI thread.
     */
    public interface BaseCallback {

        void onSuccess(String str);

        void onFail(String str);
    }

}
