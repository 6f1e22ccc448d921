/*
 * Lets a user reset a password with an SMS code. tv_sendsms calls getCode, which asks the sendSMS
 * endpoint for a code, keeps the code from the reply in the code field and starts the count timer.
 * The button checks that the new password and the entered code are non-empty and that the entered
 * code equals the kept one, then changePassword posts username, password and code to the changePwd
 * endpoint. On success a toast shows and the activity closes three seconds later, so getCode must
 * succeed before a submit can pass the check.
 */
package com.evlaVan.AonChargeApp.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.CodeData;
import com.evlaVan.AonChargeApp.bean.UserData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.MyCountTimer;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

public class ResetcodeActivity extends BaseActivity {
    private final String TAG = "ResetcodeActivity";
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.et_newcode)
    EditText etNewcode;

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_sendsms)
    TextView tv_sendsms;
    private MyCountTimer countTimer;
    /**
     * Code taken from the latest successful sendSMS reply; it stays null until one arrives, and
     * each later reply replaces it.
     */
    private String code;
    /**
     * Holds the parsed changePwd reply; nothing else in this class reads it.
     */
    UserData ud;
    @BindView(R.id.et_username)
    TextView et_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetcode);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        // The timer is built on tv_sendsms here, before any click can reach getCode and call start
        // on it.
        countTimer = new MyCountTimer(tv_sendsms);
        InitToolbar().setToolbarTitle("修改密码").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });
        // Phone and user name come only from the launching intent's extras; this screen never asks
        // the server for them.
        etPhone.setText(getIntent().getStringExtra("phone"));
        et_username.setText(getIntent().getStringExtra("username"));
    }
    /**
     * Only the password is URL-encoded, so "a&b" is sent as "a%26b"; username and code are
     * appended exactly as given.
     */
    private void changePassword( String psw,String username) {
        String param = new StringBuilder()
                .append("username=").append(username).append("&password=")
                .append(Uri.encode(psw)).append("&code=").append(etSms.getText()).toString();
        // The form-style param string and the URL go to initMap; the BaseSubscriber callbacks
        // below get the reply or the error.
        RetrofitClient.getInstance(this).initMap("http://www.charge-service.example:8010/wechatApi/changePwd", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseBean) {
                Log.e(TAG, "getUserData()_onNext" + baseBean.getData().toString());
                // The data part of the reply is turned into a string and parsed by Gson as a
                // UserData.
                ud=new Gson().fromJson(baseBean.getData().toString(), UserData.class);
                ToastUtils.showLong("修改成功");
                // The activity finishes 3000 ms after the toast, through the handler that
                // BaseActivity provides.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "getUserData()_onReStart");
            }
            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "getUserData()_onError");
                // An error shows only the message carried by the ResponseThrowable, and the
                // activity stays open for another try.
                ToastUtils.showShort(responseThrowable.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getUserData()_onComplete");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.button, R.id.tv_sendsms})
    public void onViewClicked(View view) {
        // Two views are wired to this method: the submit button and the send-code text.
        switch (view.getId()) {
            case R.id.button:
                String newPassword = etNewcode.getText().toString();
                String phone = etPhone.getText().toString();
                String strsms = etSms.getText().toString();
                // The checks run in order and stop at the first failure, so an empty password is
                // reported even when the code is also empty.
                if (newPassword.isEmpty()) {
                    ToastUtils.showShort("请输入新密码");
                } else if (strsms.isEmpty()) {
                    ToastUtils.showShort("请输入短信验证码");
                } else if (!strsms.equals(code)) {
                    ToastUtils.showShort("请输入正确的验证码");
                } else {
                    // The phone field's text is the value sent as the username parameter.
                    changePassword(
                           newPassword , phone);
                }
                break;
            case R.id.tv_sendsms:
                getCode();
                break;
        }
    }
    private void getCode() {
        // The phone text is appended unencoded, together with the fixed type value 3.
        String param = new StringBuilder()
                .append("phone=").append(etPhone.getText()).append("&type=")
                .append(3).toString();
        RetrofitClient.getInstance(this).initMap("http://www.charge-service.example:8010/wechatApi/sendSMS", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseBean) {
                // the response carries the verification code, so it is not logged
                Log.e(TAG, "getCode()_onNext");
                // The code is stored and the timer started only on a successful reply; after an
                // error both stay as they were.
                CodeData codeData=new Gson().fromJson(baseBean.getData().toString(), CodeData.class);
                code = codeData.getCode();
                countTimer.start();
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "getCode()_onReStart");
            }
            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "getCode()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getCode()_onComplete");
            }
        });
    }
}
