/*
 * Inflates one layout per row and wires the row tap when the holder is created. On each bind it
 * hands convert the item, its position and whether the list is currently scrolling.
 */
package com.evlaVan.appmodule.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one item layout: subclasses fill each row in convert, and a tap on a row
 * reaches the OnItemClickListener.
 */
public abstract class ReBaseRecyclerAdapter<T> extends RecyclerView.Adapter<ReViewHolder> {
    protected Context mContext;
    protected List<T> mData;
    private final int layoutId;
    /**
     * Set only in onAttachedToRecyclerView; until then a tap passes a null parent and isScrolling
     * is false.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, android.view.View view, int position);
    }

    public ReBaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    public abstract void convert(ReViewHolder holder, T item, int position, boolean isScrolling);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ReViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReViewHolder holder = new ReViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, not when the holder is made, because a holder
                // is reused for other rows.
                listener.onItemClick(recyclerView, v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReViewHolder holder, int position) {
        // isScrolling is true while the list is dragged or settling, so convert can defer costly
        // work such as loading images.
        convert(holder, mData.get(position), position, recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public int getItemCount() {
        // mData is the caller's list, held by reference, so changes to it show only after a notify
        // call, and a null list throws here.
        return mData.size();
    }
}
