/*
 * Card detail screen: it shows the card number and type passed as the "kh" and "type" extras, and
 * lets the user run one of two card operations or open the reset screen. Both operation buttons go
 * through editCard, which posts the stored userId, an operation code, and the card id taken from
 * the "id" extra. On success it shows a toast and closes the screen two seconds later. On error it
 * shows a toast and sets isLoad back to false. The tv_reset link passes the same "id" on to
 * ResetCardCodeActivity.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.evlaVan.appmodule.ui.view.ResetCardCodeActivity;
import com.blankj.utilcode.util.ToastUtils;

public class RechargeCardDetailActivity extends BaseActivity {
    private final String TAG = "RechargeCardDetailActivity";
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.button_unbind)
    Button buttonUnbind;
    @BindView(R.id.button_cancel)
    Button buttonCancel;

    UserData ud;
    /**
     * Read once in initData. id is also forwarded to the reset screen.
     */
    private String kh, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carddetail);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        InitToolbar()
                .setToolbarTitle("充电卡详情")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });
        Intent intent = getIntent();
        kh = intent.getStringExtra("kh");
        id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        // A missing "kh" extra shows as the text null after the prefix, because Java string
        // concatenation prints null.
        tvNum.setText("卡号:" + kh);
        tvType.setText(type);
    }

    /**
     * 卡操作
     */
    private void editCard(String op) {
        // Marks that a request has been sent. Only onError resets it, so after a success it stays
        // true until the delayed finish.
        isLoad = true;
        //提交参数
        final String paramContent = "userId=" + ListDataSave.getData(this, "userId", "")
                + "&type=" + op
                + "&cardId=" + getIntent().getStringExtra("id");
        RetrofitClient.getInstance(this)
                .initMap("http://api.recharge-service.example:8010/wechatApi/removeCard", paramContent, new BaseSubscriber<String>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        Log.e(TAG, "getUserData()_onNext" + response.getData().toString());
                        ToastUtils.showShort("提交成功");
                        // Closes the screen 2000 ms after the success toast, using the handler
                        // inherited from BaseActivity.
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
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        Log.e(TAG, "getUserData()_onError");
                        ToastUtils.showShort(e.message_response);
                        isLoad = false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getUserData()_onComplete");
                    }
                });

    }

    /**
     * isLoad 是否已经发起过请求
     */
    boolean isLoad = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad) {
            return;
        }
    }

    @OnClick({R.id.button_cancel, R.id.button_unbind, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The operation code goes out as the type parameter: "2" for button_cancel and "1" for
            // button_unbind.
            case R.id.button_cancel:
                editCard("2");

                break;
            case R.id.button_unbind:
                editCard("1");

                break;
            case R.id.tv_reset:
                // Uses the id field copied in initData, which is the same intent value editCard
                // reads directly.
                Intent intent = new Intent(this, ResetCardCodeActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }
}
