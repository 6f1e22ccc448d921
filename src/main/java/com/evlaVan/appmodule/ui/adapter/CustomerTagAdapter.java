/*
 * Makes one history_tag_item TextView per knowledge entry for a FlowLayout, with each tag's width
 * sized by the length of its keywords.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.library.util.DensityUtil;
import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagAdapter;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.KonwLedgeBean;

import java.util.List;

/**
 * 客服 适配器
 *
 */
public class CustomerTagAdapter extends TagAdapter<KonwLedgeBean> {
    Context mContext;
    private List<KonwLedgeBean> mdata;

    public CustomerTagAdapter(Context context, List<KonwLedgeBean> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, KonwLedgeBean item) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.history_tag_item, parent, false);
        // The width is 22 dp per keyword character, converted to pixels, so a 4-character keyword
        // gets 88 dp. Padding is zeroed so the whole width goes to the text.
        tv.setWidth(DensityUtil.dip2px(mContext,item.getKeyWords().length()*22));
        tv.setPadding(0,0,0,0);
        tv.setText(item.getKeyWords());
        return tv;
    }
}
