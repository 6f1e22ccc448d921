/*
 * Binds each NewsData.ListsBean to a row with its title, desc and a Glide-loaded image. It
 * registers ll_content as a child click target for the listener that the adapter's owner sets.
 */
package com.evlaVan.AonChargeApp.adapter;

import android.widget.ImageView;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.NewsData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsData.ListsBean, BaseViewHolder> {
    public NewsAdapter(int layoutResId, List<NewsData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsData.ListsBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getDesc())
                .addOnClickListener(R.id.ll_content);
        RequestOptions ro = new RequestOptions();
        // If the image fails to load, empty_logo is placed in iv_head.
        ro.error(R.drawable.empty_logo);
        Glide.with(mContext).load(item.getImage()).apply(ro).into((ImageView) helper.getView(R.id.iv_head));
    }
}
