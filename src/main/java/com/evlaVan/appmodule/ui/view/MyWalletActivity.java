/*
 * Shows the wallet balance and the sub-account amount, and links to several other screens.
 * initData observes the wallet LiveData and asks WalletModule for the data; each result writes
 * both amounts as text. onResume requests the data again, so the amounts follow changes made on
 * the linked screens.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.AonChargeApp.ui.ApplyBackActivity;
import com.evlaVan.AonChargeApp.ui.OrderStreamActivity;
import com.evlaVan.AonChargeApp.ui.RechargeActivity;
import com.evlaVan.AonChargeApp.ui.SubDetailActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.WalletData;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;

public class MyWalletActivity extends BaseActivity<WalletModule> {

    @BindView(R.id.tv_wallet_balance)
    TextView tv_wallet_balance;
    @BindView(R.id.tv_wallet_subaccount)
    TextView tv_wallet_subaccount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的钱包",0,0);
    }


    /**
     * One handler for all six clickable views, told apart by view id; only the sub-account row and
     * the top-up button add extras.
     */
    @OnClick({R.id.re_walletsubaccount, R.id.btn_topup, R.id.tv_moneywater, R.id.btn_tuikuan,R.id.re_invoice,R.id.re_kaipiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_walletsubaccount:
                // Passes the amount currently displayed, so before the first wallet result arrives
                // the extra is whatever text the layout shows.
                startActivity(new Intent(this, SubDetailActivity.class).putExtra("total", tv_wallet_subaccount.getText().toString()));
                break;
            case R.id.btn_topup:
                // Opens RechargeActivity with statu and type both set to "1".
                startActivity(new Intent(this, RechargeActivity.class).putExtra("statu", "1").putExtra("type", "1"));
                break;
            case R.id.tv_moneywater:
                startToActivity(OrderStreamActivity.class);
                break;
            case R.id.btn_tuikuan:
                startToActivity(ApplyBackActivity.class);
                break;
            case R.id.re_invoice:
                startToActivity(InvoiceListActivity.class);
                break;
            case R.id.re_kaipiao:
                startToActivity(InvoiceHistoryActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        mViewModel.getWalletLiveData().observe(this, new Observer<WalletData>() {
            @Override
            public void onChanged(@Nullable WalletData walletData) {
                // Concatenating with "" turns each value into its string form for display.
                tv_wallet_balance.setText(walletData.getPremain() + "");
                tv_wallet_subaccount.setText(walletData.getSubaccount() + "");
            }
        });
        mViewModel.getWalletData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so returning from a linked screen shows fresh amounts.
        mViewModel.getWalletData();
    }
}
