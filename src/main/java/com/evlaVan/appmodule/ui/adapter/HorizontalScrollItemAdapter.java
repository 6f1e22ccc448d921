/*
 * Shows one group of ItemBean entries as grid cells, each an image and a title from vertical_item
 * bound through ButterKnife. Here the item's icon value is used as a drawable resource id. Click
 * and long-click callbacks go to one OnItemClickLitener. It must be set before rows are bound,
 * because onBindViewHolder attaches listeners only when one is present.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.R2;
import com.evlaVan.appmodule.ui.bean.ItemBean;

import java.util.List;

public class HorizontalScrollItemAdapter extends RecyclerView.Adapter<HorizontalScrollItemAdapter.HorizontalItemHolder> {
    private Context context;
    private List<ItemBean> itemBeans;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public HorizontalScrollItemAdapter(Context context, List<ItemBean> itemBeans) {
        this.context = context;
        this.itemBeans = itemBeans;
    }

    @Override
    public HorizontalItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vertical_item, parent, false);
        HorizontalItemHolder horizontalItemHolder = new HorizontalItemHolder(view);
        return horizontalItemHolder;
    }

    @Override
    public void onBindViewHolder(final HorizontalItemHolder viewHolder, int position) {

        viewHolder.setItem(itemBeans.get(position));
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time instead of being captured at bind, so it
                    // stays correct after items move without a rebind.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view can still
                    // deliver a normal click on release.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the number of cells on this page.
        return itemBeans.size();
    }

    protected class HorizontalItemHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.verticalImgView)
        ImageView verticalImgView;
        @BindView(R2.id.verticalText)
        TextView verticalText;

        public HorizontalItemHolder(View itemView) {
            super(itemView);
            // Fills both fields once per created holder, so setItem can reuse them on every
            // rebind.
            ButterKnife.bind(this, itemView);
        }

    public void setItem(ItemBean imgItem) {

        verticalImgView.setImageResource(imgItem.getIcon());
        verticalText.setText(imgItem.getTitle());
    }

}

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickLitener {
        /**
         * position is the layout position at the moment of the tap.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
