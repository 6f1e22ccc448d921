/*
 * Turns each string of a list into a tag view for a flow layout, inflating one history_tag_item
 * TextView per position and setting the string as its text.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagAdapter;
import com.evlaVan.appmodule.R;

import java.util.List;

public class HistoryTagAdapter extends TagAdapter<String> {
   Context mContext;
    private List<String> mdata;

    //多一个Context在构造函数中
    public HistoryTagAdapter(Context mContext, List<String> mV) {
        super(mV);
        this.mContext = mContext;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflating against the parent without attaching gives the view the parent's layout params
        // and leaves adding it to the flow layout.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.history_tag_item,parent, false);//TextView的样式文件
        tv.setText(s);//输入的值
        return tv;
    }

}
