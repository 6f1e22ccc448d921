/*
 * Connects PrerechargeActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id in the source view and stores it in the matching field,
 * failing if a required view is absent. It then gives bt_charge and button click listeners that
 * forward to onViewClicked. unbind reverses this by clearing every field and both listeners, and
 * it may run only once.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class PrerechargeActivity_ViewBinding implements Unbinder {
  private PrerechargeActivity target;

  /**
   * Kept so that unbind can remove the bt_charge listener; viewSource1 does the same for button.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public PrerechargeActivity_ViewBinding(PrerechargeActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrerechargeActivity_ViewBinding(final PrerechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_fl = Utils.findRequiredViewAsType(source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
    target.tv_fwfl = Utils.findRequiredViewAsType(source, R.id.tv_fwfl, "field 'tv_fwfl'", TextView.class);
    target.tv_wallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tv_wallet'", TextView.class);
    target.tv_zwallet = Utils.findRequiredViewAsType(source, R.id.tv_zwallet, "field 'tv_zwallet'", TextView.class);
    target.tv_yjkc = Utils.findRequiredViewAsType(source, R.id.tv_yjkc, "field 'tv_yjkc'", TextView.class);
    target.tv_yjj = Utils.findRequiredViewAsType(source, R.id.tv_yjj, "field 'tv_yjj'", TextView.class);
    target.tv_fll = Utils.findRequiredViewAsType(source, R.id.tv_fll, "field 'tv_fll'", TextView.class);
    target.tv_flsmm = Utils.findRequiredViewAsType(source, R.id.tv_flsmm, "field 'tv_flsmm'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_du = Utils.findRequiredViewAsType(source, R.id.et_du, "field 'et_du'", EditText.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    view = Utils.findRequiredView(source, R.id.bt_charge, "method 'onViewClicked'");
    viewSource = view;
    // The debouncing listener collapses taps that arrive together into a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    viewSource1 = view;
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
    PrerechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind finds it null and throws above.
    this.target = null;

    target.tv_fl = null;
    target.tv_fwfl = null;
    target.tv_wallet = null;
    target.tv_zwallet = null;
    target.tv_yjkc = null;
    target.tv_yjj = null;
    target.tv_fll = null;
    target.tv_flsmm = null;
    target.view3 = null;
    target.view2 = null;
    target.view_line = null;
    target.et_money = null;
    target.et_du = null;
    target.cardView2 = null;

    // Removing the listeners drops their references to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
