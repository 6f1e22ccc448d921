/*
 * Binds each recharge card's number, company and type into a row, and shows or hides the row's
 * reset button by the card's status.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.view.View;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.RehargeCardData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CardAdapter extends BaseQuickAdapter<RehargeCardData, BaseViewHolder> {

    public CardAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The unbind and reset views are registered as child clicks, which BaseQuickAdapter reports
     * with the row position to its item-child click listener.
     */
    @Override
    protected void convert(BaseViewHolder helper, RehargeCardData item) {
        /*卡号 运营商 类型 引用Item布局 */
        helper.setText(R.id.tv_num, item.getKh())
                .setText(R.id.tv_card_company, item.getBizName())
                .setText(R.id.tv_card_type, item.getType())
                .addOnClickListener(R.id.tv_unbound)
                .addOnClickListener(R.id.tv_reset);


        // Only status "1" shows reset; every other value sets GONE explicitly, because a recycled
        // row may still be showing the button.
        if (item.getStatus().equals("1")) {
            helper.getView(R.id.tv_reset).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_reset).setVisibility(View.GONE);
        }

    }


}
