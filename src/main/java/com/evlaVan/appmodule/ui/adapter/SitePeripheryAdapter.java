/*
 * Shows nearby-facility entries, pairing each string with an icon by its position in a fixed
 * array.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;

import java.util.List;

public class SitePeripheryAdapter extends ReBaseRecyclerAdapter<String> {
    /**
     * Order matters: position 0 gets the wash icon and 7 the park icon. The list may hold at most
     * eight entries, because a ninth would index past the array.
     */
    int[] icons = {R.mipmap.icon_station_wash, R.mipmap.icon_station_canteen, R.mipmap.icon_station_hotel,
            R.mipmap.icon_station_toilet, R.mipmap.icon_station_mail, R.mipmap.icon_station_bank, R.mipmap.icon_station_pharmacy,
            R.mipmap.icon_station_park};

    public SitePeripheryAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ReViewHolder holder, String item, int posion, boolean isScrolling) {

        holder.setImageResource(R.id.iv_icon, icons[posion])
                .setText(R.id.tv_name,item);

    }
}
