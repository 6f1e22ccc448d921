/*
 * Shows the stored user's charging cards in a pull-to-refresh list and pages more rows in from the
 * charge card detail endpoint. initData wires the toolbar, the bind-card row, the adapter and the
 * refresh and load-more listeners. refresh fetches the first page and replaces the list; loadMore
 * appends the page held in the page field. Both send a query built from the stored userId,
 * pageSize and an offset through RetrofitClient, then parse the response's data with Gson into
 * RehargeCardData. The list is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.RechargeCardAdapter;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.RefundData;
import com.evlaVan.AonChargeApp.bean.RehargeCardData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RechargecardActivity extends BaseActivity{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.linear_bind)
    LinearLayout linear_bind;
    @BindView(R.id.refrshlayout)
    SmartRefreshLayout refrshlayout;
    RefundData ud;
    private final String TAG = "RechargecardActivity";
    /**
     * When true, onResume skips its refresh.
     */
    boolean isLoad = false;
    /**
     * Handed to the adapter by reference and only mutated in place, so the adapter renders
     * whatever refresh and loadMore put here.
     */
    private List<RehargeCardData.ListsBean> list = new ArrayList<>();
    private RechargeCardAdapter adapter;
    /**
     * Rows asked for per request; also the threshold that decides whether load-more stays enabled
     * after a response.
     */
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * 1-based page number that loadMore sends as the offset; refresh and the pull-down listener
     * put it back to 1.
     */
    private int page = 1;
    /**
     * Set while a load-more request is pending so the load-more listener does not start another
     * one.
     */
    private boolean isLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargecard);
        // Binding must happen before initData, which uses all three bound views right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        InitToolbar()
                .setToolbarTitle("我的充电卡")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        RechargecardActivity.this.finish();
                    }
                })
        ;
        // Opens the bind screen; when the user comes back, onResume refreshes (while isLoad is
        // false), so a newly bound card shows up.
        linear_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RechargecardActivity.this,BindRechargeCardActivity.class);
                startActivity(intent);
            }
        });
        // Same list instance as the field, so filling the field fills the adapter.
        adapter = new RechargeCardAdapter(R.layout.item_chargecard,list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        refrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                refresh();
            }
        });
        refrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, so loadMore asks for the next page: after the
                // first page (page 1) a pull-up sends offset=2.
                if (isLoading) {
                    return;
                }
                page++;
                loadMore();
            }
        });
        // Without a stored user id no request is made; only the base activity's loading state is
        // shown.
        if (TextUtils.isEmpty(getSavedUserId())) {
            showLoading();
        }else {
            refresh();
        }
    }
    public String getSavedUserId() {
        // + 为了不抛异常
        return ListDataSave.getData(this, "userId", "") + "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad){
            return;
        }else {
            refresh();
        }
    }

    private void refresh() {
        // The first page is always requested with offset=1, whatever page currently holds.
        String appendUrl ="userId="+ ListDataSave.getData(this, "userId", "")+"&limit="+pageSize+"&offset=1";
        RetrofitClient.getInstance(this)
                .initMap("http://www.charge-service.example:8010/wechatApi/chargecardDetail", appendUrl, new BaseSubscriber<String>(this) {
                    @Override
                    public void onNext(BaseResponse stringBaseResponse) {
                        Log.e(TAG, "refresh()_onNext" + stringBaseResponse.getData().toString());

                        // An empty data string is ignored, so the list keeps its current rows.
                        if (!TextUtils.isEmpty(stringBaseResponse.getData().toString())) {
                            Gson gson = new Gson();
                            // Gson returns null when the JSON is the literal null, which the else
                            // branch below reports with a toast.
                            RehargeCardData listData = gson.fromJson(stringBaseResponse.getData().toString(), RehargeCardData.class);


                            if (listData!=null) {


                                // A missing lists array stops the spinner and keeps the rows
                                // already shown.
                                if(listData.getLists()==null){
                                    if (refrshlayout != null) {
                                        refrshlayout.finishRefresh();
                                    }
                                    return;
                                }
                                // An empty page shows the empty layout; the list is still cleared
                                // below, so old rows disappear.
                                if(listData.getLists().size()==0){
                                    //请求没有数据 设置空布局
                                    adapter.setEmptyView(R.layout.layout_empty,recyclerview);
                                }
                                list.clear();
                                // Resetting here means the next pull-up requests page 2.
                                page = 1;
                                list.addAll(listData.getLists());
                                adapter.notifyDataSetChanged();
                                if (refrshlayout != null) {
                                    refrshlayout.finishRefresh();
                                    // With a page size of 10, a full page of 10 rows enables
                                    // load-more and 7 rows disables it; a larger page leaves the
                                    // setting as it was.
                                    if (listData.getLists().size() == pageSize) {
                                        refrshlayout.setEnableLoadMore(true);
                                    } else if (listData.getLists().size() < pageSize) {
                                        refrshlayout.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                ToastUtils.showShort("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onReStart() {
                        Log.e(TAG, "refresh()_onReStart");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        Log.e(TAG,"refresh()_onError");
                        // Shows the error's message and stops the refresh spinner; the list is
                        // left untouched.
                        ToastUtils.showShort(e.message_response);
                        if (refrshlayout != null) {
                            refrshlayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "refresh()_onComplete");
                    }
                });

    }
    private void loadMore() {
        // Cleared again in the append, no-data and error paths below.
        isLoading = true;
        String appendUrl ="userId="+ ListDataSave.getData(this, "userId", "")+
                "&limit="+pageSize+"&offset="+page;
        RetrofitClient.getInstance(this)
                .initMap("http://www.charge-service.example:8010/wechatApi/chargecardDetail", appendUrl, new BaseSubscriber<String>(this) {
                    @Override
                    public void onNext(BaseResponse stringBaseResponse) {
                        Log.e(TAG, "loadMore()_onNext" + stringBaseResponse.getData().toString());

                        if (!TextUtils.isEmpty(stringBaseResponse.getData().toString())) {
                            Gson gson = new Gson();
                            RehargeCardData listData = gson.fromJson(stringBaseResponse.getData().toString(), RehargeCardData.class);

                            // New rows are appended after the existing ones, not merged or
                            // de-duplicated.
                            if (listData!=null && listData.getLists()!=null){
                                list.addAll(listData.getLists());
                                refrshlayout.finishLoadMore();
                                // A short page means the server has no further rows, so pull-up is
                                // turned off; a full page keeps it on.
                                if (listData.getLists().size() < pageSize) {
                                    refrshlayout.setEnableLoadMore(false);
                                } else {
                                    refrshlayout.setEnableLoadMore(true);
                                }
                                isLoading = false;
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort("暂无数据");
                                // The page counter is rolled back so the next pull-up asks for the
                                // same page again; finishLoadMore(false) ends the footer as
                                // failed.
                                page--;
                                refrshlayout.finishLoadMore(false);
                                isLoading = false;
                            }
                        }
                    }

                    @Override
                    public void onReStart() {
                        Log.e(TAG, "loadMore()_onReStart");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        Log.e(TAG, "loadMore()_onError");
                        ToastUtils.showShort(e.message_response);
                        // Rolls back the page and re-enables load-more so the user can retry the
                        // same offset.
                        page--;
                        if (refrshlayout != null) {
                            refrshlayout.finishLoadMore(false);
                            refrshlayout.setEnableLoadMore(true);
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadMore()_onComplete");
                    }
                });
    }



}
