/*
 * Lets a user change the nickname. When the button is pressed with a non-empty name, setUserName
 * sends the stored userId and the URL-encoded name to the changeNickName endpoint. A successful
 * reply is parsed into ud, a toast is shown and the activity finishes three seconds later. An
 * error shows the message from the failure and leaves the screen open.
 */
package com.evlaVan.AonChargeApp.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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
import com.google.gson.Gson;

public class ResetusernameActivity extends BaseActivity {
    private final String TAG = "ResetusernameActivity";

    /**
     * Receives the parsed changeNickName reply; nothing else in this class reads it.
     */
    UserData ud;
    @BindView(R.id.et_username)
    EditText et_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetusername);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("修改用户名").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });
    }

    private void setUserName(String username) {
        // userId is read through ListDataSave under the key "userId" with an empty-string default,
        // and it is appended without encoding.
        String param = new StringBuilder()
                .append("userId=").append(ListDataSave.getData(this, "userId", ""))
                .append("&nickName=").append(Uri.encode(username))
                .toString();
        RetrofitClient.getInstance(this).initMap("http://www.charge-service.example:8010/wechatApi/changeNickName", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseBean) {
                Log.e(TAG, "getUserData()_onNext" + baseBean.getData().toString());
                ud = new Gson().fromJson(baseBean.getData().toString(), UserData.class);
                ToastUtils.showLong("修改成功");
                // The finish is delayed 3000 ms through BaseActivity's handler, leaving the long
                // toast visible first.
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
                // The failure message comes from the ResponseThrowable; no retry is made.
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

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // The button is the only view routed here.
        switch (view.getId()) {
            case R.id.button:
                String username = et_username.getText().toString();
                // Only an empty string is rejected; a name made of spaces still goes to
                // setUserName.
                if (username.isEmpty()) {
                    Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
                } else {
                    setUserName(username);
                }
                break;
        }
    }
}
