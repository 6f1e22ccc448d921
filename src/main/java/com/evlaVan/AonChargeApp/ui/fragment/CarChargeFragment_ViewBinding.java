/*
 * Connects a CarChargeFragment's fields and its click handling to views in an inflated layout, and
 * later disconnects them. The constructor looks up each required view by id in the source view. It
 * stores the list, the refresh layout, two text views and the search field on the fragment. It
 * routes clicks on five views to the fragment's single onViewClicked method, which must tell them
 * apart by view id. The clickable views are kept here only so unbind can remove their listeners.
 * unbind works once; after it, the fragment's view fields are null.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarChargeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it and uses that to refuse a second call.
   */
  private CarChargeFragment target;

  private View tvAreaView;

  private View tvChooseView;

  private View ivScanView;

  private View ivMapView;

  /**
   * iv_scan, iv_map and iv_scanner are held only for their listeners and have no matching field on
   * the fragment.
   */
  private View ivScannerView;

  @UiThread
  public CarChargeFragment_ViewBinding(final CarChargeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field,
    // rather than leaving a null for later code to hit.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refrshlayout = Utils.findRequiredViewAsType(source, R.id.refrshlayout, "field 'refrshlayout'", SmartRefreshLayout.class);
    // tv_area is both a field and a click source, so it is found once, then cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'onViewClicked'");
    ivMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scanner, "method 'onViewClicked'");
    ivScannerView = view;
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
    CarChargeFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refrshlayout = null;
    target.tvArea = null;
    target.tvChoose = null;
    target.etSearch = null;

    // Listeners are removed as well as references, because each anonymous listener captures the
    // fragment and would keep it reachable through the views.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivMapView.setOnClickListener(null);
    ivMapView = null;
    ivScannerView.setOnClickListener(null);
    ivScannerView = null;
  }
}
