/*
 * Fills statistic rows: each IndexAllTypeBean shows its name and its second name in two text
 * views.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.IndexAllTypeBean;

import java.util.List;

/**
 * 统计 适配器
 *
 */
public class ChartAdapter extends ReBaseRecyclerAdapter<IndexAllTypeBean> {
    private Context mcontext;

    public ChartAdapter(Context context, List<IndexAllTypeBean> list, int layoutId) {
        super(context, list, layoutId);
        this.mcontext = context;
    }

    /**
     * Position and isScrolling are ignored; both fields are set on every bind, so a recycled row's
     * old text is overwritten.
     */
    @Override
    public void convert(ReViewHolder holder, IndexAllTypeBean item, int position, boolean isScrolling) {
        holder.setText(R.id.tv_chart_item1, item.getName());
        holder.setText(R.id.tv_chart_item2, item.getName2());
    }
}
