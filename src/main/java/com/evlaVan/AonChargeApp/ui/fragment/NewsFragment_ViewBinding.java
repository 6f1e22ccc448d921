/*
 * Binds NewsFragment's list and refresh layout fields to views found by id in the inflated layout,
 * and clears those fields again on unbind.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refrshlayout = Utils.findRequiredViewAsType(source, R.id.refrshlayout, "field 'refrshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Because target is nulled first, a second unbind throws. The fragment's view fields are then
    // cleared so they stop referring to the released layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refrshlayout = null;
  }
}
