/*
 * Binds ApplyBackActivity's annotated view fields by id and routes clicks on the submit button to
 * onViewClicked. The constructor looks up each view under the given root and fails if a view is
 * missing or has the wrong type. unbind nulls every bound field and detaches the click listener,
 * and it can succeed only once.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class ApplyBackActivity_ViewBinding implements Unbinder {
  private ApplyBackActivity target;

  private View buttonView;

  @UiThread
  public ApplyBackActivity_ViewBinding(ApplyBackActivity target) {
    // The one-argument form uses the window's decor view as the root, so the layout must already
    // be set, as it is when onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyBackActivity_ViewBinding(final ApplyBackActivity target, View source) {
    this.target = target;

    View view;
    target.tv_sxf = Utils.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tv_sxf'", TextView.class);
    target.tv_premain = Utils.findRequiredViewAsType(source, R.id.tv_premain, "field 'tv_premain'", TextView.class);
    target.tv_refundableAmount = Utils.findRequiredViewAsType(source, R.id.tv_refundableAmount, "field 'tv_refundableAmount'", TextView.class);
    target.tv_invoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoiceMoney, "field 'tv_invoiceMoney'", TextView.class);
    target.tv_sjtk = Utils.findRequiredViewAsType(source, R.id.tv_sjtk, "field 'tv_sjtk'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_more = Utils.findRequiredViewAsType(source, R.id.et_more, "field 'et_more'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    // The button is kept here so unbind can still remove its listener after the activity's field
    // is cleared.
    buttonView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBackActivity target = this.target;
    // Because target is nulled just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sxf = null;
    target.tv_premain = null;
    target.tv_refundableAmount = null;
    target.tv_invoiceMoney = null;
    target.tv_sjtk = null;
    target.et_money = null;
    target.et_more = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
