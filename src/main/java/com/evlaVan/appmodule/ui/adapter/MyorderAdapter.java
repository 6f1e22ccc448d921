/*
 * Binds one order row: order id, start time, charging duration split into hours, minutes and
 * seconds, business name, and a status label whose text and colour come from the status code.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.widget.TextView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.MyorderData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyorderAdapter extends BaseQuickAdapter<MyorderData.ListBean, BaseViewHolder> {
    public MyorderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyorderData.ListBean item) {

        helper.setText(R.id.tv_order_code,item.getId());
        helper.setText(R.id.tv_order_createtime,item.getStartTime());
        // getMount is taken as seconds. For example, 3725 gives 1 hour (3725/3600), 2 minutes
        // (125/60) and 5 seconds (3725%60).
        int hour=item.getMount()/3600 ;
        int min=(item.getMount()%3600)/60;
        int ss=(item.getMount()%60);
        helper.setText(R.id.tv_order_chargetime,hour+"小时"+min+"分钟"+ss+"秒");
        helper.setText(R.id.tv_order_name,item.getBizName());
        TextView mstatus= helper.getView(R.id.tv_order_status);
        // "-1" is order created, "1" charging, "2" and "3" both settling, "4" done and "5"
        // abnormal end. Any other code leaves the label's text and colour as the recycled row had
        // them.
        switch (item.getStatus()) {
            case "-1":
                helper.setText(R.id.tv_order_status, "生成订单");
                mstatus.setTextColor(mContext.getResources().getColor(R.color.blue));
                break;
            case "1":
                helper.setText(R.id.tv_order_status, "充电中");
                mstatus.setTextColor(mContext.getResources().getColor(R.color.color_1ecd24));
                break;
            case "2":
                helper.setText(R.id.tv_order_status, "结算中");
                mstatus.setTextColor(mContext.getResources().getColor(R.color.blue));
                break;
            case "3":
                helper.setText(R.id.tv_order_status, "结算中");
                mstatus.setTextColor(mContext.getResources().getColor(R.color.blue));
                break;
            case "4":
                helper.setText(R.id.tv_order_status, "已完成");
                mstatus.setTextColor(mContext.getResources().getColor(R.color.color_0a8dff));
                break;
            case "5":
                helper.setText(R.id.tv_order_status, "异常结束");
                mstatus.setTextColor(mContext.getResources().getColor(R.color.red));
                break;

        }
    }
}
