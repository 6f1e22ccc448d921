/*
 * Shows nearby stations in a pull-to-refresh list fed by the view model's home LiveData: initData
 * observes it and starts the first load, and each pull reloads. A row tap opens the station detail
 * by id. The navigation button works without login, while the other row buttons ask for login
 * before collecting the station.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.mvvm.BaseFragment;
import com.evlaVan.AonChargeApp.ui.SiteDetailActivity;
import com.evlaVan.AonChargeApp.utils.MyUtil;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.HomeAdapterNew;
import com.evlaVan.appmodule.ui.bean.HomeChargeData;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The home tab: the stations near the user. A station opens its detail; its buttons collect it
 * and navigate to it.
 */
public class HomeFragmentNew extends BaseFragment<SiteListModule> {
    private HomeAdapterNew adapter;
    private SmartRefreshLayout swipeLayout;

    public static HomeFragmentNew newInstance() {
        return new HomeFragmentNew();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerview);
        swipeLayout = getView().findViewById(R.id.swipeLayout);
        adapter = new HomeAdapterNew(R.layout.item_home_station);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            HomeChargeData item = adapter.getItem(position);
            // The list's distances are the server's, from where it places the user: no position here.
            startActivity(new Intent(_mActivity, SiteDetailActivity.class).putExtra("id", item.getId())
                    .putExtra("nowlng", "").putExtra("nowlat", ""));
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            HomeChargeData item = adapter.getItem(position);
            // Navigation needs no account, so it is checked before the login test.
            if (view.getId() == R.id.tv_navigation) {
                MyUtil.beginNavigation(_mActivity, item.getLng(), item.getLat());
            } else if (!LoginUtils.isLogined(_mActivity)) {
                startToActivity(LoginActivity.class);
                _mActivity.finish();
            } else {
                mViewModel.collect(item.getId());
            }
        });
        // The refresh spinner stops only in the observer in initData, when new home data arrives.
        swipeLayout.setOnRefreshListener(refreshLayout -> mViewModel.loadHomeData());
    }

    @Override
    public void initData() {
        // Registered before the first load, with the fragment as owner, so the first result is
        // seen and updates stop when the fragment is destroyed.
        mViewModel.getHomeDataLiveData().observe(this, homeData -> {
            adapter.setNewData(homeData.getStations());
            swipeLayout.finishRefresh();
        });
        mViewModel.loadHomeData();
    }
}
