/*
 * Puts the refresh layout of MyOrderListActivity into its field when constructed and sets that
 * field back to null in unbind.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout to the field named swipeLayout. There are no click handlers, so unbind
 * only clears that field.
 */
public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // Looks the view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
  }
}
