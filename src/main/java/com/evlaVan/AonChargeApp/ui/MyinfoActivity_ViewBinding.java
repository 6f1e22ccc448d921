/*
 * Binds MyinfoActivity's recyclerview and refrshlayout fields to the views with those ids, and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches a given view. unbind works once: it drops the target and nulls
 * both fields, and a second call throws IllegalStateException.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyinfoActivity_ViewBinding implements Unbinder {
  private MyinfoActivity target;

  @UiThread
  public MyinfoActivity_ViewBinding(MyinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyinfoActivity_ViewBinding(MyinfoActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refrshlayout = Utils.findRequiredViewAsType(source, R.id.refrshlayout, "field 'refrshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refrshlayout = null;
  }
}
