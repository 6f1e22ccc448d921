/*
 * Resets a password in two round trips. Tapping tv_send checks the phone number and asks the
 * server to text a code, and the code carried in the reply is kept. Tapping tv_commit checks every
 * field, compares the typed code with that kept one, and then posts the phone, username, code and
 * new password. The two requests share the code field, so a reset can only be submitted after a
 * send has succeeded; errors from either request are shown as a toast with the server's message.
 */
package com.evlaVan.AonChargeApp.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.CodeData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.MyCountTimer;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

public class ForgetPassActivity extends BaseActivity {
    private final String TAG = "ForgetPassActivity";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_yhm)
    EditText et_yhm;
    /**
     * Built in initData around tvSend, and started only when getCode receives a code it can parse.
     */
    private MyCountTimer countTimer;
    /**
     * Code from the last successful send request. It is null until then, and each later send
     * overwrites it.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpass);
        // Binding must run before initData, because MyCountTimer is given tvSend, which is null
        // until ButterKnife fills it.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        countTimer = new MyCountTimer(tvSend);
    }

    @OnClick({R.id.tv_send, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Appending "" turns the Editable into a String for the checks. The phone must be
                // non-empty and must match RegexUtils.isMobileExact before any code is requested.
                if (TextUtils.isEmpty(etPhone.getText() + "")) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(etPhone.getText() + "")) {
                    ToastUtils.showShort("手机号输入不合法");
                    return;
                }
                getCode();
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(etPhone.getText() + "")) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // The checks run in this order, and the first one that fails shows its toast and
                // returns, so nothing is sent until all five pass.
                if (TextUtils.isEmpty(et_yhm.getText().toString())) {
                    ToastUtils.showShort("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText() + "")) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // While code is still null, equals returns false for any input, so commit is
                // refused until a send has succeeded; for example, typing 1234 after a failed send
                // gives the mismatch toast.
                if (!(etCode.getText() + "").equals(code)) {
                    ToastUtils.showShort("您输入的验证码有误");
                    return;
                }
                if (TextUtils.isEmpty(etPass.getText() + "")) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                commit();

                break;
        }
    }

    /**
     * 修改密码
     */
    private void commit() {
        RetrofitClient retrofitClient = RetrofitClient.getInstance(this);
        String url = "http://www.charge-api.example:8010/wechatApi/changePwd";
        // Password and username go through Uri.encode so that an & or = inside them cannot split
        // the form fields; phone and code are appended as typed.
        String data = "phone=" + etPhone.getText() + "&password=" + Uri.encode(etPass.getText().toString()) + "&username=" + Uri.encode(et_yhm.getText().toString())
                + "&code=" + etCode.getText();
        retrofitClient.initMap(url, data, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "commit()_onNext" + baseResponse.getData().toString());
                ToastUtils.showShort("密码重置成功");
                // The screen closes only after the server has accepted the reset; on error it
                // stays open with the message shown.
                ForgetPassActivity.this.finish();
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "commit()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "commit()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "commit()_onComplete");
            }
        });

    }

    /**
     * 发送验证码
     */
    private void getCode() {
        RetrofitClient retrofitClient = RetrofitClient.getInstance(this);
        String url = "http://www.charge-api.example:8010/wechatApi/sendSMS";
        String data = "phone=" + etPhone.getText() + "&type=2";
        retrofitClient.initMap(url, data, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getCode()_onNext"); // the answer carries the code: not logged
                // The reply data is parsed as CodeData. If it parses to null, code keeps its
                // earlier value and the timer is not started.
                CodeData codeData = new Gson().fromJson(baseResponse.getData().toString(), CodeData.class);
                if (codeData != null) {
                    code = codeData.getCode();
                    countTimer.start();
                }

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
