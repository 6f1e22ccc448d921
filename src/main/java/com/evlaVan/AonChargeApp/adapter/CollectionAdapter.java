/*
 * Binds each CollectionData.ListsBean to a saved-station row with text, the tv_kuai/tv_man pair,
 * tc and xz labels, and a Glide image. tv_cancle and ll_item are registered as child click
 * targets, so the owner's listener receives the tapped view's id and the row position and decides
 * what each does.
 */
package com.evlaVan.AonChargeApp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.CollectionData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionData.ListsBean, BaseViewHolder> {
    public CollectionAdapter(int layoutResId, List<CollectionData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionData.ListsBean item) {
        helper.addOnClickListener(R.id.tv_cancle)
                .addOnClickListener(R.id.ll_item);
        // fl and jl are shown as returned with a suffix appended, so a jl of 2.4 displays as
        // 2.4km.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_money, item.getFl() + "元/度")
                .setText(R.id.tv_yys, item.getYys())
                .setText(R.id.tv_area, item.getArea())
                .setText(R.id.tv_jl, item.getJl() + "km")
                .setText(R.id.tv_num, item.getNum());
        // Both views are set in every branch to clear a recycled row's earlier state. "1" shows
        // tv_kuai, "2" shows tv_man, and other values show both.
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
        // Glide shows empty_logo if loading img fails.
        RequestOptions ro = new RequestOptions();
        ro.error(R.drawable.empty_logo);
        Glide.with(mContext).load(item.getImg()).apply(ro).into((ImageView) helper.getView(R.id.iv_head));
    }
}
