/*
 * Shows the user's news items in a paged list with pull-to-refresh and pull-up loading. refresh
 * and loadMore post the same query (userId, page size, current page) to one news endpoint and
 * parse the JSON payload with Gson into NewsData. refresh replaces the shared list with the
 * result; loadMore appends to it. The page counter is reset to 1 by pull-to-refresh, raised before
 * each load-more, and lowered again when a load-more returns nothing or fails. A page shorter than
 * pageSize turns load-more off, and isLoading stops a second load-more from starting while one is
 * pending.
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
import com.evlaVan.AonChargeApp.adapter.NewsAdapter;
import com.evlaVan.AonChargeApp.base.BaseFragment;
import com.evlaVan.AonChargeApp.bean.NewsData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.ui.NewsDetailActivity;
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

public class NewsFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recyclerview)  RecyclerView        recyclerview;
    @BindView(R.id.refrshlayout)  SmartRefreshLayout  refrshlayout;

    private final String TAG = "NewsFragment";
    /**
     * Built on the same list object, so the list must be changed in place, with clear and addAll,
     * and then notifyDataSetChanged called.
     */
    private NewsAdapter adapter;
    private   List<NewsData.ListsBean> list=new ArrayList<>();
    /*当前页每页条数*/
    private int pageSize=Constants.PAGE_SIZE;
    /*第几页*/
    private int page=1;
    /**
     * True from the start of a load-more request until any of its outcomes is handled.
     */
    private boolean isLoading;

    private void initData(View v) {
        InitToolbar(v).setToolbarTitle("新闻活动");
        adapter = new NewsAdapter(R.layout.item_news, list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                // The clicked position indexes list directly to pick the item id passed to
                // NewsDetailActivity.
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        refrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page first makes every pull-to-refresh fetch the first page.
                page = 1;
                refresh();
            }
        });
        refrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                if (isLoading){
                    return;
                }
                // page rises before the request, and loadMore lowers it again on an empty or
                // failed response. With page 1 shown, a pull makes page 2; if that fails, page
                // returns to 1 and the next pull asks for 2 again.
                page++;
                loadMore();
            }
        });
        // Without a userId nothing is fetched and the list stays empty.
        if (TextUtils.isEmpty(getUserId())) {
            showLoginPrompt();
        }else {
            refresh();
        }
    }
  /**下拉刷新*/
    private void refresh(){
        // The page number, not an item offset, goes in offset: for example page 3 with a page size
        // of 10 sends limit=10&offset=3.
        String info ="userId="+ListDataSave.getData(getContext(), "userId","")+"&limit="+pageSize+"&offset="+page;
        RetrofitClient.getInstance(getContext()).initMap("http://api.evcharge.example:8010/wechatApi/myNews", info, new BaseSubscriber<String>(getContext()) {
            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                Log.e(TAG,"refresh()_onNext" + baseResponse.getData().toString());
              // An empty payload only stops the refresh animation; the current items stay.
              if (!TextUtils.isEmpty(baseResponse.getData().toString())){
                  NewsData newsData = new Gson().fromJson(baseResponse.getData().toString(), NewsData.class);
                  if (newsData!=null){
                      // A missing lists field also keeps the current items and just ends the
                      // refresh.
                      if (newsData.getLists()==null){
                          if (refrshlayout!=null){
                              refrshlayout.finishRefresh();
                          }
                          return;
                      }
                      // The empty layout is attached, and the list is still cleared below, so old
                      // items disappear.
                      if (newsData.getLists().size()==0){
                          adapter.setEmptyView(R.layout.layout_empty,recyclerview);
                      }
                      list.clear();
                      list.addAll(newsData.getLists());
                      adapter.notifyDataSetChanged();
                      if (refrshlayout!=null){
                          refrshlayout.finishRefresh();
                          //设置是否可以加载更多
                          if (newsData.getLists().size()==pageSize){
                              refrshlayout.setEnableLoadMore(true);
                          }else if (newsData.getLists().size()<pageSize ) {
                              refrshlayout.setEnableLoadMore(false);
                          }
                      }
                  }else {
                      // Parsing gave no object, so the user is told there is no data and the old
                      // items stay.
                      ToastUtils.showShort("暂无数据");
                      if (refrshlayout!=null){
                          refrshlayout.finishRefresh();
                      }
                  }
              }else if (refrshlayout!=null){
                  refrshlayout.finishRefresh();
              }
            }

            @Override
            public void onReStart() {
                Log.e(TAG,"refresh()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG,"refresh()_onError");
                // On error the refresh animation stops and the current items remain.
                ToastUtils.showShort(responseThrowable.message_response);
                if (refrshlayout!=null){
                    refrshlayout.finishRefresh();
                }
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"refresh()_onComplete");
            }
        });
    }
    /**加载更多*/
    private void loadMore(){
        // Cleared again in both onNext branches and in onError.
        isLoading=true;
        String info ="userId="+ListDataSave.getData(getContext(), "userId","")+"&limit="+pageSize+"&offset="+page;
        RetrofitClient.getInstance(getContext()).initMap("http://api.evcharge.example:8010/wechatApi/myNews", info, new BaseSubscriber<String>(getContext()) {
            @Override
            public void onNext(BaseResponse<String> baseResponse) {
             Log.e(TAG,"loadMore()_onNext" + baseResponse.getData().toString());
                // An empty payload is treated like a failed parse, so both reach the rollback
                // branch.
                NewsData newsData = TextUtils.isEmpty(baseResponse.getData().toString()) ? null
                        : new Gson().fromJson(baseResponse.getData().toString(), NewsData.class);
                if (newsData!=null && newsData.getLists()!=null){
                   // New items are appended after the ones already shown.
                   list.addAll(newsData.getLists());
                    refrshlayout.finishLoadMore();
                    // A short page ends paging; a full one allows another pull.
                    if (newsData.getLists().size() < pageSize) {
                        refrshlayout.setEnableLoadMore(false);
                    } else {
                        refrshlayout.setEnableLoadMore(true);
                    }
                    isLoading=false;
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showShort("暂无数据");
                    // Undo the increment from onLoadMore so the same page is requested next time.
                    page--;
                    // Passing false ends the load-more animation as unsuccessful.
                    refrshlayout.finishLoadMore(false);
                    isLoading=false;
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG,"loadMore()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG,"loadMore()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
                if (refrshlayout!=null){
                    refrshlayout.finishLoadMore(false);
                    // Load-more is re-enabled so the user can pull again for the page that failed.
                    refrshlayout.setEnableLoadMore(true);
                }
                page--;
                isLoading=false;
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"loadMore()_onComplete");
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must happen before initData, which uses recyclerview and refrshlayout.
        unbinder = ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

}
