/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, under a toolbar
 * whose back icon closes the screen. initData connects the adapter to the shared list. A pull
 * resets page and calls refresh. A load-more gesture increments page and calls loadMore unless one
 * is already pending. refresh replaces the list with the first page and switches load-more by page
 * size. loadMore appends, and on an empty, unparsable or failed result it steps page back so the
 * same page is asked for again. onResume calls refresh whenever the screen returns to the front
 * while isLoad is false.
 */
package com.evlaVan.AonChargeApp.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.MyorderAdapter;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.MyorderData;
import com.evlaVan.AonChargeApp.bean.RefundData;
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

public class MyorderActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refrshlayout)
    SmartRefreshLayout refrshlayout;
    private final String TAG = "RefundActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        initData();
    }

    private MyorderAdapter adapter;
    /**
     * The adapter is built over this exact list instance, so it must be changed in place with
     * clear and addAll rather than replaced.
     */
    private List<MyorderData.ListBean> list = new ArrayList<>();
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * Page number sent as the offset by loadMore. The load-more listener increments it before the
     * request, and the failure paths decrement it.
     */
    private int page = 1;
    /**
     * Blocks overlapping loadMore requests, and is cleared on every onNext and onError path.
     */
    private boolean isLoading;

    private void initData() {
        InitToolbar().setToolbarTitle("我的订单").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });
        adapter = new MyorderAdapter(R.layout.item_myorder, list);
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
                // A second gesture while a request is pending is ignored, so page does not advance
                // twice; for example, while page 2 is loading, it stays 2.
                if (isLoading) return;
                page++;
                loadMore();
            }
        });
        // With no saved user id, only the loading indicator is shown and no request is sent.
        // Otherwise the first page is fetched at once.
        if (TextUtils.isEmpty(getSavedUserId())) {
            showLoading();
        } else {
            refresh();
        }
    }

    public String getSavedUserId() {
        // Concatenating with an empty string converts whatever getData returns into a String.
        return "" + ListDataSave.getData(this, "userId", "");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unless isLoad is set, the first page is reloaded every time the activity comes back to
        // the front.
        if(isLoad)
            return;
        refresh();
    }

    boolean isLoad=false;
    RefundData refundData;
    private void refresh() {
        page = 1;
        // The offset is fixed at 1, matching the page reset just above.
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&limit="+pageSize + "&offset="+1;
        RetrofitClient.getInstance(MyorderActivity.this).initMap("http://www.service.example:8010/wechatApi/myOrderro", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "refresh()_onNext" + baseResponse.getData().toString());
                if (!TextUtils.isEmpty(baseResponse.getData().toString())) {
                    MyorderData myorderData = new Gson().fromJson(baseResponse.getData().toString(), MyorderData.class);
                    if (myorderData != null) {
                        // A missing list only stops the refresh spinner, and the old items remain.
                        if(myorderData.getList()==null) {
                            refrshlayout.finishRefresh();
                            return;
                        }
                        if (myorderData.getList().size() == 0) {
                            //无数据时显示空布局
                            adapter.setEmptyView(R.layout.layout_empty, recyclerview);
                        }
                        list.clear();
                        list.addAll(myorderData.getList());
                        adapter.notifyDataSetChanged();

                        if (refrshlayout != null) {
                            refrshlayout.finishRefresh();

                            // A full page keeps load-more on and a shorter page turns it off; if
                            // pageSize were 10, 10 items enable it and 4 disable it.
                            if (myorderData.getList().size() == pageSize) {
                                refrshlayout.setEnableLoadMore(true);
                            } else if (myorderData.getList().size() < pageSize) {
                                refrshlayout.setEnableLoadMore(false);
                            }
                        }

                    } else {
                        ToastUtils.showShort("暂无数据");
                        // An unparsable result still stops the spinner, so the pull gesture does
                        // not hang.
                        refrshlayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "refresh()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "refresh()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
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
        isLoading = true;
        // The offset is the already-incremented page, so the second page sends offset=2.
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&limit=" + pageSize + "&offset=" + page;
        RetrofitClient.getInstance(MyorderActivity.this).initMap("http://www.service.example:8010/wechatApi/myOrderro", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "loadMore()_onNext" + baseResponse.getData().toString());
                if (!TextUtils.isEmpty(baseResponse.getData().toString())) {
                    MyorderData myorderData = new Gson().fromJson(baseResponse.getData().toString(), MyorderData.class);
                    // Both a null parse and a null list count as no data and go to the rollback
                    // branch.
                    if (myorderData != null && myorderData.getList() != null) {
                        list.addAll(myorderData.getList());
                        refrshlayout.finishLoadMore();
                        if (myorderData.getList().size() < pageSize) {
                            refrshlayout.setEnableLoadMore(false);
                        } else {
                            refrshlayout.setEnableLoadMore(true);
                        }
                        isLoading = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort("暂无数据");
                        // Steps page back so the next gesture asks for the same page again; for
                        // example, if page 3 fails, page returns to 2 and the next trigger
                        // requests 3.
                        page--;
                        refrshlayout.finishLoadMore();
                        isLoading = false;
                    }
                } else {
                    // An empty data string is treated like an empty page: the page is rolled back
                    // and the spinner is stopped.
                    page--;
                    refrshlayout.finishLoadMore();
                    isLoading = false;
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "loadMore()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "loadMore()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
                page--;
                if (refrshlayout != null) {
                    // Passing false marks the load as failed, and re-enabling load-more lets the
                    // user retry the rolled-back page.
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
