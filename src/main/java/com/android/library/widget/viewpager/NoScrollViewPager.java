/*
 * A ViewPager whose swipe paging is gated by isScroll, which is false until setScroll(true) is
 * called; while it is false, no touch can start a drag, so touch never changes the page.
 */
package com.android.library.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    /**
     * 滚动开关设置
     */
    private boolean isScroll = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is off, returning false leaves every touch to the child views.
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * While scrolling is off, returning true consumes the touch here without starting a drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
