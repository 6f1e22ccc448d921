/*
 * Connects RechargeCardDetailActivity's bound fields to views in its layout, and sends clicks on
 * tv_reset, button_unbind and button_cancel to its onViewClicked through debounced listeners.
 * Every view is looked up as required, so a layout missing any of these ids fails when the binding
 * is built. unbind sets the activity fields to null first, then removes the three listeners
 * through the references this object keeps.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class RechargeCardDetailActivity_ViewBinding implements Unbinder {
  private RechargeCardDetailActivity target;

  /**
   * The three click targets are kept here so their listeners can still be removed after the
   * activity's fields are cleared.
   */
  private View tvReset;

  private View buttonUnbind;

  private View buttonCancel;

  @UiThread
  public RechargeCardDetailActivity_ViewBinding(RechargeCardDetailActivity target) {
    // Searches the decor view, so setContentView must run before binding, as it does in
    // RechargeCardDetailActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCardDetailActivity_ViewBinding(final RechargeCardDetailActivity target,
          View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvReset = view;
    // DebouncingOnClickListener ignores a click that arrives in the same frame as one it has
    // already handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_unbind, "field 'buttonUnbind' and method 'onViewClicked'");
    target.buttonUnbind = Utils.castView(view, R.id.button_unbind, "field 'buttonUnbind'", Button.class);
    buttonUnbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    buttonCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCardDetailActivity target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvType = null;
    target.tvReset = null;
    target.buttonUnbind = null;
    target.buttonCancel = null;

    tvReset.setOnClickListener(null);
    tvReset = null;
    buttonUnbind.setOnClickListener(null);
    buttonUnbind = null;
    buttonCancel.setOnClickListener(null);
    buttonCancel = null;
  }
}
