/*
 * One screen with two login forms, only one visible at a time; llCode's visibility is the mode
 * flag that both the switch link and the login button read. The switch flips the two panels and
 * relabels itself, the login button calls codeLogin or login on AccountModule by that flag, and a
 * value on either result LiveData opens MainActivity and finishes this screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.AonChargeApp.ui.ForgetPassActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;

/**
 * Login by account and password, or by phone and SMS code; then back to the main screen.
 */
public class LoginActivity extends BaseActivity<AccountModule> {
    private EditText etAccount, etPwd, etTel, etCode;
    private View llPwd, llCode;
    private TextView tvSwitch;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("登录", 0, 0);
        etAccount = findViewById(R.id.et_login_account);
        etPwd = findViewById(R.id.et_login_pwd);
        etTel = findViewById(R.id.et_login_tel);
        etCode = findViewById(R.id.et_login_code);
        llPwd = findViewById(R.id.ll_login_pwd);
        llCode = findViewById(R.id.ll_login_code);
        tvSwitch = findViewById(R.id.tv_login_switch);
        tvSwitch.setOnClickListener(v -> {
            // There is no separate mode field: code mode is chosen whenever the code panel is not
            // VISIBLE.
            boolean toCode = llCode.getVisibility() != View.VISIBLE;
            llCode.setVisibility(toCode ? View.VISIBLE : View.GONE);
            llPwd.setVisibility(toCode ? View.GONE : View.VISIBLE);
            // The link names the mode a tap would switch to, not the current one.
            tvSwitch.setText(toCode ? "密码登录" : "验证码登录");
        });
        // Sends the phone number as typed, without trimming, and "1" as the second argument.
        findViewById(R.id.tv_login_getcode).setOnClickListener(v -> mViewModel.getsms(etTel.getText().toString(), "1"));
        findViewById(R.id.tv_login_forget).setOnClickListener(v -> startToActivity(ForgetPassActivity.class));
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // GONE and INVISIBLE both count as password mode; only VISIBLE selects code login.
            if (llCode.getVisibility() == View.VISIBLE) {
                mViewModel.codeLogin(etTel.getText().toString(), etCode.getText().toString());
            } else {
                mViewModel.login(etAccount.getText().toString(), etPwd.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        // Any posted value leaves the screen; the result itself is not read here.
        mViewModel.getLoginLiveData().observe(this, result -> toMain());
        mViewModel.getCodeLoginLiveData().observe(this, result -> toMain());
    }

    /**
     * finish takes login off the back stack, so Back from the main screen does not return here.
     */
    private void toMain() {
        startToActivity(MainActivity.class);
        finish();
    }
}
