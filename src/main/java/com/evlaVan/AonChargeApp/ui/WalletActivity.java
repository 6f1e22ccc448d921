/*
 * The wallet screen fetches a summary for the stored user id and token. It fills four text views
 * with the discount count, the main balance, the sub-account balance and the card count. Tapping a
 * row opens another screen, and the sub-account row passes the last fetched sub-account value to
 * SubDetailActivity as "total". Data is requested from initData and again on each resume, unless
 * the isLoad flag shows a request is still pending.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.WalletData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {
    private final String TAG = "WalletActivity";
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_recard)
    TextView tv_recard;
    @BindView(R.id.tv_wallet)
    TextView tv_wallet;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.tv_stream)
    TextView tv_stream;
    WalletData walletData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("我的钱包")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(
                        new OnClickListenerOfToolBar() {
                            @Override
                            public void Onclick() {
                                finish();
                            }
                        }
                );
        getWalletData();
    }

    /**
     * Set when a request is sent and cleared in onNext or onError. Because initData sets it before
     * the first onResume, that resume does not send a second request.
     */
    boolean isLoad = false;

    private void getWalletData() {
        isLoad = true;
        // Both the user id and the token are read from local storage with empty-string defaults.
        String params = "userId=" + ListDataSave.getData(this, "userId", "") +
                "&token=" + ListDataSave.getData(this, "token", "");
        RetrofitClient.getInstance(this).initMap("http://www.charge-api.example:8010//wechatApi/myWallet", params, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getUserData()_onNext" + baseResponse.getData().toString());
                isLoad = false;
                // The response payload is turned back into a string and parsed by Gson; a null
                // result leaves every field unchanged.
                walletData = new Gson().fromJson(baseResponse.getData().toString(),
                        WalletData.class);
                if (walletData != null) {
                    // Cached for the sub-account row's click handler.
                    subacount=walletData.getSubaccount();
                    // Values are inserted as the server returns them, with a count suffix or a
                    // currency prefix and no formatting.
                    tv_discount.setText(walletData.getDiscountNum() + "张");
                    tv_wallet.setText("￥" + walletData.getPremain());
                    tv_account.setText("￥" + walletData.getSubaccount());
                    tv_recard.setText(walletData.getCardNumber() + "张");
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "getUserData()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responeThrowable) {
                Log.e(TAG, "getUserData()_onError");
                ToastUtils.showShort(responeThrowable.message_response);
                isLoad = false;
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getUserData()_onComplete");
            }
        });
    }

    /**
     * Stays null until a successful response arrives; before that, the sub-account row passes null
     * as the total.
     */
    private String subacount;
    /**
     * One handler serves five clickable views and picks the action by view id.
     */
    @OnClick({R.id.view5, R.id.view6, R.id.view1, R.id.view2,R.id.tv_stream})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.view1:  //子账户余额
                intent = new Intent(WalletActivity.this, SubDetailActivity.class);
                // SubDetailActivity shows this value unchanged instead of fetching its own total.
                intent.putExtra("total",subacount);
                startActivity(intent);
                break;
            case R.id.view2:  //充值卡
                startActivity(new Intent(WalletActivity.this, RechargecardActivity.class));
                break;
            case R.id.view5:  //充值
                intent = new Intent(WalletActivity.this, RechargeActivity.class);
                // Both extras are passed as the string "1"; RechargeActivity reads them.
                intent.putExtra("statu", "1");
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.view6:  //申请退款
                startActivity(new Intent(WalletActivity.this, ApplyBackActivity.class));
                break;
            case R.id.tv_stream:  //收支流水
                startActivity(new Intent(WalletActivity.this, OrderStreamActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh while a request is still pending, so returning from a child screen
        // never sends a second one.
        if (isLoad) return;
        getWalletData();
    }
}
