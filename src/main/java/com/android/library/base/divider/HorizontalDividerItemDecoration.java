/*
 * Draws a flat divider of one colour and thickness under every row of a vertical RecyclerView
 * except the last. getItemOffsets reserves the gap below each row and onDraw paints a rectangle
 * into that same gap, so both must use the same mSize and the same last-row test. The Builder
 * holds the context only to resolve resource ids into a colour and a pixel size before build().
 */
package com.android.library.base.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain divider of one colour and height between the rows of a vertical list.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSize;

    private HorizontalDividerItemDecoration(int color, int size) {
        mPaint.setColor(color);
        mSize = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last adapter position gets no bottom offset; with 5 items, positions 0 to 3 get
        // mSize and position 4 gets 0.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? mSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are walked, so only visible rows get a divider painted.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                int top = child.getBottom();
                // The rectangle starts at the child's bottom edge and fills the mSize gap left by
                // getItemOffsets, inset by the parent's left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Left unset it stays 0, which Paint draws as fully transparent.
         */
        private int mColor;
        /**
         * Default thickness is 1 pixel.
         */
        private int mSize = 1;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder colorResId(int colorResId) {
            return color(ContextCompat.getColor(mContext, colorResId));
        }

        public Builder sizeResId(int sizeResId) {
            // getDimensionPixelSize rounds the dimension to whole pixels.
            mSize = mContext.getResources().getDimensionPixelSize(sizeResId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(mColor, mSize);
        }
    }
}
