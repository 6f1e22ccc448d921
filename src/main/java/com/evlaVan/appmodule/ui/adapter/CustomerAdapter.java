/*
 * Binds each knowledge entry's keywords into tv_cus, in a row built from the layout resource given
 * to the constructor.
 */
package com.evlaVan.appmodule.ui.adapter;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.KonwLedgeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CustomerAdapter extends BaseQuickAdapter<KonwLedgeBean, BaseViewHolder> {
    public CustomerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KonwLedgeBean item) {
        helper.setText(R.id.tv_cus, item.getKeyWords());
    }
}
