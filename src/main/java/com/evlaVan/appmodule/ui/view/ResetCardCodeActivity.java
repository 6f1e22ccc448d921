/*
 * Card password form: it shows the card number from the extras, takes a new password and sends it
 * with the card id through MyViewModel.resetCardCode. Every reply on getResetCardCodeData is
 * toasted, and only code "0" closes the screen.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;

/**
 * Sets a new code on the charge card given by the extras "id" (and "kh", its number, when known);
 * on success the screen closes with RESULT_OK.
 */
public class ResetCardCodeActivity extends BaseActivity<MyViewModel> {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reset_card_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("重置密码", 0, 0);
        ((TextView) findViewById(R.id.tv_num)).setText(getIntent().getStringExtra("kh"));
        EditText etPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.button).setOnClickListener(v -> {
            String pwd = etPwd.getText().toString();
            // An empty password is stopped here with a toast and never sent; spaces are not
            // trimmed, so they pass.
            if (StringUtils.isEmpty(pwd)) {
                MToastUtils.ShortToast("请输入新密码");
                return;
            }
            // The id is read from the extras at tap time; a missing extra gives null.
            mViewModel.resetCardCode(getIntent().getStringExtra("id"), pwd);
        });
    }

    @Override
    protected void initData() {
        mViewModel.getResetCardCodeData().observe(this, response -> {
            MToastUtils.ShortToast(response.getMessage());
            // Any other code keeps the screen open so the user can try again.
            if (StringUtils.isEquals("0", response.getCode())) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
