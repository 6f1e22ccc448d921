/*
 * Shows the car plate and VIN from the carNo and carVin preferences, with no network call. Both
 * are read once when the screen is built, so changes while it is open are not shown.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;
import android.widget.TextView;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;

/**
 * 我的车辆: the plate and VIN that MineFragment stored from the user's info.
 */
public class MyCarActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mycar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的车辆", 0, 0);
        show(R.id.tv_car_no, PreferencesUtils.getString(this, "carNo"));
        show(R.id.tv_car_vin, PreferencesUtils.getString(this, "carVin"));
    }

    /**
     * An empty value shows 未绑定 instead of a blank line.
     */
    private void show(int id, String value) {
        ((TextView) findViewById(id)).setText(StringUtils.isEmpty(value) ? "未绑定" : value);
    }
}
