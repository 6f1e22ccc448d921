/*
 * Binds each recharge-card entry to a list row through BaseQuickAdapter's convert callback. It
 * fills in the card number and type, and shows a reset control only when the status is "1". A tap
 * on the reset control opens ResetCardCodeActivity with the item id. A tap anywhere on the row
 * container opens RechargeCardDetailActivity with kh, id and type as extras.
 */
package com.evlaVan.AonChargeApp.adapter;

import android.content.Intent;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.RehargeCardData;
import com.evlaVan.AonChargeApp.ui.RechargeCardDetailActivity;
import com.evlaVan.appmodule.ui.view.ResetCardCodeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeCardAdapter extends BaseQuickAdapter<RehargeCardData.ListsBean,BaseViewHolder> {

    public RechargeCardAdapter(int layoutResId, @Nullable List<RehargeCardData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RehargeCardData.ListsBean item) {
        TextView tvNum =helper.getView(R.id.tv_num);
        tvNum.setText("卡号:"+item.getKh());
        TextView tvType =helper.getView(R.id.tv_type);
        TextView tvReset =helper.getView(R.id.tv_reset);

           // getStatus must not be null here. Any value other than "1", including an empty string,
           // hides the reset control with GONE, so the control takes no space in the row.
           if (item.getStatus().equals("1")){
               tvReset.setVisibility(View.VISIBLE);
           }else {
               tvReset.setVisibility(View.GONE);
           }
            tvType.setText(item.getType());
            // Both listeners are set again on every bind because rows are recycled, so the final
            // item captured here is always the entry the row currently shows.
            tvReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(mContext,ResetCardCodeActivity .class);
                    intent.putExtra("id",item.getId());
                    mContext.startActivity(intent);
                }
            });
            helper.getView(R.id.linear_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(mContext,RechargeCardDetailActivity.class);
                    intent.putExtra("kh",item.getKh());
                    intent.putExtra("id",item.getId());
                    intent.putExtra("type",item.getType());
                    mContext.startActivity(intent);

                }
            });
    }
}
