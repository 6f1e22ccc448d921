/*
 * Fills each grid cell from its WalletBean in convert; the cell layout is the layoutId passed to
 * the constructor, which must contain iv_wallet_icon and tv_wallet_text.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.WalletBean;

import java.util.List;

/**
 * The menu grid of the Mine tab: an icon over its text.
 */
public class WalletAdapter extends ReBaseRecyclerAdapter<WalletBean> {

    public WalletAdapter(Context context, List<WalletBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ReViewHolder holder, WalletBean item, int position, boolean isScrolling) {
        // The holder's setters chain; isScrolling is ignored, so icons are set even while the grid
        // scrolls.
        holder.setImageResource(R.id.iv_wallet_icon, item.getIcon()).setText(R.id.tv_wallet_text, item.getText());
    }
}
