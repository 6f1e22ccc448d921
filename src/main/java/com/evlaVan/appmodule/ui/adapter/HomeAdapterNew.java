/*
 * Fills one charging-site row of a quick adapter from a HomeChargeData item: distance, a fast or
 * slow speed badge, a parking fee note, the name, price, address and three pile counts. The
 * navigation and collect views are registered as child click targets, so taps on them reach the
 * adapter's item child click listener and are not handled here.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAdapterNew extends BaseQuickAdapter<HomeChargeData, BaseViewHolder> {
    public HomeAdapterNew(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, HomeChargeData item) {
        String distanceText="";
        // A non-empty distance must parse as a number, because Double.valueOf throws otherwise.
        // "1200" shows "> 999km", "3.5" shows "3.5km" and an empty value shows nothing.
        if(!StringUtils.isEmpty(item.getDistance())&&Double.valueOf(item.getDistance())>999){
           distanceText="> 999km";
        }
        else  if(StringUtils.isEmpty(item.getDistance())){
            distanceText="";
        }
        else {
            distanceText=item.getDistance()+"km";

        }
        // "2" means slow (orange). Any other non-empty speed shows fast on the layout's main colour,
        // and an empty one leaves tv_status untouched.
        if (!TextUtils.isEmpty(item.getChspeed())) {
            if (item.getChspeed().equals("2")) {
                ((TextView) helper.getView(R.id.tv_status)).setText("慢");
                ((TextView) helper.getView(R.id.tv_status)).setBackgroundResource(R.drawable.radius3_f29130_bg);
            }
            else {
                ((TextView) helper.getView(R.id.tv_status)).setText("快");
                ((TextView) helper.getView(R.id.tv_status)).setBackgroundResource(R.color.main_color);
            }
        }
        // Fee type "1" reads as free parking and any other non-empty value as paid. An empty type
        // leaves tv_tip as it was.
        if(!TextUtils.isEmpty(item.getChfeetype())){
            if(item.getChfeetype().equals("1")){
              helper.setText(R.id.tv_tip,"停车收费方式:免费");
            }
            else {
                helper.setText(R.id.tv_tip,"停车收费方式:收费");
            }
        }


        // Each pile count is concatenated into a String, so the text overload of setText receives
        // it.
        helper.setText(R.id.tvName, item.getTitle())
              .setText(R.id.tvMoney, item.getMemo()+" 元/度")
              .setText(R.id.tvArea, item.getAddr())
              .setText(R.id.tvDistance, distanceText)
              .setText(R.id.tv_1,item.getPillarnums()+"")
              .setText(R.id.tv_2,item.getLowpillarnums()+"")
              .setText(R.id.tv_3,item.getAvailNums()+"")
              .addOnClickListener(R.id.tv_navigation)
        .addOnClickListener(R.id.lin_discollect);
    }
}
