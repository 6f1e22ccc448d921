/*
 * Fills one list row per ChargeData.ListsBean: plain text fields, the tv_kuai and tv_man pair
 * chosen by slType, fixed labels picked from the tc, xz and state codes, and an image loaded with
 * Glide. Taps on ll_item are only registered here; they go to the item-child click listener that
 * the adapter's owner sets.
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

public class BicycleChargeAdapter extends BaseQuickAdapter<ChargeData.ListsBean, BaseViewHolder> {
    public BicycleChargeAdapter(int layoutResId, List<ChargeData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeData.ListsBean item) {
        helper.addOnClickListener(R.id.ll_item);
        // jl is shown as returned with "km" appended, so 3.5 becomes 3.5km.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_money, item.getFl() + "元/度")
                .setText(R.id.tv_yys, item.getYys())
                .setText(R.id.tv_area, item.getArea())
                .setText(R.id.tv_jl, item.getJl() + "km")
                .setText(R.id.tv_num, item.getNum());
        // Every branch sets both views because a recycled row keeps the previous item's
        // visibility. "1" shows only tv_kuai, "2" shows only tv_man, and anything else shows both.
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
        // State "1" and "2" get their own labels, and any other value falls to the third.
        if (item.getState().equals("1")) {
            helper.setText(R.id.tv_statu, "运营中");
        } else if (item.getState().equals("2")) {
            helper.setText(R.id.tv_statu, "待上线");
        } else {
            helper.setText(R.id.tv_statu, "维护中");
        }
        RequestOptions ro = new RequestOptions();
        // When the load fails, Glide shows empty_logo in iv_head instead.
        ro.error(R.drawable.empty_logo);
        Glide.with(mContext).load(item.getImg()).apply(ro).into((ImageView) helper.getView(R.id.iv_head));
    }
}
