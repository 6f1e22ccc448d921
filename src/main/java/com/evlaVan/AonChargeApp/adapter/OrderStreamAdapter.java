/*
 * Shows each OrderStreamData.ListsBean as a row with its date, je exactly as given, and a title
 * chosen from payType.
 */
package com.evlaVan.AonChargeApp.adapter;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.OrderStreamData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderStreamAdapter extends BaseQuickAdapter<OrderStreamData.ListsBean, BaseViewHolder> {
    public OrderStreamAdapter(int layoutResId, List<OrderStreamData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStreamData.ListsBean item) {
        helper.setText(R.id.tv_time, item.getDate());
        helper.setText(R.id.tv_num, item.getJe());

        // payType "1" to "4" each map to one title. Any other value matches no case, so tv_title
        // is not set on this bind and keeps the text it had before.
        switch (item.getPayType()) {
            case "1":
                helper.setText(R.id.tv_title, "充电");
                break;
            case "2":
                helper.setText(R.id.tv_title, "充值");
                break;
            case "3":
                helper.setText(R.id.tv_title, "退款");
                break;
            case "4":
                helper.setText(R.id.tv_title, "欠费补缴");
                break;
        }


    }
}
