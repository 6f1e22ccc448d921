/*
 * Connects the three views that OrderStreamActivity marks with BindView to their layout ids, and
 * clears them again on unbind.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderStreamActivity_ViewBinding implements Unbinder {
  private OrderStreamActivity target;

  @UiThread
  public OrderStreamActivity_ViewBinding(OrderStreamActivity target) {
    // Without a given root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStreamActivity_ViewBinding(OrderStreamActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.text_right = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'text_right'", TextView.class);
    target.refrshlayout = Utils.findRequiredViewAsType(source, R.id.refrshlayout, "field 'refrshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStreamActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.text_right = null;
    target.refrshlayout = null;
  }
}
