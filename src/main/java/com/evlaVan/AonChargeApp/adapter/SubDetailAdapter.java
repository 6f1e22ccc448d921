/*
 * Lists entries with getYys as the title and getJe prefixed with a yuan sign. Each row's charge
 * button opens RechargeActivity for that entry.
 */
package com.evlaVan.AonChargeApp.adapter;

import android.content.Intent;
import android.view.View;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.SubBean;
import com.evlaVan.AonChargeApp.ui.RechargeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubDetailAdapter  extends BaseQuickAdapter<SubBean.ListsBean,BaseViewHolder> {


    public SubDetailAdapter(int layoutResId, List<SubBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubBean.ListsBean item) {
        helper.setText(R.id.tv_title,item.getYys());
        helper.setText(R.id.tv_num,"￥"+item.getJe());
       helper.getView(R.id.bt_charge).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // statu "1" and type "2" are the same for every row. Only bizId changes, carrying
               // the id of the entry whose button was tapped.
               Intent intent =new Intent(mContext,RechargeActivity.class);
               intent.putExtra("statu","1");
               intent.putExtra("type","2");
               intent.putExtra("bizId",item.getId());
               mContext.startActivity(intent);
           }
       });
    }
}
