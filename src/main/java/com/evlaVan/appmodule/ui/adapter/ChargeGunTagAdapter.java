/*
 * Supplies a FlowLayout with one TextView tag per charging gun, showing the gun's number and
 * status text.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.library.widget.flowlayout.FlowLayout;
import com.android.library.widget.flowlayout.TagAdapter;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.PillarDetailResult;

import java.util.List;

/**
 * 桩详情  TagLayout 充电枪 适配器
 *
 */
public class ChargeGunTagAdapter extends TagAdapter<PillarDetailResult.GunListBean> {
    Context mContext;
    int width;
    private String mgunId;

    public ChargeGunTagAdapter(Context context, List<PillarDetailResult.GunListBean> datas, int width, String gunId) {
        super(datas);
        this.width = width;
        this.mContext = context;
        this.mgunId = gunId;

    }

    /**
     * Inflates charge_gun_tag_item against the parent without attaching it, then formats the text
     * as the number, "#", five spaces and the status: gun 2 with status "Idle" reads "2#
     * Idle".
     */
    @Override
    public View getView(FlowLayout parent, int position, PillarDetailResult.GunListBean gunData) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.charge_gun_tag_item, parent, false);
        tv.setText(String.format("%s#     %s", gunData.getGunNo(), gunData.getStatusDesc()));

        return tv;
    }
}
