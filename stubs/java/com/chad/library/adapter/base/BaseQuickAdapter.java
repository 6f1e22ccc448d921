// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Rows of mLayoutResId bound by convert(); when data is empty and an empty view is set, that view is the only row; the footers follow the rows. K must be BaseViewHolder. */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0, EMPTY = 1, FOOTER = 2;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private FrameLayout mEmptyLayout;
    private LinearLayout mFooterLayout;
    private boolean mFooterViewAsFlow;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(view.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // sized like the empty layout; its params are changed in place as they may hold the row's holder
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            mEmptyLayout.getLayoutParams().width = lp.width;
            mEmptyLayout.getLayoutParams().height = lp.height;
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(footer.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** true: in a grid the footer takes one cell; false: a full row. */
    public void setFooterViewAsFlow(boolean flow) {
        mFooterViewAsFlow = flow;
    }

    private boolean showEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? EMPTY : position < mData.size() ? ITEM : FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = viewType == EMPTY ? mEmptyLayout : viewType == FOOTER ? mFooterLayout
                : LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.mAdapter = this;
        if (viewType == ITEM && mOnItemClickListener != null) {
            view.setOnClickListener(v -> mOnItemClickListener.onItemClick(this, v, holder.getLayoutPosition()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == ITEM) {
            convert(holder, mData.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == ITEM || type == FOOTER && mFooterViewAsFlow ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
