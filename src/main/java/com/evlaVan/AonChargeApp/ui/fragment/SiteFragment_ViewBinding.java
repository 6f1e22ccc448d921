/*
 * Connects SiteFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view id in the source view, casts the view and assigns it to the
 * fragment. It also sends clicks on the favourite and navigation icons to onViewClicked. unbind
 * reverses all of this and may run only once.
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

public class SiteFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null here is how a repeated unbind is detected.
   */
  private SiteFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivCollectionView;

  private View ivDhView;

  @UiThread
  public SiteFragment_ViewBinding(final SiteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumone = Utils.findRequiredViewAsType(source, R.id.tv_numone, "field 'tvNumone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumtwo = Utils.findRequiredViewAsType(source, R.id.tv_numtwo, "field 'tvNumtwo'", TextView.class);
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvKf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'tvKf'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tv_jl, "field 'tvJl'", TextView.class);
    target.tvFwf = Utils.findRequiredViewAsType(source, R.id.tv_fwf, "field 'tvFwf'", TextView.class);
    target.tvEddy = Utils.findRequiredViewAsType(source, R.id.tv_eddy, "field 'tvEddy'", TextView.class);
    target.tvYys = Utils.findRequiredViewAsType(source, R.id.tv_yys, "field 'tvYys'", TextView.class);
    target.tvYysj = Utils.findRequiredViewAsType(source, R.id.tv_yysj, "field 'tvYysj'", TextView.class);
    target.tvFwdh = Utils.findRequiredViewAsType(source, R.id.tv_fwdh, "field 'tvFwdh'", TextView.class);
    target.tvFlsm = Utils.findRequiredViewAsType(source, R.id.tv_flsm, "field 'tvFlsm'", TextView.class);
    // iv_collection is both a field and a click source, so it is looked up once, cast separately
    // for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // rapid taps do not stack favourite requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTotalone = Utils.findRequiredViewAsType(source, R.id.tv_totalone, "field 'tvTotalone'", TextView.class);
    target.tvTotaltwo = Utils.findRequiredViewAsType(source, R.id.tv_totaltwo, "field 'tvTotaltwo'", TextView.class);
    // iv_dh has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_dh, "method 'onViewClicked'");
    ivDhView = view;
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
    SiteFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvNumone = null;
    target.tvMoney = null;
    target.tvNumtwo = null;
    target.tvXz = null;
    target.tvType = null;
    target.tvKf = null;
    target.tvAddress = null;
    target.tvJl = null;
    target.tvFwf = null;
    target.tvEddy = null;
    target.tvYys = null;
    target.tvYysj = null;
    target.tvFwdh = null;
    target.tvFlsm = null;
    target.ivCollection = null;
    target.tvTotalone = null;
    target.tvTotaltwo = null;

    // Removing the listeners stops the views from calling back into the released fragment.
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivDhView.setOnClickListener(null);
    ivDhView = null;
  }
}
