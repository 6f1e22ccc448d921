/*
 * Butter Knife binding for MainFragment. The constructor finds each required view by ID, assigns
 * it to the fragment field, and connects the five clickable views to onViewClicked through
 * debouncing listeners. Those five views are also kept here so unbind can detach their listeners.
 * index_bottom_bar_scan is bound as a field only, with no click handler. It must be built after
 * the layout is inflated, and unbind may run only once.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

/**
 * Links MainFragment's fields and click handler to the views in the inflated layout. unbind()
 * reverses every step done here.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private MainFragment target;

  /**
   * These fields hold the views that carry click listeners so unbind can remove them; the
   * fragment's own fields are cleared separately.
   */
  private View tvHomeClickView;

  private View tvChargeClickView;

  private View tvNewsClickView;

  private View tvMineClickView;

  private View reScanClickView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, and the description string
    // names the field and method in that error. castView then casts the view to the field's type.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeClickView = view;
    // The debouncing listener ignores clicks that follow closely on a handled one, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    tvChargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onViewClicked'");
    target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
    tvNewsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_scan, "field 're_scan' and method 'onViewClicked'");
    target.re_scan = Utils.castView(view, R.id.re_scan, "field 're_scan'", RelativeLayout.class);
    reScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, because MainFragment only changes this view's background.
    target.index_bottom_bar_scan = Utils.findRequiredViewAsType(source, R.id.index_bottom_bar_scan, "field 'index_bottom_bar_scan'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment fields releases the old view tree. Removing the listeners afterwards
    // means the views no longer point back to the fragment.
    target.tvHome = null;
    target.tvCharge = null;
    target.tvNews = null;
    target.tvMine = null;
    target.re_scan = null;
    target.index_bottom_bar_scan = null;

    tvHomeClickView.setOnClickListener(null);
    tvHomeClickView = null;
    tvChargeClickView.setOnClickListener(null);
    tvChargeClickView = null;
    tvNewsClickView.setOnClickListener(null);
    tvNewsClickView = null;
    tvMineClickView.setOnClickListener(null);
    tvMineClickView = null;
    reScanClickView.setOnClickListener(null);
    reScanClickView = null;
  }
}
