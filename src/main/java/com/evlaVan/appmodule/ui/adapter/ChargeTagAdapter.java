/*
 * Feeds a FlowLayout one charge_tag_item TextView per CommonItem, showing the item's value.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.library.entity.CommonItem;
import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagAdapter;
import com.evlaVan.appmodule.R;

import java.util.List;

/**
 * TagLayout 标签适配器
 *
 */
public class ChargeTagAdapter extends TagAdapter<CommonItem> {
    Context mContext;

    public ChargeTagAdapter(Context context, List<CommonItem> datas) {
        super(datas);
        this.mContext = context;
    }

    /**
     * Passing parent with attachToRoot false gives the inflated view layout params from the
     * FlowLayout and leaves adding the view to the caller.
     */
    @Override
    public View getView(FlowLayout parent, int position, CommonItem item) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.charge_tag_item, parent, false);
        tv.setText(item.getValue());
        return tv;
    }
}
