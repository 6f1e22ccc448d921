/*
 * Binds the fragment's recyclerview and refrshlayout fields to their views by id, and sets them
 * back to null on unbind.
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

public class BicycleTerminalFragment_ViewBinding implements Unbinder {
  private BicycleTerminalFragment target;

  @UiThread
  public BicycleTerminalFragment_ViewBinding(BicycleTerminalFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type, so the layout must
    // contain both ids.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refrshlayout = Utils.findRequiredViewAsType(source, R.id.refrshlayout, "field 'refrshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BicycleTerminalFragment target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refrshlayout = null;
  }
}
