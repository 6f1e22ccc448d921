/*
 * Connects RechargeActivity's bound fields and its onViewClicked handler to views in the
 * activity's layout, and disconnects them in unbind. The constructor finds each required view by
 * id and casts it to the field's type. viewBg2 and tv_commit also get a debounced click listener
 * that forwards to onViewClicked. This object keeps its own references to the two clickable views,
 * so unbind can remove their listeners after the activity's fields are set to null.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept separately from target.viewBg2 so its listener can still be removed after the activity
   * field is cleared.
   */
  private View viewBg2;

  /**
   * tv_commit has no field on the activity, so this is the only reference available for unbinding.
   */
  private View tvCommit;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the window's decor view, so the layout must already be set. RechargeActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rvMoney'", RecyclerView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    // A view missing from the layout makes the lookup throw, so every id here must exist.
    view = Utils.findRequiredView(source, R.id.view_bg2, "field 'viewBg2' and method 'onViewClicked'");
    target.viewBg2 = Utils.castView(view, R.id.view_bg2, "field 'viewBg2'", ConstraintLayout.class);
    viewBg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommit = view;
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
    RechargeActivity target = this.target;
    // Fails fast on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoney = null;
    target.etMoney = null;
    target.tvBalance = null;
    target.tvAccount = null;
    target.tvDiscount = null;
    target.rbWechat = null;
    target.rbAlipay = null;
    target.viewBg2 = null;

    viewBg2.setOnClickListener(null);
    viewBg2 = null;
    tvCommit.setOnClickListener(null);
    tvCommit = null;
  }
}
