/*
 * Binds one site comment: the author's nickname and round avatar, the comment text, its creation
 * time, and a reply whose tv_kefu marker is shown only when a reply exists.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.library.base.GlideApp;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.SiteCommentItem;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SiteCommentAdapter extends BaseQuickAdapter<SiteCommentItem, BaseViewHolder> {
    public SiteCommentAdapter(int layoutResId, @Nullable List<SiteCommentItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteCommentItem item) {
        // getUserDTO must be non-null, and an empty nickname shows a fixed placeholder. setGone
        // shows tv_kefu when the answer is non-empty and hides it otherwise. The creation time is
        // epoch milliseconds, formatted with blankj's default pattern.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserDTO().getNickName()) ? "123" : item.getUserDTO().getNickName())
                .setText(R.id.tv_comment, item.getDetail())
                .setGone(R.id.tv_kefu, StringUtils.isNotEmpty(item.getAnswer()))
                .setText(R.id.tv_reply, item.getAnswer())
                .setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateTime()));
        // Glide crops the avatar to a circle and shows png_head if the load fails.
        GlideApp.with(mContext).load(item.getUserDTO().getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.png_head).into(((ImageView) helper.getView(R.id.iv_photo)));
    }
}
