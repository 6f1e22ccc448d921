/*
 * Binds one membership card row: the business name, the expiry line, and two discount lines for
 * charge and service fees. A card whose expiry is at or before now is drawn in white text on a
 * second card image. Otherwise the layout's colours and a light background are set again, because
 * rows are recycled. Each discount line is shown or hidden and filled from its rate.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyVipAdapter extends BaseQuickAdapter<VipBean.ResultDTO, BaseViewHolder> {

   public MyVipAdapter(int layoutResId) {
      super(layoutResId);
   }

   @Override
   protected void convert(BaseViewHolder helper, VipBean.ResultDTO item) {

      helper.setText(R.id.tv_name,item.getBizName());
      // Blankj's getTimeSpan returns the first time minus the second in the given unit, here 1000
      // ms, so this is the seconds from now until expiry. Both strings are parsed with that
      // library's default date pattern.
      long secondsLeft = TimeUtils.getTimeSpan(item.getExpireTime(),TimeUtils.getNowString(),1000);
      // Zero counts as expired, so a card ending this very second already gets the expired look.
      if (secondsLeft<=0){
         (( TextView) helper.getView(R.id.tv_status)).setTextColor(Color.WHITE);
         (( TextView) helper.getView(R.id.tv_name)).setTextColor(Color.WHITE);
         (( TextView) helper.getView(R.id.tv_time)).setTextColor(Color.WHITE);
         (( TextView) helper.getView(R.id.tv_youhui)).setTextColor(Color.WHITE);
         (( TextView) helper.getView(R.id.tv_youhui2)).setTextColor(Color.WHITE);
         helper.getView(R.id.linear_all).setBackgroundResource(R.mipmap.bg_card_vip2);
      } else {
         // a recycled row of an expired card gets the layout's colours back
         (( TextView) helper.getView(R.id.tv_status)).setTextColor(Color.parseColor("#B8860B"));
         (( TextView) helper.getView(R.id.tv_name)).setTextColor(Color.parseColor("#333333"));
         (( TextView) helper.getView(R.id.tv_time)).setTextColor(Color.parseColor("#666666"));
         (( TextView) helper.getView(R.id.tv_youhui)).setTextColor(Color.parseColor("#333333"));
         (( TextView) helper.getView(R.id.tv_youhui2)).setTextColor(Color.parseColor("#333333"));
         helper.getView(R.id.linear_all).setBackgroundColor(Color.parseColor("#FFF3D6"));
      }
      // The expiry string is shown as received, followed by an expiry suffix.
      helper.setText(R.id.tv_time,item.getExpireTime()+" 到期");
      // The switch is on the number's string form, so only exactly 1.0 and 0.0 get special
      // handling. 0.0 hides the line, 1.0 shows "100.0%", and other values show the complement,
      // e.g. 0.75 gives "25.0%". The line is shown first, as a recycled row may have hidden it.
      helper.getView(R.id.tv_youhui).setVisibility(View.VISIBLE);
      switch (item.getChargeDerate() + "") {
         case "1.0":
            helper.setText(R.id.tv_youhui,"总优惠:  " + (item.getChargeDerate()*100.0) + "%");
            break;
         case "0.0":
            helper.getView(R.id.tv_youhui).setVisibility(View.GONE);
            break;
         default:
            helper.setText(R.id.tv_youhui,"总优惠: " + (100.0 - (item.getChargeDerate()*100.0)) + "%");
            break;
      }
      helper.getView(R.id.tv_youhui2).setVisibility(View.VISIBLE);
      // Same rule as the charge rate, applied to the service rate; for example, 0.5 reads "50.0%".
      switch (item.getServiceDerate() + "") {
         case "1.0":
            helper.setText(R.id.tv_youhui2,"服务费: " + (item.getServiceDerate()*100.0) + "%");
            break;
         case "0.0":
            helper.getView(R.id.tv_youhui2).setVisibility(View.GONE);
            break;
         default:
            helper.setText(R.id.tv_youhui2,"服务费: " + (100.0 - (item.getServiceDerate()*100.0)) + "%");

            break;
      }
   }
}
