/*
 * Lists the user's charging orders in a pull-to-refresh list built on BaseListActivity. The class
 * fills in that base's hooks: createAdapter for the rows, getRemoteData for the request, and the
 * LiveData observed in initData passes each result to the inherited setData. Tapping an order
 * opens either the running-charge screen or the order detail, chosen by its status.
 */
package com.evlaVan.appmodule.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.android.library.mvvm.BaseListActivity;
import com.android.library.util.StringUtils;
import com.evlaVan.AonChargeApp.ui.IschangingActivity;
import com.evlaVan.AonChargeApp.ui.OrderDetailActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.MyorderAdapter;
import com.evlaVan.appmodule.ui.bean.MyorderData;
import com.evlaVan.appmodule.ui.bean.request.ChargeRequest;
import com.evlaVan.appmodule.ui.viewmodule.OrderViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyOrderListActivity extends BaseListActivity<OrderViewModel> {

    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;

    /**
     * Created in initData and sent unchanged with every order list request; no filter values are
     * set on it here.
     */
    ChargeRequest request;
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }
    @Override
    protected void onNetReload(View v) {
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the list's current page from BaseListActivity and the same request.
                mViewModel.loadOrderList(page,request);
            }
        });
    }
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MyorderAdapter(R.layout.item_myorder);
    }

    @Override
    protected void initData() {
        super.initData();
        // getRemoteData and the reload button both pass this request, so it is created before the
        // title and observer are set up.
        request=new ChargeRequest();
        setTVTitle("我的订单", 0, 0);
        // Each emitted order list goes straight to the inherited setData.
        mViewModel.getOrderListLiveData().observe(this, this::setData);
    }
    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        MyorderData.ListBean localData= (MyorderData.ListBean) adapter.getItem(position);
        // Status "-1" or "1" opens the running order (IschangingActivity). Every other status opens
        // the order detail (OrderDetailActivity) with isFinish true. Both screens read the order id
        // under "orderId".
        if(StringUtils.isEquals("-1",localData.getStatus())||StringUtils.isEquals("1",localData.getStatus())){
            Bundle bundle=new Bundle();
            bundle.putString("orderId",localData.getId());
            // Both target screens receive the same title string under KEY.
            bundle.putString("KEY","订单详情");
            startToActivity(IschangingActivity.class,bundle);
        }else{
            Bundle bundle=new Bundle();
            bundle.putString("orderId",localData.getId());
            bundle.putString("KEY","订单详情");
            bundle.putBoolean("isFinish",true);
            startToActivity(OrderDetailActivity.class,bundle);
        }
    }

    @Override
    protected void getRemoteData() {
        mViewModel.loadOrderList(page,request);
    }

    @Override
    protected View getLoadView() {
        return swipeLayout;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // A transparent divider of dp_18 height acts as a gap between order rows rather than a
        // visible line.
        return new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_18)
                .build();
    }
}
