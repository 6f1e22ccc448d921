/*
 * Renders each ChargeData.ListsBean as a station row: name, price with a per-unit suffix, and yys,
 * area and num as text. It also sets the tv_kuai/tv_man pair by slType, labels for the tc, xz and
 * state codes, and a Glide image with a fallback. Only ll_item is registered for child clicks, and
 * the adapter's owner handles them.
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

public class CarChargeAdapter extends BaseQuickAdapter<ChargeData.ListsBean, BaseViewHolder> {
    public CarChargeAdapter(int layoutResId, List<ChargeData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeData.ListsBean item) {
        helper.addOnClickListener(R.id.ll_item);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_money, item.getFl() + "元/度")
                .setText(R.id.tv_yys, item.getYys())
                .setText(R.id.tv_area, item.getArea())
                .setText(R.id.tv_num, item.getNum());
        // Both views are written in each branch because rows are recycled. "1" shows only tv_kuai,
        // "2" shows only tv_man, and any other slType shows both.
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
        // Only xz "0" gets the first label, and every other value gets the second.
        if (item.getXz().equals("0")) {
            helper.setText(R.id.tv_xz, "公用站");
        } else {
            helper.setText(R.id.tv_xz, "专用站");
        }
        // State "1" and "2" have their own labels, and any other value falls to the third.
        if (item.getState().equals("1")) {
            helper.setText(R.id.tv_statu, "运营中");
        } else if (item.getState().equals("2")) {
            helper.setText(R.id.tv_statu, "待上线");
        } else {
            helper.setText(R.id.tv_statu, "维护中");
        }
        RequestOptions ro = new RequestOptions();
        // empty_logo is shown in iv_head when the image load fails.
        ro.error(R.drawable.empty_logo);
        Glide.with(mContext).load(item.getImg()).apply(ro).into((ImageView) helper.getView(R.id.iv_head));
    }
}
