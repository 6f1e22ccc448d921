/*
 * Connects MyWalletActivity to its layout: two text views go into its fields, and six clickable
 * views all forward their clicks to onViewClicked, which switches on the view id. Each clickable
 * view is kept in a field so unbind can later take its listener off. After unbind the activity's
 * view fields are null and a second call is refused.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * These six fields hold the clickable views in binding order, so unbind can remove the listener
   * from each one.
   */
  private View view7f0b02e9;

  private View view7f0b00a1;

  private View view7f0b0479;

  private View view7f0b00a2;

  private View view7f0b02d2;

  private View view7f0b02d3;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The decor view is the root searched for every id below; findRequiredView throws if an id is
    // missing, so all eight views must exist in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the field assignment right after each lookup keeps
    // the reference once this variable moves on.
    View view;
    target.tv_wallet_balance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_wallet_balance'", TextView.class);
    target.tv_wallet_subaccount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_subaccount, "field 'tv_wallet_subaccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_walletsubaccount, "method 'onViewClicked'");
    view7f0b02e9 = view;
    // Debouncing drops a tap that comes right after another, so a quick double tap starts only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_topup, "method 'onViewClicked'");
    view7f0b00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moneywater, "method 'onViewClicked'");
    view7f0b0479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuikuan, "method 'onViewClicked'");
    view7f0b00a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_invoice, "method 'onViewClicked'");
    view7f0b02d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_kaipiao, "method 'onViewClicked'");
    view7f0b02d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // target becomes null on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wallet_balance = null;
    target.tv_wallet_subaccount = null;

    // Listeners are removed before the references are dropped, so no click reaches the activity
    // after unbind.
    view7f0b02e9.setOnClickListener(null);
    view7f0b02e9 = null;
    view7f0b00a1.setOnClickListener(null);
    view7f0b00a1 = null;
    view7f0b0479.setOnClickListener(null);
    view7f0b0479 = null;
    view7f0b00a2.setOnClickListener(null);
    view7f0b00a2 = null;
    view7f0b02d2.setOnClickListener(null);
    view7f0b02d2 = null;
    view7f0b02d3.setOnClickListener(null);
    view7f0b02d3 = null;
  }
}
