/*
 * Builds an invoice application from two WalletModule loads. The member's saved invoice details
 * prefill the form and the type radio button, and the orders become checkboxes that carry their
 * beans as tags. The orders list mirrors the checkboxes in llOrders and is the one source for both
 * the total in tvMoney and the order ids sent on apply, so the two always come from the same
 * checked set. apply reads every field at tap time and passes everything to applyForInvoicing.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.InvoiceOrderBean;
import com.evlaVan.appmodule.ui.viewmodule.WalletModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 开具发票: the invoice details last used (filled in for the user), the finished orders not yet
 * invoiced to tick, and the application; the screen closes when it went through.
 */
public class InvoiceListActivity extends BaseActivity<WalletModule> {
    /**
     * Kept in step with llOrders' children: cleared and refilled on every order-list emission.
     */
    private final List<CheckBox> orders = new ArrayList<>();
    private LinearLayout llOrders;
    private TextView tvMoney;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invoice_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("开具发票", 0, 0);
        llOrders = findViewById(R.id.ll_invoice_orders);
        tvMoney = findViewById(R.id.tv_invoice_money);
        findViewById(R.id.btn_invoice_apply).setOnClickListener(v -> apply());
    }

    @Override
    protected void initData() {
        // A later emission overwrites whatever the user has typed into these fields.
        mViewModel.getBizListLiveData().observe(this, biz -> {
            // type "1" company, "2" person
            ((RadioButton) findViewById("2".equals(biz.getType()) ? R.id.rb_invoice_person : R.id.rb_invoice_company)).setChecked(true);
            set(R.id.et_invoice_name, biz.getInvoiceName());
            set(R.id.et_invoice_ip, biz.getIp());
            set(R.id.et_invoice_address, biz.getAddress());
            set(R.id.et_invoice_tel, biz.getMemberTel());
            set(R.id.et_invoice_khyh, biz.getKhyh());
            set(R.id.et_invoice_bank, biz.getBankName());
            set(R.id.et_invoice_euil, biz.getEuil());
            set(R.id.et_invoice_contact, biz.getContactName());
            set(R.id.et_invoice_mobile, biz.getMobile());
        });
        mViewModel.getInvoiceOrderListLiveDataLiveData().observe(this, bean -> {
            llOrders.removeAllViews();
            // Cleared together with the views so checkboxes from an earlier list count toward
            // neither the total nor the ids.
            orders.clear();
            for (InvoiceOrderBean.ListsBean o : bean.getLists()) {
                CheckBox cb = new CheckBox(this);
                cb.setText(o.getStartTime() + "  " + o.getBizName() + "  ￥" + o.getJe());
                // The bean rides on the tag, so money() and apply() read amount and id back from
                // the checkbox itself.
                cb.setTag(o);
                // Any change recomputes the whole total rather than adding or subtracting one
                // amount.
                cb.setOnCheckedChangeListener((b, checked) -> tvMoney.setText(money()));
                llOrders.addView(cb);
                orders.add(cb);
            }
            // New boxes start unchecked, so after a reload this shows 0.00.
            tvMoney.setText(money());
        });
        mViewModel.selectBiztMemberInvoice();
        mViewModel.getInvoiceOrderList("");
    }

    private void set(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private String text(int id) {
        // trim removes surrounding spaces from every value sent.
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /**
     * Sums je of the checked orders: checked amounts "12.5" and "30" give 42.5, shown as "42.50";
     * a je that isn't a number throws NumberFormatException.
     */
    private String money() {
        double sum = 0;
        for (CheckBox cb : orders) {
            if (cb.isChecked()) {
                sum += Double.parseDouble(((InvoiceOrderBean.ListsBean) cb.getTag()).getJe());
            }
        }
        // Locale.US keeps the decimal point a dot whatever the device locale.
        return String.format(Locale.US, "%.2f", sum);
    }

    /**
     * Collects the checked ids, comma-separated with no leading comma: ids 7 and 9 give "7,9",
     * none checked gives "".
     */
    private void apply() {
        StringBuilder ids = new StringBuilder();
        for (CheckBox cb : orders) {
            if (cb.isChecked()) {
                ids.append(ids.length() == 0 ? "" : ",").append(((InvoiceOrderBean.ListsBean) cb.getTag()).getId());
            }
        }
        // "2" when the person button is checked, otherwise "1", matching the prefill rule above.
        String type = ((RadioButton) findViewById(R.id.rb_invoice_person)).isChecked() ? "2" : "1";
        // The amount is recomputed from the checkboxes rather than read back from tvMoney;
        // arguments are positional, so their order must stay as the ViewModel expects.
        mViewModel.applyForInvoicing(type, text(R.id.et_invoice_contact), text(R.id.et_invoice_ip), money(),
                text(R.id.et_invoice_euil), text(R.id.et_invoice_tel), text(R.id.et_invoice_address),
                text(R.id.et_invoice_khyh), text(R.id.et_invoice_bank), text(R.id.et_invoice_name),
                text(R.id.et_invoice_remarks), text(R.id.et_invoice_contact), text(R.id.et_invoice_mobile), ids.toString());
    }
}
