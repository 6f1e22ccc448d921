/*
 * Fills one refund row from RefundData.ListsBean with the date, the amount, the account the money
 * returns to, and a status label mapped from the state code.
 */
package com.evlaVan.AonChargeApp.adapter;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.RefundData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundAdapter extends BaseQuickAdapter<RefundData.ListsBean,BaseViewHolder> {
    public RefundAdapter(int layoutResId, List<RefundData.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundData.ListsBean item) {
        helper.setText(R.id.tv_time,item.getDate());
        // getState must not be null. "1" shows pending review, "2" approved and "3" rejected. Any
        // other code sets no text, so tv_status keeps its layout text or whatever a recycled row
        // last showed.
        switch (item.getState()){
            case "1":
                helper.setText(R.id.tv_status,"待审核");
                break;
            case "2":
                helper.setText(R.id.tv_status,"审核通过");
                break;
            case "3":
                helper.setText(R.id.tv_status,"审核不通过");
                break;

        }
        helper.setText(R.id.tv_je,item.getJe());
        helper.setText(R.id.tv_acount,"退回"+item.getAccount());
    }
}
