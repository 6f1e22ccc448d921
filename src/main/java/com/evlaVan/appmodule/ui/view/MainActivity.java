/*
 * Hosts MainFragment in the fl_container of activity_main; everything the main screen shows comes
 * from that fragment, as this activity adds nothing else.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.fragment.MainFragment;

/**
 * The main screen: holds MainFragment in fl_container.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadRootFragment(R.id.fl_container, MainFragment.newInstance());
    }
}
