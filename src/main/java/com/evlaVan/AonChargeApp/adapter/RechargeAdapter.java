/*
 * Shows each RechargeMoneyData option as a row whose tv_text and ll_item selected state follow
 * isSelect, with ll_item registered as a child click target.
 */
package com.evlaVan.AonChargeApp.adapter;

import androidx.annotation.Nullable;
import android.widget.TextView;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.RechargeMoneyData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeMoneyData, BaseViewHolder> {

    public RechargeAdapter(int layoutResId, @Nullable List<RechargeMoneyData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeMoneyData item) {
        TextView text = helper.getView(R.id.tv_text);
        text.setText(item.getText());
        // Selection is read only when a row is bound, so a changed isSelect flag shows only after
        // that row is rebound.
        text.setSelected(item.isSelect());
        helper.getView(R.id.ll_item).setSelected(item.isSelect());
        helper.addOnClickListener(R.id.ll_item);
    }
}
