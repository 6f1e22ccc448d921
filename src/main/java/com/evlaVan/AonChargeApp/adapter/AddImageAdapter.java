/*
 * Shows each picked picture from its file path and reports taps on its clear button. Each item is
 * a path on the device.
 */
package com.evlaVan.AonChargeApp.adapter;

import android.widget.ImageView;

import com.evlaVan.AonChargeApp.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * The pictures picked for feedback (file paths); item_clear reaches the item-child click listener.
 */
public class AddImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Taps on item_clear go to the item-child listener with the row's position.
        helper.addOnClickListener(R.id.item_clear);
        Glide.with(mContext).load(new File(item)).into((ImageView) helper.getView(R.id.item_img));
    }
}
