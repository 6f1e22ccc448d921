/*
 * Second step of changing the account phone number: it shows the old number passed in the intent
 * and lets the user request an SMS code for a new number. getCode stores the code the server
 * returns in the code field and starts countTimer, which is bound to tvSendsms. When the button is
 * tapped, onViewClicked compares the typed code with that field before changePhone runs. So a
 * successful getCode must come before the change can go through. On success, the screen closes
 * three seconds later.
 */
package com.evlaVan.AonChargeApp.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

public class ChangphonesteptwoActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sendsms)
    TextView tvSendsms;
    @BindView(R.id.et_oldcode)
    EditText etOldcode;
    @BindView(R.id.et_newcode)
    TextView etNewcode;
    @BindView(R.id.et_sms)
    EditText et_sms;
    @BindView(R.id.button)
    Button button;
    UserData ud;
    private final String TAG = "ApplyBackActivity";
    private String oldPhone;
    boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changephonesteptwo);
        ButterKnife.bind(this);
        // May be null if the caller put no "phone" extra; the same value is shown in etNewcode and
        // sent as oldPhone by changePhone.
        oldPhone = getIntent().getStringExtra("phone");
        etNewcode.setText(oldPhone);
        initData();
    }

    private void initData() {
        // Must be created before any send tap, because getCode's success callback calls
        // countTimer.start() without a null check.
        countTimer = new MyCountTimer(tvSendsms);
        InitToolbar().setToolbarTitle("修改手机号").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });

    }

    @OnClick({R.id.tv_sendsms, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendsms:
                getCode();
                break;
            case R.id.button:
                String phoneSms = et_sms.getText().toString();
                if (etPhone.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入新手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                if (phoneSms.isEmpty()) {
                    Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                // code stays null until a getCode request succeeds, and equals(null) is false, so
                // the change is refused until then. For example, if the server returned "1234",
                // only the exact input "1234" passes.
                if (!(phoneSms + "").equals(code)) {
                    ToastUtils.showShort("您输入的验证码有误");
                    return;
                }
                changePhone();
                break;
        }
    }

    //请求验证码
    private MyCountTimer countTimer;
    /**
     * Holds the most recent code from the server; each successful getCode overwrites it, so only
     * the latest code is accepted.
     */
    private String code;

    private void getCode() {
        // Form-encoded body of the shape phone=<typed number>&type=4; the number is taken from
        // etPhone exactly as typed.
        String data = "phone=" + etPhone.getText() + "&type=" + "4";
        RetrofitClient.getInstance(this).initMap("http://www.charge-api.example:8010/wechatApi/sendSMS", data, new BaseSubscriber<String>(ChangphonesteptwoActivity.this) {
            @Override
            public void onNext(BaseResponse t) {
                Log.e(TAG, "getCode()_onNext");
                // The response data is turned into a string and parsed as JSON; if parsing yields
                // null, code keeps its old value and the timer is not started.
                CodeData cd = new Gson().fromJson(t.getData().toString(), CodeData.class);
                if (cd != null) {
                    code = cd.getCode();
                    countTimer.start();
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "getCode()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "getCode()_onError");
                ToastUtils.showShort(e.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getCode()_onComplete");
            }
        });
    }

    private void changePhone() {
        // Sends the intent's old number and the trimmed new number.
        String data = "oldPhone=" + oldPhone + "&newPhone=" + etPhone.getText().toString().trim();
        RetrofitClient.getInstance(this).initMap("http://www.charge-api.example:8010/wechatApi/changePhone", data, new BaseSubscriber<String>(ChangphonesteptwoActivity.this) {
            @Override
            public void onNext(BaseResponse t) {
                Log.e(TAG, "getCode()_onNext" + t.getData().toString());
                ToastUtils.showLong("修改成功");
                // The screen closes 3000 ms after the success toast, through the handler inherited
                // from BaseActivity.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3000);
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "getCode()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "getCode()_onError");
                // On failure only the server message is shown, and the screen stays open so the
                // user can try again.
                ToastUtils.showShort(e.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getCode()_onComplete");
            }
        });
    }

}
