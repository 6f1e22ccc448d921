/*
 * Wraps one row view; each setter looks its view up by id on every call, so a missing id throws
 * NullPointerException and a wrong view type throws ClassCastException.
 */
package com.evlaVan.appmodule.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of ReBaseRecyclerAdapter, with chainable setters by view id.
 */
public class ReViewHolder extends RecyclerView.ViewHolder {

    public ReViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns this so setters chain, e.g. holder.setText(a, s).setImageResource(b, r).
     */
    public ReViewHolder setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public ReViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        return this;
    }
}
