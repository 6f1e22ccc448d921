/*
 * Connects NewsDetailActivity's annotated fields to views in its layout and routes clicks on
 * bt_add to onViewClicked, then undoes both in unbind. The one-argument constructor searches from
 * the window's decor view, so the content view must already be set. Every lookup is required and
 * typed, so a missing or wrongly typed view fails at bind time instead of leaving a null field.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields are cleared.
   */
  private View btAddView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", TextView.class);
    // Found once as a plain View, then cast for the field and reused for the listener, so both
    // refer to the same button.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    btAddView = view;
    // DebouncingOnClickListener ignores further taps until the current one is handled, so a quick
    // double tap starts one RechargeActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.btTitle = null;
    target.btAdd = null;
    target.tvTime = null;
    target.iv_bg = null;

    btAddView.setOnClickListener(null);
    btAddView = null;
  }
}
