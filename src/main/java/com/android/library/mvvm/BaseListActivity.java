package com.android.library.mvvm;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.R;
import com.android.library.constant.Constant;
import com.android.library.loadsir.EmptyCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.SuccessCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A paged list: pull to refresh loads page 1 again, loading more asks for the next page; the
 * subclass makes the adapter and asks its view model for {@code page} in getRemoteData(), whose
 * answer comes back through setData(List).
 */
public abstract class BaseListActivity<VM extends BaseViewModel> extends BaseActivity<VM> {
    protected int page = 1;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter mAdapter;

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void getRemoteData();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getRemoteData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.swipeLayout);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration decoration = itemDecoration();
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mAdapter = createAdapter();
        mAdapter.setOnItemClickListener(this::OnItemClickListenered);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            getRemoteData();
        });
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            getRemoteData();
        });
    }

    @Override
    protected void initData() {
        // a finished request, answered or not, ends the pull
        mViewModel.getLoad().observe(this, event -> {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        });
    }

    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
    }

    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    /** One page of rows: page 1 replaces the list, a later page is added to it. */
    @SuppressWarnings("unchecked")
    protected void setData(List data) {
        if (page == 1) {
            mAdapter.getData().clear();
        }
        if (data != null) {
            mAdapter.getData().addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setEnableLoadMore(data != null && data.size() >= Constant.PAGE_SIZE);
        if (mLoadService != null) {
            mLoadService.showCallback(mAdapter.getData().isEmpty() ? EmptyCallBack.class : SuccessCallback.class);
        }
    }
}
