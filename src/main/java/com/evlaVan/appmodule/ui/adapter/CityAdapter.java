/*
 * Lists provinces, each row holding a nested three-column grid of that province's cities. Tapping
 * a city reads that station from the same province item and passes its city code, name and
 * coordinates to CityChooseActivity.OnClickListener.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.bean.CityBean;
import com.evlaVan.appmodule.ui.view.CityChooseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CityAdapter extends BaseQuickAdapter<CityBean.ResultDTO, BaseViewHolder> {
    public CityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.ResultDTO item) {
        helper.setText(R.id.tv_province, item.getProvince());
        RecyclerView re_city = helper.getView(R.id.re_city);
        // A new CityItemAdapter and GridLayoutManager are built on every bind, so a recycled row
        // shows the current province's cities.
        CityItemAdapter adapter = new CityItemAdapter(mContext, item.getStation(), R.layout.adapter_city_item);
        adapter.setOnItemClickListener(new ReBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View v, int position) {
                // mContext is cast to CityChooseActivity, so this click handler works only when
                // the list is hosted by that activity.
                CityBean.ResultDTO.StationDTO stationDTO = item.getStation().get(position);
                ((CityChooseActivity) mContext).OnClickListener(stationDTO.getCityCode(),stationDTO.getCity(),stationDTO.getLatGoode(),stationDTO.getLngGoode());
            }
        });
        re_city.setLayoutManager(new GridLayoutManager(mContext, 3));
        re_city.setAdapter(adapter);
    }
}
