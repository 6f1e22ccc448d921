package com.android.library.widget.tab;

/**
 * The bottom tab bar's listener type.
 */
public class BottomBar {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
