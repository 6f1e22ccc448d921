/*
 * Shows the saved user's account-detail records as a paged list, with pull-to-refresh, pull-up
 * paging and a category filter. initData builds the picker, toolbar, adapter and refresh
 * listeners, then fetches the first page only if a user id is saved; onResume fetches it again.
 * refresh replaces the list with the first page, loadMore appends the next one, and
 * refresh(String) reloads the first page for a category picked in the filter. The fields page,
 * payType and isLoading are shared by these paths, so later pages keep the page number and
 * category of the last reload, and a new pull-up is ignored while one is pending.
 */
package com.evlaVan.AonChargeApp.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.OrderStreamAdapter;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.OrderStreamData;
import com.evlaVan.AonChargeApp.bean.RefundData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderStreamActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.refrshlayout)
    SmartRefreshLayout refrshlayout;
    /**
     * Built over the same list object that the responses clear and fill, so every update changes
     * the list in place and then calls notifyDataSetChanged.
     */
    private OrderStreamAdapter adapter;
    private final String TAG = "OrderStreamActivity";
    /**
     * Set at the start of loadMore and cleared on every reply and error path in it; onLoadMore
     * ignores pulls while it is true.
     */
    private boolean isLoading;
    /**
     * Built in initPayTypeOptionPicker; the filter button shows it only when it is non-null.
     */
    private OptionsPickerView pvOptionsPayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Runs first, so the picker exists before the filter button can be tapped.
        initPayTypeOptionPicker();
        InitToolbar().setToolbarTitle("全部").setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });
        text_right.setVisibility(View.VISIBLE);
        text_right.setText("筛选");

        text_right.setTextColor(getResources().getColor(R.color.white));
        text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pvOptionsPayType != null) {
                    pvOptionsPayType.show();
                }
            }
        });
        // list is a field initializer, so it is already non-null here even though it is declared
        // further down.
        adapter = new OrderStreamAdapter(R.layout.item_orderstream, list);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        refrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // refresh resets page as well; setting it here also covers the moment before the
                // request is sent.
                page = 1;
                refresh();
            }
        });
        refrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A pull that arrives while a previous page is still loading is dropped without
                // changing page.
                if (isLoading) {
                    return;
                }
                // page moves forward before the request; each failure path in loadMore steps it
                // back.
                page++;
                loadMore();
            }
        });
        // With no saved user id, only the loading indicator is shown and no request is sent.
        if (TextUtils.isEmpty(getSavedUserId())) {
            showLoading();
        } else {
            refresh();
        }

    }

    public String getSavedUserId() {
        // Appending an empty string turns whatever getData returns into a String for the emptiness
        // check.
        return ListDataSave.getData(this, "userId", "") + "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unless isLoad is set, every return to this screen reloads the first page with the
        // current category.
        if (isLoad) {
            return;
        }
        refresh();
    }

    /**
     * Reloads the first page with the category kept in payType, replacing all rows shown so far.
     */
    private void refresh() {
        page = 1;
        // offset carries a page number, not a row count: the first page is always 1, and loadMore
        // sends page (2, 3, ...) in the same place.
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&limit=" + pageSize + "&offset=" + 1 + "&payType=" + payType;
        RetrofitClient.getInstance(this).initMap("http://api.charging.example:8010/wechatApi/accountDetail", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "refresh()_onNext" + baseResponse.getData().toString());
                // An empty reply only stops the refresh spinner; the rows on screen stay as they
                // were.
                if(TextUtils.isEmpty(baseResponse.getData().toString())){
                    refrshlayout.finishRefresh();
                    return;
                }
                OrderStreamData data = new Gson().fromJson(baseResponse.getData().toString(), OrderStreamData.class);
                if (data != null) {
                    if(data.getLists()==null){
                        refrshlayout.finishRefresh();
                        return;
                    }
                    // The empty view is set, and the list is still cleared below, so old rows
                    // disappear.
                    if (data.getLists().size() == 0) {
                        //没有数据显示
                        adapter.setEmptyView(R.layout.layout_empty, recyclerview);
                    }
                    list.clear();
                    list.addAll(data.getLists());
                    adapter.notifyDataSetChanged();
                    if (refrshlayout != null) {
                        refrshlayout.finishRefresh();
                        // Load-more stays on only after a full page: with a page size of 10, 10
                        // rows enable it and 7 rows disable it, as no further page is expected.
                        if (data.getLists().size() == pageSize) {
                            refrshlayout.setEnableLoadMore(true);
                        } else if (data.getLists().size() < pageSize) {
                            refrshlayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    // A null parse result keeps the current rows and only shows a toast.
                    ToastUtils.showShort("暂无数据");
                    refrshlayout.finishRefresh();
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "refresh()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "refresh()_onError");
                // On error the rows stay as they were and only the spinner is stopped.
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

    /**
     * Stores the category in payType before requesting, so later loadMore calls and plain
     * refreshes keep this filter; page is not reset here, the picker callback does that.
     */
    private void refresh(String orderType) {
        payType = orderType;
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&limit=" + pageSize + "&offset=" + 1 + "&payType=" + orderType;
        RetrofitClient.getInstance(this).initMap("http://api.charging.example:8010/wechatApi/accountDetail", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "refresh()_onNext" + baseResponse.getData().toString());
                if(TextUtils.isEmpty(baseResponse.getData().toString())){
                    refrshlayout.finishRefresh();
                    return;
                }
                OrderStreamData data = new Gson().fromJson(baseResponse.getData().toString(), OrderStreamData.class);
                if (data != null) {
                    if(data.getLists()==null){
                        refrshlayout.finishRefresh();
                        return;
                    }
                    if (data.getLists().size() == 0) {
                        //没有数据显示
                        adapter.setEmptyView(R.layout.layout_empty, recyclerview);
                    }
                    list.clear();
                    list.addAll(data.getLists());
                    adapter.notifyDataSetChanged();
                    if (refrshlayout != null) {
                        refrshlayout.finishRefresh();
                        if (data.getLists().size() == pageSize) {
                            refrshlayout.setEnableLoadMore(true);
                        } else if (data.getLists().size() < pageSize) {
                            refrshlayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    ToastUtils.showShort("暂无数据");
                    refrshlayout.finishRefresh();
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

    /**
     * Fetches the page number in page and appends its rows to list, keeping the category in
     * payType.
     */
    private void loadMore() {
        isLoading = true;
        // Example: after one pull-up page is 2, so this asks for offset=2 with the same limit and
        // category.
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&limit=" + pageSize + "&offset=" + page + "&payType=" + payType;
        RetrofitClient.getInstance(this).initMap("http://api.charging.example:8010/wechatApi/accountDetail", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "loadMore()_onNext" + baseResponse.getData().toString());
                if(TextUtils.isEmpty(baseResponse.getData().toString())){
                    // Steps page back so the next pull-up asks for the same page again.
                    page--;
                    refrshlayout.finishLoadMore();
                    isLoading = false;
                    return;
                }
                OrderStreamData data = new Gson().fromJson(baseResponse.getData().toString(), OrderStreamData.class);
                // Only a parsed reply with a non-null row list is appended; anything else is
                // treated as no data.
                if (data != null && data.getLists() != null) {
                    list.addAll(data.getLists());
                    refrshlayout.finishLoadMore();
                    // A short page means the end was reached, so further pulls are turned off; a
                    // full page keeps them on.
                    if (data.getLists().size() < pageSize) {
                        refrshlayout.setEnableLoadMore(false);
                    } else {
                        refrshlayout.setEnableLoadMore(true);
                    }
                    // Cleared before the adapter update so the next pull-up is accepted.
                    isLoading = false;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("暂无数据");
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
                // Undoes the increment from onLoadMore, so a retry requests the same page.
                page--;
                if (refrshlayout != null) {
                    // Ends the footer as failed and keeps load-more on so the user can pull again.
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


    private Dialog bgSetDialog;
    RefundData ud;
    /**
     * The single row list shared by the adapter and all three load paths.
     */
    private List<OrderStreamData.ListsBean> list = new ArrayList<>();
    /**
     * Sent as limit and also used as the full-page size that decides whether load-more stays on.
     */
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * The last page requested; it is 1 after a reload and grows by one per pull-up.
     */
    private int page = 1;
    private String payType = ""; // the kind chosen in the filter, "" = all

    boolean isLoad = false;

    /**
     * Builds the single-level category picker; picking entry n (counted from 0) reloads the first
     * page with payType n + 1.
     */
    private void initPayTypeOptionPicker() {// 条件选择器初始化
        final ArrayList<String> nameValue = new ArrayList<>();
        nameValue.add("充电");
        nameValue.add("充值");
        nameValue.add("退款");
        nameValue.add("欠费补缴");


        pvOptionsPayType = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                page = 1;
                // Example: picking the third entry (index 2) sends payType "3".
                refresh((option1 + 1) + "");


            }
        })
                .setTitleText("选择分类")
                .setContentTextSize(20)
                .setDividerColor(Color.GRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.black))
                .setCancelColor(Color.BLUE)
                .setSubmitColor(Color.BLUE)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        pvOptionsPayType.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });

        // One flat list of four entries, so only option1 is meaningful in the callback.
        pvOptionsPayType.setPicker(nameValue);//一级选择器


    }
}
