/*
 * Connects MineInfoActivity's layout to its fields and click handler. The constructor looks up the
 * four display views by id and writes them into the activity's fields. It then gives each of the
 * six clickable views a debouncing listener that forwards to onViewClicked. Each clickable view is
 * also kept here so unbind can detach its listener. unbind clears every reference, and a second
 * call throws.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.view.CircleImageView;

public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private MineInfoActivity target;

  private View idView;
  private View idView1;
  private View idView2;
  private View idView3;
  private View idView4;
  private View idTvLoginout;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target,
                                      View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivImagehead = Utils.findRequiredViewAsType(source,
            R.id.iv_imagehead, "field 'ivImagehead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source,
            R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source,
            R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvReal = Utils.findRequiredViewAsType(source,
            R.id.tv_real, "field 'tvReal'", TextView.class);
    View view;
    // Each clickable view needs only to exist, since it is used as a plain View.
    view = Utils.findRequiredView(source, R.id.view, "method 'onViewClicked'");
    idView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view1, "method 'onViewClicked'");
    idView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'onViewClicked'");
    idView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'onViewClicked'");
    idView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "method 'onViewClicked'");
    idView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "method 'onViewClicked'");
    idTvLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // Checking target before anything else makes a repeated unbind fail before it touches the
    // now-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImagehead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvReal = null;

    // Removing each listener breaks the link from the views back to the activity before the
    // references are dropped.
    idView.setOnClickListener(null);
    idView = null;
    idView1.setOnClickListener(null);
    idView1 = null;
    idView2.setOnClickListener(null);
    idView2 = null;
    idView3.setOnClickListener(null);
    idView3 = null;
    idView4.setOnClickListener(null);
    idView4 = null;
    idTvLoginout.setOnClickListener(null);
    idTvLoginout = null;
  }
}
