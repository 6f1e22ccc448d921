/*
 * Lists invoice applications and shows one's details on demand, all through WalletModule. initData
 * attaches two observers and only then calls applicationHistory. The history reply rebuilds the
 * row views; a tap on a row calls billingDetailsInfo with that row's id, and the answer arrives on
 * the shared base result, where it fills the detail text and makes it visible.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.InvioceDescBean;
import com.evlaVan.appmodule.ui.bean.InvoiceHistoryBean;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;

/**
 * 开票历史: the invoice applications, newest first; a tap on one shows its detail below the list.
 */
public class InvoiceHistoryActivity extends BaseActivity<WalletModule> {
    private LinearLayout llHistory;
    private TextView tvDetail;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoice_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("开票历史", 0, 0);
        llHistory = findViewById(R.id.ll_invoice_history);
        tvDetail = findViewById(R.id.tv_invoice_detail);
    }

    @Override
    protected void initData() {
        // Each emission clears and rebuilds all rows, so a repeated result replaces the list
        // instead of stacking onto it.
        mViewModel.getHistoreListLiveDataLiveData().observe(this, bean -> {
            llHistory.removeAllViews();
            for (InvoiceHistoryBean.ListsBean item : bean.getLists()) {
                TextView row = new TextView(this);
                // For example, status "1" ends the row with 审核中; any other code is shown as it is.
                row.setText(item.getCreateTime() + "  " + item.getInvoiceName() + "  ￥" + item.getMoney() + "  " + status(item.getStatus()));
                // setPadding takes pixels, not dp.
                row.setPadding(32, 32, 32, 32);
                row.setBackgroundResource(R.color.white);
                // Each lambda captures its own item, so every row asks for its own id.
                row.setOnClickListener(v -> mViewModel.billingDetailsInfo(item.getId()));
                llHistory.addView(row);
            }
        });
        mViewModel.getBaseResult().observe(this, o -> {
            // The cast assumes an InvioceDescBean is the only value this screen's ViewModel posts
            // to getBaseResult; any other type throws ClassCastException.
            InvioceDescBean detail = (InvioceDescBean) o;
            // Type "2" shows 个人, every other value shows 企业; string concatenation prints a null
            // field as the text null.
            tvDetail.setText("发票抬头：" + detail.getInvoiceName() + "\n类型：" + ("2".equals(detail.getType()) ? "个人" : "企业")
                    + "\n税号：" + detail.getIp() + "\n金额：￥" + detail.getMoney() + "\n状态：" + status(detail.getStatus())
                    + "\n申请时间：" + detail.getCreateTime() + "\n单位地址：" + detail.getAddress() + "\n单位电话：" + detail.getMemberTel()
                    + "\n开户银行：" + detail.getKhyh() + "\n银行账号：" + detail.getBankName() + "\n邮箱：" + detail.getEuil()
                    + "\n联系人：" + detail.getContactName() + "\n联系电话：" + detail.getMobile() + "\n备注：" + detail.getRemarks()
                    + "\n订单：" + detail.getOrderIds());
            // The detail stays hidden until the first detail arrives; later taps only replace its
            // text.
            tvDetail.setVisibility(View.VISIBLE);
        });
        mViewModel.applicationHistory();
    }

    /**
     * Only "1" is translated; any other code passes through unchanged.
     */
    private static String status(String status) {
        return "1".equals(status) ? "审核中" : status;
    }
}
