/*
 * Runs the splash screen's consent and permission gate before the app opens. initView calls
 * showSecret, which either shows a non-cancelable privacy dialog or, once consent is stored under
 * "APPSECRET" in MMKV, skips straight on. Agreeing stores consent, tells AMap, runs
 * BaseApplication.init and then requests storage and location permissions on Android M and above.
 * The permission result leads to initLoad, a retry dialog or a settings dialog. initLoad waits 500
 * ms, opens either the guide or the main screen, then finishes this activity.
 */
package com.evlaVan.AonChargeApp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocationClient;
import com.android.library.base.BaseApplication;
import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.ui.view.GuildActivity;
import com.evlaVan.appmodule.ui.view.MainActivity;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;

import java.util.Date;

public class WelecomeActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSecret();
    }

    /**
     * 隐私协议
     */
    private void showSecret() {
        // When consent is already stored, permissions are asked again only on M and above and only
        // when the "RULE" timestamp is at least three days old; otherwise loading goes on
        // directly.
        if (MMKV.defaultMMKV().decodeBool("APPSECRET", false)) {
            // A missing "RULE" reads as 0, so days counts from the epoch and the permission check
            // runs. The integer division truncates: 71 hours since the stored time gives 2 days,
            // which still skips the request.
            long date = MMKV.defaultMMKV().decodeLong("RULE", 0);
            //距上次记录时间的天数
            long days = (new Date().getTime() - date) / (1000 * 60 * 60 * 24);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && days >= 3) {
                initPermissions();
            } else {
                initLoad();
            }
        } else {
            // The two quoted titles fill the resource's format slots; indexOf then finds where
            // each one lands so its span can be set.
            String source = String.format(getResources().getString(R.string.app_secret), "“服务协议”", "“隐私条款”");
            int ruleStart = source.indexOf("“服务协议”");
            int privacyStart = source.indexOf("“隐私条款”");
            SpannableString ss = new SpannableString(source);
            // Each quoted title is 6 chars, four characters plus two curly quotes, hence +6.
            ss.setSpan(new RuleClickableSpan(), ruleStart, ruleStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new PrivacyClickableSpan(), privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Content starts empty; the spannable text is appended to the built dialog's content
            // view below.
            MaterialDialog mMaterialDialog = new MaterialDialog.Builder(this)
                    .title(String.format("%s隐私政策", getString(R.string.app_name)))
                    .titleGravity(GravityEnum.START)
                    .content("")
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .positiveText("同意")
                    .onPositive((dialog, which) -> {
                        // Consent is stored first, so the next launch skips this dialog. AMap is
                        // then told the user agreed before BaseApplication.init runs.
                        MMKV.defaultMMKV().encode("APPSECRET", true);
                        AMapLocationClient.updatePrivacyAgree(this, true);

                        BaseApplication.getInstance();
                        BaseApplication.init();

                        // Right after the user agrees, permissions are requested at once on M and
                        // above, with no three-day check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            initPermissions(); //请求权限
                        } else {
                            initLoad();
                        }
                    })
                    .positiveColorRes(R.color.main_color)
                    .negativeText("不同意并退出")
                    .negativeColorRes(R.color.color_999999)
                    .onNegative((dialog, which) -> {
                        // Refusing closes the splash without storing consent, so the dialog shows
                        // again on the next launch.
                        finish();
                    }).build();
            mMaterialDialog.getContentView().append(ss);
            mMaterialDialog.getContentView().setLineSpacing(0f, 1.4f);
            // Without LinkMovementMethod the ClickableSpans would still be drawn, but taps on them
            // would not fire.
            mMaterialDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
            mMaterialDialog.show();

        }
    }

    /**
     * The "first" preference picks the screen: false opens the guide and true opens the main
     * screen, each after a 500 ms delay. finish() then removes this splash so Back does not return
     * to it.
     */
    private void initLoad() {

        //判断是否已经引导过
        boolean isTour = PreferencesUtils.getBoolean(this, "first");
        if (!isTour) {
            //主线程Handler
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startToActivity(GuildActivity.class);
                    finish();
                }
            }, 500);
        } else {
            //主线程Handler
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startToActivity(MainActivity.class);
                    finish();
                }
            }, 500);
        }

    }


    /**
     * 权限申请
     */
    private void initPermissions() {
        // requestEachCombined emits one result for all four permissions. It is granted only when
        // every one is granted; otherwise the rationale flag tells whether any denied permission
        // can still be asked for.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(permission -> {
                    if (permission.granted) {
                        initLoad();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        askPermissionsAgain();
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        refusePermissions();
                    }
                });
    }

    /**
     * Cancel carries on to initLoad without the permissions, and "申请" requests them again. This
     * can repeat until the permissions are granted, the user cancels, or they are permanently
     * denied.
     */
    private void askPermissionsAgain() {
        new MaterialDialog.Builder(this)
                .title("权限申请")
                .content("存储权限,定位为必选项,开通后才可以正常使用APP")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .negativeText("取消")
                .onNegative((dialog, which) -> {
                    initLoad();
                })
                .positiveText("申请")
                .onPositive((dialog, which) -> {
                    initPermissions();
                })
                .build()
                .show();
    }

    /**
     * 拒绝了权限
     */
    private void refusePermissions() {
        String app_name = getString(R.string.app_name);
        String msg = "存储权限,定位为必选项,开通后才可以正常使用APP,请到设置中开启\n\n设置路径:系统设置-->" + app_name + "-->权限";
        // autoDismiss(false) keeps the dialog open after going to settings, so it is still there
        // on return. Cancel closes it and, as in askPermissionsAgain(), loading goes on.
        new MaterialDialog.Builder(this)
                .title("权限申请")
                .content(msg)
                .cancelable(false)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .negativeText("取消")
                .positiveText("去设置")
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    initLoad();
                })
                .onPositive((dialog, which) -> {
                    // This action opens the top-level system settings screen, so the message
                    // spells out the path to this app's permissions.
                    Intent intent = new Intent("android.settings.SETTINGS");
                    startActivity(intent);
                }).build().show();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    /**
     * Opens the user agreement in WebViewActivity, passing a WebData with the page title and the
     * "rule" string resource under Constant.DATA.
     */
    class RuleClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            String title = String.format("%s用户协议", getString(R.string.app_name));
            WebData data = new WebData(title, getString(R.string.rule));
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, data);
            Intent intent = new Intent(WelecomeActivity.this, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * Drops the default link underline and colors the span with main_color.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Works like RuleClickableSpan, but is titled as the privacy policy and loads the "privacy"
     * string resource.
     */
    class PrivacyClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            String title = String.format("%s隐私政策", getString(R.string.app_name));
            WebData data = new WebData(title, getString(R.string.privacy));
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.DATA, data);
            Intent intent = new Intent(WelecomeActivity.this, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.main_color));
        }
    }

}
