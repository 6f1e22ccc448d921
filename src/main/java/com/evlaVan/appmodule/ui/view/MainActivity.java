package com.evlaVan.appmodule.ui.view;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;

/**
 * The main screen: holds MainFragment in fl_container.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }
}
