/*
 * Connects the search activity to its layout: it looks up the required views, assigns them to the
 * activity's fields, and routes clicks on view_bg and iv_location to onViewClicked. unbind then
 * reverses this, clearing the fields and the listeners. Lookups fail if a required view is absent
 * from the layout.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.evlaVan.AonChargeApp.R;

public class SiteSearchActivity_ViewBinding implements Unbinder {
  private SiteSearchActivity target;

  private View view2131165673;

  private View view2131165351;

  @UiThread
  public SiteSearchActivity_ViewBinding(SiteSearchActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteSearchActivity_ViewBinding(final SiteSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // view_bg is bound both as a field and as a click source, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
    target.viewBg = view;
    view2131165673 = view;
    // The debouncing listener ignores repeat taps that arrive within the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // iv_location is only a click source and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    view2131165351 = view;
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
    SiteSearchActivity target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.etSearch = null;
    target.viewBg = null;
    target.recyclerview = null;

    // Listeners are removed so the views stop referencing the activity.
    view2131165673.setOnClickListener(null);
    view2131165673 = null;
    view2131165351.setOnClickListener(null);
    view2131165351 = null;
  }
}
