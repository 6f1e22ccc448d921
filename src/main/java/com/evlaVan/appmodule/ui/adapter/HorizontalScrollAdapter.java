/*
 * Pages a list of item groups. Each page is a RecyclerView built on demand in a four-column
 * vertical grid, showing one inner list through a HorizontalScrollItemAdapter. A tap on a grid
 * cell is passed to the single OnHorItemClickListener as the page index plus the cell's position
 * within that page. Pages are added to and removed from the pager's container directly, and the
 * page view itself is the key the pager tracks.
 */
package com.evlaVan.appmodule.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.android.library.base.divider.HorizontalDividerItemDecoration;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.bean.ItemBean;

import java.util.List;

public class HorizontalScrollAdapter extends PagerAdapter {
    private Context context;
    private OnHorItemClickListener mOnClickListener;
    private List<List<ItemBean>> maps;

    public void setHorItemClickListener(OnHorItemClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public HorizontalScrollAdapter(Context context, List<List<ItemBean>> maps) {
        this.context = context;
        this.maps = maps;
    }

    @Override
    public int getCount() {
        return maps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        RecyclerView rcyContent = new RecyclerView(context);
        GridLayoutManager mGrid = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        // Padding here is in raw pixels, so its size on screen varies with density, unlike the
        // dp-based divider below.
        rcyContent.setPadding(33,15,33,0);
        rcyContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.dp_10)
                .build());
        rcyContent.setLayoutManager(mGrid);
        HorizontalScrollItemAdapter horizontalScrollItemAdapter = new HorizontalScrollItemAdapter(context, maps.get(position));
        rcyContent.setAdapter(horizontalScrollItemAdapter);
        horizontalScrollItemAdapter.setOnItemClickLitener(new HorizontalScrollItemAdapter.OnItemClickLitener() {
            // position is the page index captured when the page was built. The listener field is
            // read at tap time, so a listener set after pages exist still gets clicks.
            public void onItemClick(View view, int position1) {

               if (null != mOnClickListener)
                   mOnClickListener.onItemClick(position, position1);

            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        container.addView(rcyContent);
        return rcyContent;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void startToActivity( Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so comparing identity is enough.
        return view == object;
    }

    /**
     * 创建一个回调接口
     */
    public interface OnHorItemClickListener {
        void onItemClick(int pagePosition, int itemPosotion);
    }
}
