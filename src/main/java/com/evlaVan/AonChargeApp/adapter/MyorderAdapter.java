/*
 * Binds each MyorderData.ListBean to an order row. The row shows the start time, a charging
 * duration split from getMount() seconds into hours, minutes and seconds, bizName, a price with a
 * currency sign, and a status label with a matching background and text color. The row click is
 * handled inside the adapter: a listener on linear_all opens IschangingActivity for status "1" and
 * OrderDetailActivity otherwise. Either way, the item's id is passed as "orderId".
 */
package com.evlaVan.AonChargeApp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.MyorderData;
import com.evlaVan.AonChargeApp.ui.IschangingActivity;
import com.evlaVan.AonChargeApp.ui.OrderDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyorderAdapter extends BaseQuickAdapter<MyorderData.ListBean, BaseViewHolder> {
    public MyorderAdapter(int layoutResId, List<MyorderData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyorderData.ListBean item) {
        //startTime
        helper.setText(R.id.tv_time, item.getStartTime());
        // 3600是计算出来的时
        int hours = item.getMount() / 3600;
        // 60是计算出来的分钟
        int minutes = (item.getMount() % 3600) / 60;
        // getMount() is treated as seconds. For example, 3725 gives hours = 1,
        // minutes = (3725 % 3600) / 60 = 2 and seconds = 5.
        int seconds = item.getMount() % 60;
        // This prints the same breakdown to standard output each time a row is bound.
        System.out.println(hours + "小时" + minutes + "分钟" + seconds + "秒");
        // Minutes and seconds are not zero-padded, so 3725 seconds shows as 1时2分5秒.
        helper.setText(R.id.tv_remain, "充电时长" + hours + "时" + minutes + "分" + seconds + "秒");
        helper.setText(R.id.tv_title,item.getBizName());
        helper.setText(R.id.tv_je, "¥" + item.getPriceCharge());
        // A new listener replaces the old one on every bind, so the captured final item is always
        // the one currently shown in this row.
        helper.getView(R.id.linear_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only status "1" goes to IschangingActivity; every other status,
                        // including "-1" and "2", opens OrderDetailActivity.
                        if (item.getStatus().equals("1")) {
                            Intent intent = new Intent(mContext, IschangingActivity.class);
                            intent.putExtra("orderId", item.getId());
                            mContext.startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("orderId", item.getId());
                            mContext.startActivity(intent);
                        }
                    }
        });
        TextView tv_status = helper.getView(R.id.tv_status);
        // Statuses "-1", "1", "2" and "3" use the blue style, "4" uses green and "5" uses red, and
        // "2" and "3" share one label. A status outside these six cases matches nothing, so
        // tv_status keeps whatever text and colors it had before.
        switch (item.getStatus()) {
            case "-1":
                helper.setText(R.id.tv_status,"启动中");
                tv_status.setBackgroundResource(R.drawable.bg_round_blue);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.main_blue_color));
                break;
            case "1":
                helper.setText(R.id.tv_status,"充电中");
                tv_status.setBackgroundResource(R.drawable.bg_round_blue);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.main_blue_color));
                break;
            case "2":
                helper.setText(R.id.tv_status,"结算中");
                tv_status.setBackgroundResource(R.drawable.bg_round_blue);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.main_blue_color));
                break;
            case "3":
                helper.setText(R.id.tv_status,"结算中");
                tv_status.setBackgroundResource(R.drawable.bg_round_blue);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.main_blue_color));
                break;
            case "4":
                helper.setText(R.id.tv_status,"已完成");
                helper.getView(R.id.tv_status).setBackgroundResource(R.drawable.bg_round_green);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            case "5":
                helper.setText(R.id.tv_status,"异常结束");
                helper.getView(R.id.tv_status).setBackgroundResource(R.drawable.bg_round_red);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.red));
                break;

        }

    }
}
