/*
 * Submits a real-name check. The user enters a name and an ID number, and the button handler
 * rejects either one when it is empty. certification then sends both with the saved userId through
 * RetrofitClient.initMap. On success the screen closes at once; on error the server's message is
 * shown as a toast and isLoad is reset.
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

public class CertificationActivity extends BaseActivity {

    private final String TAG = CertificationActivity.class.getSimpleName();
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.button)
    Button button;
    UserData ud;
    /**
     * True from the start of a request; only the error path sets it back to false.
     */
    boolean isLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("实名认证").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });
    }

    /**
     * 实名认证
     */
    private void certification(String realName, String sfz) {
        isLoad = true;
        String url = "http://www.charging-service.example:8010/wechatApi/realNameAuth";
        // Only the name is URI-encoded, so a space or & in it becomes %20 or %26 instead of
        // splitting the parameters. The ID number is sent as typed, and a missing saved userId
        // becomes an empty string.
        String param = "userId=" + ListDataSave.getData(CertificationActivity.this, "userId", "") +
                "&realName=" + Uri.encode(realName) +
                "&sfz=" + sfz;
        RetrofitClient.getInstance(CertificationActivity.this)
                .initMap(url, param, new BaseSubscriber<String>(CertificationActivity.this) {
                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        Log.e(TAG, "getUserData()_onNext" + stringBaseResponse.getData().toString());
                        // Unlike card binding, no toast or delay comes before finish.
                        finish();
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
                String realname = etName.getText().toString();
                String sfz = etNum.getText().toString();
                // The name is checked before the ID number, and both only for emptiness; the ID
                // number's format is not checked here.
                if (realname.isEmpty()) {
                    ToastUtils.showShort("请输入真实姓名");
                    return;
                }
                if (sfz.isEmpty()) {
                    ToastUtils.showShort("请输入身份证号码");
                    return;
                }
                certification(realname, sfz);
                break;
        }
    }
}
