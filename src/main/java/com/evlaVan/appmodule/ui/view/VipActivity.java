/*
 * Lists the VIP cards in a RecyclerView inside a pull-to-refresh layout, calling the API directly
 * rather than through a ViewModel. load() runs once in initView and again on every pull; a reply
 * replaces the adapter's data, a failure toasts its message, and onComplete stops the refresh
 * indicator.
 */
package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.rx.RxSchedulers;
import com.android.library.util.rx.RxSubscriber;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.MyVipAdapter;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.VipBean;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 我的VIP: the user's VIP cards; pulling down loads them again.
 */
public class VipActivity extends BaseActivity {
    private MyVipAdapter adapter;
    private SmartRefreshLayout swipeLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTVTitle("我的VIP", 0, 0);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyVipAdapter(R.layout.item_vip);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty, recyclerView);
        swipeLayout = findViewById(R.id.swipeLayout);
        // Load-more is off: the whole list comes in one request, with no paging.
        swipeLayout.setEnableLoadMore(false);
        // A pull reruns the same request; its result replaces the list instead of appending to it.
        swipeLayout.setOnRefreshListener(layout -> load());
        load();
    }

    private void load() {
        RetrofitUtils.getInstance().create(ApiService.class).vipList()
                .compose(RxSchedulers.<VipBean>io_main())
                .subscribe(new RxSubscriber<VipBean>() {
                    @Override
                    public void onSuccess(VipBean vipBean) {
                        // setNewData swaps in the whole list, so a refresh cannot duplicate cards.
                        adapter.setNewData(vipBean.getResult());
                    }

                    @Override
                    public void onFailure(String message) {
                        MToastUtils.ShortToast(message);
                    }

                    @Override
                    protected void onComplete(String msg) {
                        // Ends the pull-down indicator that a refresh started.
                        swipeLayout.finishRefresh();
                    }
                });
    }
}
