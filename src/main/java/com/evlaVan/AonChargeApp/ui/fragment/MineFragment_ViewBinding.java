/*
 * Binds MineFragment's five view fields to views in its layout and sends clicks from nine views to
 * the fragment's onViewClicked; unbind undoes both. The constructor looks up each id in the source
 * view and fails with an exception naming the field if a view is missing or of the wrong type.
 * tv_real is both a field and a click source, so it is found once and used for both. The clickable
 * views are kept so unbind can remove their listeners; unbind works only once, nulling the
 * fragment's fields and its own target.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind nulls it and refuses to run again afterwards.
   */
  private MineFragment target;

  private View tvRealView;

  /**
   * This field and the ones after it exist only so unbind can reach views whose sole binding is a
   * click listener.
   */
  private View tvWalletView;

  private View tvOrderView;

  private View tvRefundView;

  private View tvReturnView;

  private View viewHeadView;

  private View tvChargeorderView;

  private View tvInfoView;

  private View tvCollectView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivImagehead = Utils.findRequiredViewAsType(source, R.id.iv_imagehead, "field 'ivImagehead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_real, "field 'tvReal' and method 'onViewClicked'");
    target.tvReal = Utils.castView(view, R.id.tv_real, "field 'tvReal'", TextView.class);
    tvRealView = view;
    // Debounced, so a rapid double tap on the entry reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAuthentication is bound as a field only and gets no click listener.
    target.ivAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_authentication, "field 'ivAuthentication'", ImageView.class);
    // The remaining eight views are bound for clicks only; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onViewClicked'");
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_head, "method 'onViewClicked'");
    viewHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chargeorder, "method 'onViewClicked'");
    tvChargeorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    tvCollectView = view;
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
    MineFragment target = this.target;
    // Fails on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImagehead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvReal = null;
    target.ivAuthentication = null;

    // Each listener captures the fragment, so clearing them stops the views from keeping it
    // reachable.
    tvRealView.setOnClickListener(null);
    tvRealView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    viewHeadView.setOnClickListener(null);
    viewHeadView = null;
    tvChargeorderView.setOnClickListener(null);
    tvChargeorderView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
  }
}
