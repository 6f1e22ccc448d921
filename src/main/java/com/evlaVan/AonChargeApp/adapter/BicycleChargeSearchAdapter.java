/*
 * Binds ChargeData.ListsBean entries to search-result rows, setting text, the tv_kuai/tv_man pair,
 * the tc, xz and state labels, and a Glide image. Two child click targets are registered, ll_item
 * and tv_jl, so the listener set on the adapter can tell a tap on the row from a tap on the tv_jl
 * text by view id.
 */
package com.evlaVan.AonChargeApp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.ChargeData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BicycleChargeSearchAdapter extends BaseQuickAdapter<ChargeData.ListsBean, BaseViewHolder> {
    public BicycleChargeSearchAdapter(int layoutResId, List<ChargeData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeData.ListsBean item) {
        // Both ids must be registered on every bind, because an id left out here produces no child
        // click callback.
        helper.addOnClickListener(R.id.ll_item)
                .addOnClickListener(R.id.tv_jl);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_money, item.getFl() + "元/度")
                .setText(R.id.tv_yys, item.getYys())
                .setText(R.id.tv_area, item.getArea())
                .setText(R.id.tv_jl, item.getJl() + "km")
                .setText(R.id.tv_num, item.getNum());
        // Both views are set in each branch so a reused row drops the previous item's state. "1"
        // shows tv_kuai alone, "2" shows tv_man alone, and other values show both.
        if (item.getSlType().equals("1")) {
            helper.getView(R.id.tv_kuai).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_man).setVisibility(View.GONE);
        } else if (item.getSlType().equals("2")) {
            helper.getView(R.id.tv_kuai).setVisibility(View.GONE);
            helper.getView(R.id.tv_man).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_kuai).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_man).setVisibility(View.VISIBLE);
        }
        if (item.getTc().equals("1")) {
            helper.setText(R.id.tv_tc, "免费停车");
        } else {
            helper.setText(R.id.tv_tc, "收费停车");
        }
        if (item.getXz().equals("0")) {
            helper.setText(R.id.tv_xz, "公用站");
        } else {
            helper.setText(R.id.tv_xz, "专用站");
        }
        // State "1" and "2" map to their own labels, and any other value maps to the third.
        if (item.getState().equals("1")) {
            helper.setText(R.id.tv_statu, "正常");
        } else if (item.getState().equals("2")) {
            helper.setText(R.id.tv_statu, "维护");
        } else {
            helper.setText(R.id.tv_statu, "暂停");
        }
        RequestOptions ro = new RequestOptions();
        // A failed load leaves empty_logo in iv_head.
        ro.error(R.drawable.empty_logo);
        Glide.with(mContext).load(item.getImg()).apply(ro).into((ImageView) helper.getView(R.id.iv_head));
    }
}
