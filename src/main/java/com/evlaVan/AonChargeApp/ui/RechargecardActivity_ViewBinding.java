/*
 * Binds RechargecardActivity's three annotated view fields by id and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. findRequiredViewAsType throws
 * with the quoted field description when an id is missing or its view has the wrong type.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargecardActivity_ViewBinding implements Unbinder {
  private RechargecardActivity target;

  @UiThread
  public RechargecardActivity_ViewBinding(RechargecardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargecardActivity_ViewBinding(RechargecardActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.linear_bind = Utils.findRequiredViewAsType(source, R.id.linear_bind, "field 'linear_bind'", LinearLayout.class);
    target.refrshlayout = Utils.findRequiredViewAsType(source, R.id.refrshlayout, "field 'refrshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargecardActivity target = this.target;
    // target is nulled before the fields, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.linear_bind = null;
    target.refrshlayout = null;
  }
}
