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
        mViewModel.getHistoreListLiveDataLiveData().observe(this, bean -> {
            llHistory.removeAllViews();
            for (InvoiceHistoryBean.ListsBean i : bean.getLists()) {
                TextView row = new TextView(this);
                row.setText(i.getCreateTime() + "  " + i.getInvoiceName() + "  ￥" + i.getMoney() + "  " + status(i.getStatus()));
                row.setPadding(32, 32, 32, 32);
                row.setBackgroundResource(R.color.white);
                row.setOnClickListener(v -> mViewModel.billingDetailsInfo(i.getId()));
                llHistory.addView(row);
            }
        });
        mViewModel.getBaseResult().observe(this, o -> {
            InvioceDescBean d = (InvioceDescBean) o;
            tvDetail.setText("发票抬头：" + d.getInvoiceName() + "\n类型：" + ("2".equals(d.getType()) ? "个人" : "企业")
                    + "\n税号：" + d.getIp() + "\n金额：￥" + d.getMoney() + "\n状态：" + status(d.getStatus())
                    + "\n申请时间：" + d.getCreateTime() + "\n单位地址：" + d.getAddress() + "\n单位电话：" + d.getMemberTel()
                    + "\n开户银行：" + d.getKhyh() + "\n银行账号：" + d.getBankName() + "\n邮箱：" + d.getEuil()
                    + "\n联系人：" + d.getContactName() + "\n联系电话：" + d.getMobile() + "\n备注：" + d.getRemarks()
                    + "\n订单：" + d.getOrderIds());
            tvDetail.setVisibility(View.VISIBLE);
        });
        mViewModel.applicationHistory();
    }

    private static String status(String status) {
        return "1".equals(status) ? "审核中" : status;
    }
}
