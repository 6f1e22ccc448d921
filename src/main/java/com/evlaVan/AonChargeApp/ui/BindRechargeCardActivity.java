/*
 * Lets a user bind a charging card by entering its number and password. The button handler rejects
 * an empty number or password with a toast, then bindCard builds a query-style parameter string
 * with the saved userId and sends it through RetrofitClient.initMap. A successful response shows a
 * toast and closes the screen two seconds later; an error shows the server's message and sets
 * isLoad back to false.
 */
package com.evlaVan.AonChargeApp.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.UserData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.blankj.utilcode.util.ToastUtils;

public class BindRechargeCardActivity extends BaseActivity {

    private final String TAG = BindRechargeCardActivity.class.getSimpleName();
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.button)
    Button button;
    UserData ud;
    /**
     * Becomes true when a request starts and returns to false only on error, so after a success it
     * stays true.
     */
    boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindchargecard);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("绑定充电卡").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });
    }

    //绑定充电卡
    private void bindCard(String cardNo, String cardPwd) {
        isLoad = true;
        String url = "http://www.charging-service.example:8010/wechatApi/bindingCard";
        // A missing saved userId becomes an empty string. Only the password is URI-encoded, so "a
        // b&c" goes out as "a%20b%26c" and cannot split the & separators, while the card number is
        // inserted exactly as typed.
        String param = "userId=" + ListDataSave.getData(BindRechargeCardActivity.this, "userId", "") +
                "&cardno=" + cardNo +
                "&cardPwd=" + Uri.encode(cardPwd);
        RetrofitClient.getInstance(BindRechargeCardActivity.this)
                .initMap(url, param, new BaseSubscriber<String>(BindRechargeCardActivity.this) {
                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        Log.e(TAG, "getUserData()_onNext" + stringBaseResponse.getData().toString());
                        ToastUtils.showShort("提交成功");
                        // The 2000 ms delay keeps the success toast on screen before finish closes
                        // the activity.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onReStart() {
                        Log.e(TAG, "getUserData()_onReStart");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        Log.e(TAG, "getUserData()_onError");
                        ToastUtils.showShort(responseThrowable.message_response);
                        isLoad = false;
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
        if (isLoad) return;
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                String num = et_num.getText().toString();
                String pwd = et_pwd.getText().toString();
                // Fields are checked in order and only for emptiness: a missing number is reported
                // before a missing password, and a number made only of spaces passes and is sent.
                if (num.isEmpty()) {
                    ToastUtils.showShort("请输入充电卡卡号");
                    return;
                }
                if (pwd.isEmpty()) {
                    ToastUtils.showShort("请输入充电卡密码");
                    return;
                }
                bindCard(num, pwd);
                break;
        }
    }
}
