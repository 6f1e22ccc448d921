/*
 * Shows each station's city name in a grid cell; CityAdapter wires the clicks through the base
 * adapter's item click listener.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.base.ReViewHolder;
import com.evlaVan.appmodule.ui.bean.CityBean;

import java.util.List;

public class CityItemAdapter extends ReBaseRecyclerAdapter<CityBean.ResultDTO.StationDTO> {
    public CityItemAdapter(Context context, List<CityBean.ResultDTO.StationDTO> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Only the city name is bound; position and isScrolling are not used.
     */
    @Override
    public void convert(ReViewHolder holder, CityBean.ResultDTO.StationDTO item, int position, boolean isScrolling) {
        holder.setText(R.id.tv_city_item, item.getCity());
    }
}
