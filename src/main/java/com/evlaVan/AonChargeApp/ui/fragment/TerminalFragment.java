/*
 * Shows a paged list of terminal entries for the id passed in the fragment arguments, and opens
 * PrepearchangingActivity for a tapped row. Each request goes through RetrofitClient.initMap with
 * a query string of userId, id, limit and offset. The reply arrives in BaseSubscriber callbacks,
 * is parsed by Gson into TerminalData, and lands in the list handed to TerminalAdapter.
 * Pull-to-refresh resets page to 1 and replaces the list; load-more advances page, appends, and
 * rolls page back on failure. Both request paths share page, isLoading and list, and each returned
 * page size switches the layout's load-more on or off.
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

public class TerminalFragment extends BaseFragment {
    /**
     * Filled in by ButterKnife.bind in onCreateView and set back to null by the binding's unbind,
     * which is why the callbacks null-check refrshlayout.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refrshlayout)
    SmartRefreshLayout refrshlayout;
    /**
     * Result of ButterKnife.bind; calling unbind on it nulls both view fields, and calling it a
     * second time throws.
     */
    Unbinder unbinder;
    private final String TAG = "TerminalFragment";
    private TerminalAdapter adapter;
    /**
     * The list object given to the adapter in initData; refresh and loadMore change it in place
     * rather than replacing it, and item clicks index into it by adapter position.
     */
    private List<TerminalData.ListsBean> list = new ArrayList<>();
    /**
     * Sent as limit and also compared with the size of each returned page to decide whether
     * another page may exist.
     */
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * One-based page number sent as offset; pull-to-refresh resets it to 1, load-more increments
     * it before requesting and decrements it on failure so it stays on the last page that loaded.
     */
    private int page = 1;
    /**
     * True from the start of loadMore until one of its onNext or onError branches finishes;
     * onLoadMore checks it so two load-more requests never overlap.
     */
    private boolean isLoading;

    public TerminalFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_terminal, container, false);
        // Binding must happen before initData, which dereferences recyclerview and refrshlayout
        // right away.
        unbinder = ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    /**
     * Wires the adapter, the layout manager and both refresh listeners, then fires the first page
     * request, so the list fills as soon as the view is created.
     */
    private void initData(View view) {
        adapter = new TerminalAdapter(R.layout.item_terminal, list);
        // The intent combines the tapped row's fields with the fragment's own "id", "nowlng" and
        // "nowlat" arguments, so getArguments() must be set with those keys before the fragment is
        // shown.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), PrepearchangingActivity.class);
                intent.putExtra("pillarCode",list.get(position).getPillarCode());
                intent.putExtra("gunNo",list.get(position).getGunNo());
                intent.putExtra("type",list.get(position).getZdlx());
                intent.putExtra("gl",list.get(position).getZdgl());
                intent.putExtra("num",list.get(position).getZdbh());
                intent.putExtra("interface",list.get(position).getCdjk());
                intent.putExtra("zdid",getArguments().getString("id"));
                intent.putExtra("gunid",list.get(position).getId());
                intent.putExtra("name",list.get(position).getName());
                intent.putExtra("ctype",list.get(position).getSlType());
                intent.putExtra("nowlng",getArguments().getString("nowlng"));
                intent.putExtra("nowlat",getArguments().getString("nowlat"));
                intent.putExtra("nowlat",getArguments().getString("nowlat"));
                intent.putExtra("status",list.get(position).getStatus());
                startActivity(intent);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        refrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before refresh() makes a pull always request offset=1, whatever page
                // load-more had reached.
                page = 1;
                refresh();
            }
        });
        refrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // While a load-more request is in flight the extra trigger is ignored and page is
                // left untouched.
                if (isLoading) {
                    return;
                }
                // Advanced before the request so loadMore builds its query with the next page;
                // both failure paths in loadMore undo this.
                page++;
                loadMore();
            }
        });
        // Initial load; without it the list stays empty until the user pulls.
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        /** baseUrl*/
        String url = "http://www.charging-host.example:8010/wechatApi/getTerminalInfoForCar";
        /** 请求参数*/
        String params = "userId=" + ListDataSave.getData(getContext(), "userId", "") + "&id=" + getArguments().getString("id") +
                "&limit=" + pageSize + "&offset=" + page;
        // The page number itself goes into offset, so the first page sends "limit=10&offset=1"
        // with the default page size.
        RetrofitClient.getInstance(getContext()).initMap(url, params, new BaseSubscriber<String>(getContext()) {

            @Override
            public void onReStart() {
                Log.e(TAG, "refresh()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "refresh()_onError");
                // The list is left as it was; only the spinner is stopped, and only if the view
                // still exists.
                ToastUtils.showShort(responseThrowable.message_response);
                if (refrshlayout != null) {
                    refrshlayout.finishRefresh();

                }
            }

            @Override
            public void onNext(BaseResponse stringBaseResponse) {
                Log.e(TAG, "refresh()_onNext" + stringBaseResponse.getData().toString());
                // An empty data string skips parsing and just stops the spinner.
                if (!TextUtils.isEmpty(stringBaseResponse.getData().toString())) {
                    TerminalData terminalData = new Gson().fromJson(stringBaseResponse.getData().toString(), TerminalData.class);
                    if (terminalData != null && terminalData.getLists() != null) {
                        // An empty page shows layout_empty, but the code still falls through to
                        // clear the old rows.
                        if (terminalData.getLists().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty, recyclerview);
                        }
                        // A refresh replaces every row rather than appending.
                        list.clear();
                        list.addAll(terminalData.getLists());
                        adapter.notifyDataSetChanged();
                        if (refrshlayout != null) {
                            refrshlayout.finishRefresh();
                            // Load-more is turned on only when a full page came back: 10 rows with
                            // PAGE_SIZE 10 enables it, 7 rows disables it. A page larger than
                            // pageSize leaves the current setting as it is.
                            if (terminalData.getLists().size() == pageSize) {
                                refrshlayout.setEnableLoadMore(true);
                            } else if (terminalData.getLists().size() < pageSize) {
                                refrshlayout.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        // Null parse result or null lists: the old rows stay and only a toast is
                        // shown.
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
            public void onComplete() {
                Log.e(TAG, "refresh()_onComplete");
            }
        });
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // Set before the request so onLoadMore rejects further triggers until a callback clears
        // it.
        isLoading = true;
        /** baseUrl*/
        String url = "http://www.charging-host.example:8010/wechatApi/getTerminalInfoForCar";
        /** 请求参数*/
        String params = "userId=" + ListDataSave.getData(getContext(), "userId", "") + "&id=" + getArguments().getString("id") +
                "&limit=" + pageSize + "&offset=" + page;
        // Same endpoint and query as refresh, but with the page already incremented, for example
        // offset=2 on the first load-more.
        RetrofitClient.getInstance(getContext()).initMap(url, params, new BaseSubscriber<String>(getContext()) {

            @Override
            public void onReStart() {
                Log.e(TAG, "loadMore()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "loadMore()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
                if (refrshlayout != null) {
                    // finishLoadMore(false) ends the footer animation as a failed load, and
                    // re-enabling lets the user try the same page again.
                    refrshlayout.finishLoadMore(false);
                    refrshlayout.setEnableLoadMore(true);

                }
                // Undoes the increment from onLoadMore so the retry asks for the same page.
                page--;
                isLoading = false;
            }

            @Override
            public void onNext(BaseResponse stringBaseResponse) {
                Log.e(TAG, "loadMore()_onNext" + stringBaseResponse.getData().toString());
                // An empty data string is treated like a failed parse and goes to the else branch.
                TerminalData terminalData = TextUtils.isEmpty(stringBaseResponse.getData().toString()) ? null
                        : new Gson().fromJson(stringBaseResponse.getData().toString(), TerminalData.class);
                if (terminalData != null && terminalData.getLists() != null) {
                    // Appends after the rows already shown; duplicates are not filtered.
                    list.addAll(terminalData.getLists());
                    refrshlayout.finishLoadMore();
                    // Any page shorter than pageSize is taken as the last one, for example 3 rows.
                    // Unlike refresh, a page of pageSize or more re-enables load-more.
                    if (terminalData.getLists().size() < pageSize) {
                        refrshlayout.setEnableLoadMore(false);
                    } else {
                        refrshlayout.setEnableLoadMore(true);
                    }
                    isLoading = false;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("暂无数据");
                    // Rolls the page back so the next load-more asks for the same offset again.
                    page--;
                    refrshlayout.finishLoadMore(false);
                    isLoading = false;
                }
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "loadMore()_onComplete");
            }
        });
    }
}
