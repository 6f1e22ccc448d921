/*
 * Binds one charging-terminal row: the name, getZdbh, and getZdgl with a "kw" suffix. Four
 * status-coded fields become labels, colours and icons. Taps on ll_item are registered as child
 * clicks rather than handled here, so they reach whatever item-child-click listener is set on the
 * adapter.
 */
package com.evlaVan.AonChargeApp.adapter;

import android.graphics.Color;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.TerminalData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TerminalAdapter extends BaseQuickAdapter<TerminalData.ListsBean,BaseViewHolder>{
    public TerminalAdapter(int layoutResId, List<TerminalData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalData.ListsBean item) {
        // addOnClickListener returns the same holder, so the setText calls chain onto this row.
        helper.addOnClickListener(R.id.ll_item).
                setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_zdbh,item.getZdbh())
                .setText(R.id.tv_zdgl,item.getZdgl()+"kw");
      // getSlType "1" means fast charge. Every other value, including an empty string, is shown as
      // slow charge. Both branches set the background, the text and the colour, so a recycled row
      // never keeps the other style.
      if (item.getSlType().equals("1")){
          helper.getView(R.id.tv_slType).setBackgroundResource(R.drawable.bg_round_colortwo);
          helper.setText(R.id.tv_slType,"快充");
          helper.setTextColor(R.id.tv_slType, Color.parseColor("#1791ff"));
      }else {
          helper.getView(R.id.tv_slType).setBackgroundResource(R.drawable.bg_round_colorthree);
          helper.setText(R.id.tv_slType,"慢充");
          helper.setTextColor(R.id.tv_slType, Color.parseColor("#f5a623"));
      }
        // Only "1" counts as direct current; any other code, even an unknown one, shows
        // alternating current.
        if (item.getCdjk().equals("1")){
            helper.setText(R.id.tv_cdjk,"直流");
        }else {
            helper.setText(R.id.tv_cdjk,"交流");
        }
        // getZdlx "1" gives an AC post and "2" a DC post. Anything else, including null-free but
        // unknown codes, falls through to mixed.
        if (item.getZdlx().equals("1")){
            helper.setText(R.id.tv_zdlx,"交流桩");
        }else if (item.getZdlx().equals("2")){
            helper.setText(R.id.tv_zdlx,"直流桩");
        }else{
            helper.setText(R.id.tv_zdlx,"混合桩");
        }
        // getStatus() must not be null here either. There is no case for "3". Any unlisted status
        // clears tv_statu and iv_statu, as the layout leaves them.
        switch (item.getStatus()){
            // Each listed code sets the label and its matching status icon together, so text and
            // icon always agree for known codes.
            case "0":
                helper.setText(R.id.tv_statu,"空闲");
                helper.getView(R.id.iv_statu).setBackgroundResource(R.drawable.statu_null);
                break;
            case "1":
                helper.setText(R.id.tv_statu,"充电");
                helper.getView(R.id.iv_statu).setBackgroundResource(R.drawable.statu_charging);
                break;
            case "2":
                helper.setText(R.id.tv_statu,"充满");
                helper.getView(R.id.iv_statu).setBackgroundResource(R.drawable.statu_full);
                break;
            case "4":
                helper.setText(R.id.tv_statu,"故障");
                helper.getView(R.id.iv_statu).setBackgroundResource(R.drawable.statu_fault);
                break;
            case "5":
                helper.setText(R.id.tv_statu,"等待充电");
                helper.getView(R.id.iv_statu).setBackgroundResource(R.drawable.statu_wait);
                break;
            case "6":
                helper.setText(R.id.tv_statu,"预约");
                helper.getView(R.id.iv_statu).setBackgroundResource(R.drawable.statu_subscribe);
                break;
            case "7":
               helper.setText(R.id.tv_statu,"在线更新");
                helper.getView(R.id.iv_statu).setBackgroundResource(R.drawable.statu_online);
                break;
            case "8":
                helper.setText(R.id.tv_statu,"离线");
                helper.getView(R.id.iv_statu).setBackgroundResource(R.drawable.statu_offline);
                break;
            case "9":
                helper.setText(R.id.tv_statu,"维护");
                helper.getView(R.id.iv_statu).setBackgroundResource(R.drawable.statu_fix);
                break;
            default:
                helper.setText(R.id.tv_statu,"");
                // A resource id of 0 means no drawable. A recycled row therefore drops the
                // previous state's icon instead of showing it beside an empty label.
                helper.getView(R.id.iv_statu).setBackgroundResource(0);
                break;


        }

    }
}
