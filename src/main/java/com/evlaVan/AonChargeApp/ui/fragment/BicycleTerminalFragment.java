/*
 * Shows a paged list of charging terminals for one station, fetched from a remote endpoint, and
 * opens the charging-preparation screen when a child view in a row is tapped. onCreateView binds
 * the views and calls initData, which connects the adapter to the shared list field, installs the
 * pull-to-refresh and load-more listeners, and runs the first refresh. refresh replaces the list
 * with page 1, while loadMore appends the page held in the page field. Both build the same query
 * from the fragment arguments and the stored user id, and both decide whether load-more stays
 * enabled by comparing the returned row count with pageSize. The page and isLoading fields are the
 * state that the listeners and the request callbacks share.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.TerminalAdapter;
import com.evlaVan.AonChargeApp.base.BaseFragment;
import com.evlaVan.AonChargeApp.bean.TerminalData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.ui.PrepearchangingActivity;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BicycleTerminalFragment extends BaseFragment {

    private final String TAG = "BicycleTerminalFragment";
    
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refrshlayout)
    SmartRefreshLayout refrshlayout;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; calling unbind on it sets
     * the two bound view fields back to null.
     */
    Unbinder unbinder;

    private TerminalAdapter adapter;
    /**
     * The adapter is given this same list instance in initData, so changes must mutate it in place
     * (clear, addAll) and then call notifyDataSetChanged; assigning a new list to the field would
     * leave the adapter showing the old one.
     */
    private List<TerminalData.ListsBean> list = new ArrayList<>();

    /**
     * Set only by loadMore and cleared when its response or error arrives, so a second load-more
     * gesture is ignored while a request is pending; refresh neither checks nor sets it.
     */
    private boolean isLoading;
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * One-based page number sent as the offset parameter. A refresh asks for page 1 and each
     * load-more for the next page, so after a refresh and two load-mores the request carries
     * offset=3.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terminal, container, false);
        // Views must be bound before initData runs, because it uses recyclerview and refrshlayout
        // directly.
        unbinder = ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    private void initData(View view) {
        // 给适配器set数据
        adapter = new TerminalAdapter(R.layout.item_terminal, list);
        // A click on any child view of a row opens the preparation screen with that row's fields.
        // The id, nowlng and nowlat fragment arguments are forwarded too, so the fragment must be
        // created with those arguments, plus pillarId for the requests.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PrepearchangingActivity.class);
                // position indexes the shared list, which lines up with the adapter's rows because
                // both use the same instance.
                intent.putExtra("pillarCode", list.get(position).getPillarCode());
                intent.putExtra("gunNo", list.get(position).getGunNo());
                intent.putExtra("type", list.get(position).getZdlx());
                intent.putExtra("gl", list.get(position).getZdgl());
                intent.putExtra("num", list.get(position).getZdbh());
                intent.putExtra("interface", list.get(position).getCdjk());
                intent.putExtra("gunid", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("ctype", list.get(position).getSlType());
                intent.putExtra("zdid", getArguments().getString("id"));
                intent.putExtra("nowlng", getArguments().getString("nowlng"));
                intent.putExtra("nowlat", getArguments().getString("nowlat"));
                intent.putExtra("isFrombike","yes");
                intent.putExtra("status", list.get(position).getStatus());
                startActivity(intent);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // 刷新设置
        refrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes later load-more requests count forward from the first
                // page again.
                page = 1;
                refresh();
            }
        });
        refrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Drops the gesture while a load-more request is pending, so page is not advanced
                // twice for a single response.
                if (isLoading) {
                    return;
                }
                // The page advances before the request and goes back if the request fails.
                page++;
                loadMore();
            }
        });
        // 默认刷新一次 得到的是第一页的数据
        refresh();
    }

    private void refresh() {
        // Builds the query by hand: limit carries pageSize and offset carries the page number, not
        // an item index. A missing argument is concatenated as the text null.
        String params = "userId=" + ListDataSave.getData(getContext(), "userId", "") + "&id="
                + getArguments().getString("id") + "&limit=" + pageSize
                + "&offset=" + page + "&pillarId=" + getArguments().getString("pillarId");
        RetrofitClient.getInstance(getContext())
                .initMap("http://www.charging-service.example:8010/wechatApi/getTerminalInfoForBike", params,
                        new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void onNext(BaseResponse response) {
                        Log.e(TAG, "refresh()_onNext" + response.getData().toString());
                        // An empty payload skips parsing and only stops the refresh spinner.
                        if (!TextUtils.isEmpty(response.getData().toString())) {
                            TerminalData terminalData = new Gson().fromJson(response.getData().toString(), TerminalData.class);
                            if (terminalData != null && terminalData.getLists() != null) {
                                // An empty page shows the empty layout, and the list is still
                                // cleared below so that old rows disappear.
                                if (terminalData.getLists().size() == 0) {
                                    adapter.setEmptyView(R.layout.layout_empty, recyclerview);
                                }
                                list.clear();
                                list.addAll(terminalData.getLists());
                                adapter.notifyDataSetChanged();
                                // The null check covers the case where unbind has already cleared
                                // the bound view before the response arrives.
                                if (refrshlayout != null) {
                                    refrshlayout.finishRefresh();
                                    // A full page (count equal to pageSize) enables load-more and
                                    // a short page disables it. A count above pageSize matches
                                    // neither branch, so the setting is left unchanged.
                                    if (terminalData.getLists().size() == pageSize) {
                                        refrshlayout.setEnableLoadMore(true);
                                    } else if (terminalData.getLists().size() < pageSize) {
                                        refrshlayout.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                // Covers parsed data or a list that is null: a short toast is
                                // shown and the spinner stops, and the current rows are kept.
                                ToastUtils.showShort("暂无数据");
                                if (refrshlayout != null) {
                                    refrshlayout.finishRefresh();
                                }
                            }
                        } else if (refrshlayout != null) {
                            refrshlayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onReStart() {
                        Log.e(TAG, "refresh()_onReStart");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        Log.e(TAG, "refresh()_onError");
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
        // Set before the request so the listener's guard blocks overlapping calls until one of the
        // callbacks resets it.
        isLoading = true;
        String params = "userId=" + ListDataSave.getData(getContext(), "userId", "") + "&id="
                + getArguments().getString("id") + "&limit=" + pageSize
                + "&offset=" + page + "&pillarId=" + getArguments().getString("pillarId");
        RetrofitClient.getInstance(getContext())
                .initMap("http://www.charging-service.example:8010/wechatApi/getTerminalInfoForBike", params,
                        new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void onNext(BaseResponse response) {
                        Log.e(TAG, "loadMore()_onNext" + response.getData().toString());
                        // An empty payload is treated like a missing list, so it takes the
                        // rollback branch below.
                        TerminalData terminalData = TextUtils.isEmpty(response.getData().toString()) ? null
                                : new Gson().fromJson(response.getData().toString(), TerminalData.class);
                        if (terminalData != null && terminalData.getLists() != null) {
                            // Appends to the shared list, so rows that are already shown stay in
                            // place.
                            list.addAll(terminalData.getLists());
                            refrshlayout.finishLoadMore();
                            // With a pageSize of 10, for example, a reply of 7 rows marks the end
                            // and disables load-more, while exactly 10 rows keeps it enabled for
                            // the next page.
                            if (terminalData.getLists().size() < pageSize) {
                                refrshlayout.setEnableLoadMore(false);
                            } else {
                                refrshlayout.setEnableLoadMore(true);
                            }
                            isLoading = false;
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort("暂无数据");
                            // Undoes the page++ from the load-more listener so the next attempt
                            // asks for the same page; finishLoadMore(false) reports the attempt as
                            // failed.
                            page--;
                            refrshlayout.finishLoadMore(false);
                            isLoading = false;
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
                        if (refrshlayout != null) {
                            // Load-more is re-enabled so the user can retry the same page after a failure.
                            refrshlayout.finishLoadMore(false);
                            refrshlayout.setEnableLoadMore(true);
                        }
                        // Rolls the page back the same way as the empty-data branch, so a retry
                        // requests the page that failed.
                        page--;
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "loadMore()_onComplete");
                    }
                });
    }
}
