/*
 * Binds coupon rows: a usage label taken from the coupon type, then the name, display info, a
 * start-to-end date range, the amount and the condition text.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.android.library.util.DateUtil;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CouponListAdapter extends BaseQuickAdapter<CouponData, BaseViewHolder> {
    String key;

    public CouponListAdapter(int layoutResId, String grey) {
        super(layoutResId);
        this.key = grey;

    }

    /**
     * Type "1" labels the coupon for spending and type "2" labels it for recharging.
     */
    @Override
    protected void convert(BaseViewHolder helper, CouponData item) {

        // Types other than "1" and "2" clear tv_content, so a recycled row drops the previous
        // coupon's text.
        if (StringUtils.isEquals("1", item.getCouponType())) {
            helper.setText(R.id.tv_content, "消费使用");
        } else if (StringUtils.isEquals("2", item.getCouponType())) {
            helper.setText(R.id.tv_content, "充值使用");
        } else {
            helper.setText(R.id.tv_content, "");
        }
        // The date range joins DateUtil.getDay of the start and end times with " - ", so days d1
        // and d2 show as "d1 - d2"; all five fields are rewritten on every bind.
        helper.setText(R.id.tvMoney, item.getCouponName())
                .setText(R.id.tvMoneyType, item.getShowInfo())
                .setText(R.id.tvContent, String.format("%s - %s", DateUtil.getDay(item.getStartTime()), DateUtil.getDay(item.getEndTime())))
                .setText(R.id.tv_content2, item.getShowMoney())
                .setText(R.id.tv_content3, item.getShowCondition());


    }
}
