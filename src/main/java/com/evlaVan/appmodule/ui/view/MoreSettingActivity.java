/*
 * Settings screen with two links that open WebViewActivity and a logout behind a confirmation
 * dialog. Logout blanks the USERID and TOKEN preferences, which RetrofitUtils and LoginUtils read,
 * then starts LoginActivity on a cleared task. web() puts the app name into the page title and
 * sends title and address in a WebData parcel.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;
import com.android.library.ui.WebViewActivity;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;

/**
 * 更多设置: the user agreement and privacy pages, and logging out (of both versions: USERID is
 * the old screens' "userId").
 */
public class MoreSettingActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("更多设置", 0, 0);
        // The %s takes the app name, so the page title reads the app name followed by 用户协议.
        findViewById(R.id.tv_setting_rule).setOnClickListener(v -> web("%s用户协议", R.string.rule));
        findViewById(R.id.tv_setting_privacy).setOnClickListener(v -> web("%s隐私政策", R.string.privacy));
        findViewById(R.id.btn_setting_logout).setOnClickListener(v -> new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("您确定要退出当前账户吗!")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(dialog -> {
                    dialog.dismissWithAnimation();
                    // Stored as empty rather than removed; LoginUtils and the request interceptor
                    // both treat empty as logged out.
                    PreferencesUtils.putString(this, "USERID", "");
                    // TOKEN is blanked too, though the interceptor stops sending it as soon as
                    // USERID is empty.
                    PreferencesUtils.putString(this, "TOKEN", "");
                    // The login screen starts a new task, so no screen of the old login stays open.
                    startActivity(new Intent(this, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                })
                .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                .show());
    }

    /**
     * title is a format pattern whose %s takes the app name; url is a string resource id resolved
     * with getString.
     */
    private void web(String title, int url) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.DATA, new WebData(String.format(title, getString(R.string.app_name)), getString(url)));
        startToActivity(WebViewActivity.class, bundle);
    }
}
