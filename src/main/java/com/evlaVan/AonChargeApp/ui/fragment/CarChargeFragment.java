/*
 * Shows a paged list of stations from carStationList: each load builds a form string from the
 * search text, three filter values and the page, and its reply either replaces the rows (page 1)
 * or appends to them. page is shared state: refresh, search and the filter dialog set it to 1
 * before calling load, load-more increments it first, and onNext reads it to choose between
 * replacing and appending. A click on a row's child view opens SiteDetailActivity with that row's
 * id, and chargeData keeps the loaded rows for the map screen.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.CarChargeAdapter;
import com.evlaVan.AonChargeApp.base.BaseFragment;
import com.evlaVan.AonChargeApp.bean.ChargeData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.ui.SiteDetailActivity;
import com.evlaVan.AonChargeApp.ui.SiteSearchActivity;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.evlaVan.appmodule.ui.fragment.MainFragment;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The charging-station tab: car stations, paged, with a key word search and a filter. The map
 * button shows them on the map, and the scan buttons start a scan as the main screen's does.
 */
public class CarChargeFragment extends BaseFragment {

    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.refrshlayout) SmartRefreshLayout refrshlayout;
    TextView tvArea;
    TextView tvChoose;
    @BindView(R.id.et_search) EditText etSearch;

    private final String TAG = "CarChargeFragment";
    private CarChargeAdapter adapter;
    /**
     * The adapter's own list: here it is only cleared and refilled, never reassigned, since the
     * adapter keeps this reference.
     */
    private List<ChargeData.ListsBean> list = new ArrayList<>();
    /**
     * The last page-1 reply, with later pages' rows appended to its list; handed to the map
     * screen.
     */
    private ChargeData chargeData;
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * 1-based page number sent as offset; refresh, search and the filters reset it to 1, and
     * load-more adds 1 before loading.
     */
    private int page = 1;
    /* 筛选: 快慢充, 停车收费, 24小时 */
    private String ptype = "", chfeetype = "", boolH24 = "";

    public static CarChargeFragment newInstance() {
        return new CarChargeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carcharge, container, false);
        ButterKnife.bind(this, view);
        adapter = new CarChargeAdapter(R.layout.item_carcharge, list);
        // list.get(position) is read at click time, so position must index the current list;
        // nowlng and nowlat are sent empty, so no current position goes to the detail screen.
        adapter.setOnItemChildClickListener((adapter, v, position) -> {
            Intent intent = new Intent(getContext(), SiteDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            intent.putExtra("nowlng", "");
            intent.putExtra("nowlat", "");
            startActivity(intent);
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        refrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, so onNext replaces the rows rather than
                // appending.
                page = 1;
                load();
            }
        });
        refrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before load so the request asks for the next page, and onNext
                // appends because page is above 1.
                page++;
                load();
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            page = 1;
            load();
            // Any editor action reloads from page 1, but only IME_ACTION_SEARCH is reported as
            // handled, so other actions still get their default behaviour.
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        load();
        return view;
    }

    /** 电站列表: the page given by page; page 1 replaces the list. */
    private void load() {
        // offset carries the page number, not a row count: with page 3 the string ends "&limit=" +
        // pageSize + "&offset=3". Only querykey is Uri.encoded, since typed text may hold '&' or
        // '=' that would split the form; chfeetype and boolH24 are only "1" or empty.
        String info = "all=&stationType=1&chfeetype=" + chfeetype + "&runorNot=&nowlng=&nowlat=&areaid=&boolH24=" + boolH24
                + "&querykey=" + Uri.encode(etSearch.getText().toString()) + "&ptype=" + ptype + "&limit=" + pageSize + "&offset=" + page;
        RetrofitClient.getInstance(getContext()).initMap("http://www.charge-api.example:8010/wechatApi/carStationList", info, new BaseSubscriber<String>(getContext()) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "load()_onNext" + baseResponse.getData().toString());
                ChargeData data = new Gson().fromJson(baseResponse.getData().toString(), ChargeData.class);
                // page is read when the reply arrives, and that value decides whether this reply
                // replaces or appends.
                if (page == 1) {
                    chargeData = data;
                    list.clear();
                    refrshlayout.finishRefresh();
                } else {
                    // chargeData and list are separate lists filled from the same reply:
                    // chargeData gathers rows for the map button, list feeds the adapter.
                    chargeData.getLists().addAll(data.getLists());
                    refrshlayout.finishLoadMore();
                }
                list.addAll(data.getLists());
                // An empty first reply shows layout_empty; an empty later page leaves the rows
                // already shown.
                if (list.size() == 0) {
                    adapter.setEmptyView(R.layout.layout_empty, recyclerview);
                }
                // A full page means more may follow: with a page size of 10, a reply of 10 rows
                // keeps load-more on, while 7 rows turn it off until a later full page.
                refrshlayout.setEnableLoadMore(data.getLists().size() == pageSize);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "load()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "load()_onError");
                ToastUtils.showShort(e.message_response);
                // Both finish calls are made because the callback does not know whether a refresh
                // or a load-more started the request.
                refrshlayout.finishRefresh();
                refrshlayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "load()_onComplete");
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
                showChooseDialog(getActivity(), new OnItemListener() {
                    @Override
                    public void onClick(String type, String type2, String type3) {
                        // A type of "3" clears the charging-type filter and any other type is sent
                        // as it is; the other two filters are on only for "1".
                        ptype = "3".equals(type) ? "" : type;
                        chfeetype = "1".equals(type2) ? "1" : "";
                        boolH24 = "1".equals(type3) ? "1" : "";
                        page = 1;
                        load();
                    }

                    @Override
                    public void onCancle() {
                        // Cancelling the dialog clears all three filters and reloads, rather than
                        // only closing it.
                        ptype = chfeetype = boolH24 = "";
                        page = 1;
                        load();
                    }
                });
                break;
            case R.id.iv_map:
                Intent intent = new Intent(getContext(), SiteSearchActivity.class);
                intent.putExtra("statu", "1");
                // chargeData holds every page loaded so far, or null before the first successful
                // reply.
                intent.putExtra("data", chargeData);
                startActivity(intent);
                break;
            case R.id.iv_scan:
            case R.id.iv_scanner:
                // as the bottom bar's scan button (a click from inside this ButterKnife click would be dropped)
                MainFragment main = (MainFragment) getParentFragment();
                // The cast assumes the parent is a MainFragment; another parent throws
                // ClassCastException, and the button is looked up in the parent's view.
                main.onViewClicked(main.getView().findViewById(com.evlaVan.appmodule.R.id.re_scan));
                break;
        }
    }
}
