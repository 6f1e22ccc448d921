/*
 * Sets five of the fragment's view fields from the inflated layout and puts a debouncing listener
 * on six views, all routed to target.onclick with the tapped view. The listened views are kept in
 * fields so unbind can detach them, and a second unbind throws.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.evlaVan.appmodule.R;

/**
 * Links MineFragment's fields and click handler to the views in the inflated layout. unbind()
 * reverses every step done here.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind sets it to null and refuses to run again once it is.
   */
  private MineFragment target;

  private View conMine1ClickView;

  private View linWalletClickView;

  private View tvMineNicknameClickView;

  private View tvMinePhoneClickView;

  private View linOrderClickView;

  private View linCouponsClickView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException, whose message quotes
    // the description string passed here.
    target.iv_mine_person = Utils.findRequiredViewAsType(source, R.id.iv_mine_person, "field 'iv_mine_person'", ImageView.class);
    target.iv_mine_head = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'iv_mine_head'", CircleImageView.class);
    target.re_mine_menu = Utils.findRequiredViewAsType(source, R.id.re_mine_menu, "field 're_mine_menu'", RecyclerView.class);
    // con_mine1 has a click handler but no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.con_mine1, "method 'onclick'");
    conMine1ClickView = view;
    // The debouncing listener ignores a click that comes before the previous click's reset has run
    // on the main thread, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same onclick, so it tells them apart by the view's id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wallet, "method 'onclick'");
    linWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This view is both a field and a click target: one lookup serves both, and castView checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_mine_nickname, "field 'tv_mine_nickname' and method 'onclick'");
    target.tv_mine_nickname = Utils.castView(view, R.id.tv_mine_nickname, "field 'tv_mine_nickname'", TextView.class);
    tvMineNicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_phone, "field 'tv_mine_phone' and method 'onclick'");
    target.tv_mine_phone = Utils.castView(view, R.id.tv_mine_phone, "field 'tv_mine_phone'", TextView.class);
    tvMinePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order, "method 'onclick'");
    linOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_coupons, "method 'onclick'");
    linCouponsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind hits the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.iv_mine_person = null;
    target.iv_mine_head = null;
    target.tv_mine_nickname = null;
    target.tv_mine_phone = null;
    target.re_mine_menu = null;

    // Each listener is removed before the view reference is dropped, since the listener holds the
    // target fragment.
    conMine1ClickView.setOnClickListener(null);
    conMine1ClickView = null;
    linWalletClickView.setOnClickListener(null);
    linWalletClickView = null;
    tvMineNicknameClickView.setOnClickListener(null);
    tvMineNicknameClickView = null;
    tvMinePhoneClickView.setOnClickListener(null);
    tvMinePhoneClickView = null;
    linOrderClickView.setOnClickListener(null);
    linOrderClickView = null;
    linCouponsClickView.setOnClickListener(null);
    linCouponsClickView = null;
  }
}
