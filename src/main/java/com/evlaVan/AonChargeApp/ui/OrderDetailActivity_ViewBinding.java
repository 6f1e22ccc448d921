/*
 * Connects the eighteen view fields of OrderDetailActivity to views by id and releases them in
 * unbind. The one-argument constructor searches from the window's decor view, so setContentView
 * must have run first. Every lookup is required and typed: a missing id or a view of another class
 * fails during construction instead of leaving a null field. No click listeners are set, so unbind
 * only has to clear references.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Delegates with the decor view as root, so lookups cover the whole window and not only the
    // content area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Lookups run in field order; the first failing one throws, and the fields after it stay
    // unassigned.
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJe = Utils.findRequiredViewAsType(source, R.id.tv_je, "field 'tvJe'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPremain = Utils.findRequiredViewAsType(source, R.id.tv_premain, "field 'tvPremain'", TextView.class);
    target.tvChargetime = Utils.findRequiredViewAsType(source, R.id.tv_chargetime, "field 'tvChargetime'", TextView.class);
    target.tvChargenum = Utils.findRequiredViewAsType(source, R.id.tv_chargenum, "field 'tvChargenum'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'tvDf'", TextView.class);
    target.tvSx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tvSx'", TextView.class);
    target.tvSxf = Utils.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvFkzh = Utils.findRequiredViewAsType(source, R.id.tv_fkzh, "field 'tvFkzh'", TextView.class);
    target.tvTkl = Utils.findRequiredViewAsType(source, R.id.tv_tkl, "field 'tvTkl'", TextView.class);
    target.tvSpsm = Utils.findRequiredViewAsType(source, R.id.tv_spsm, "field 'tvSpsm'", TextView.class);
    target.tvCreattime = Utils.findRequiredViewAsType(source, R.id.tv_creattime, "field 'tvCreattime'", TextView.class);
    target.tvDdh = Utils.findRequiredViewAsType(source, R.id.tv_ddh, "field 'tvDdh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they can be collected
    // even if the activity object is still held elsewhere.
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvJe = null;
    target.tvStatus = null;
    target.tvPremain = null;
    target.tvChargetime = null;
    target.tvChargenum = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvDf = null;
    target.tvSx = null;
    target.tvSxf = null;
    target.tvSj = null;
    target.tvFkzh = null;
    target.tvTkl = null;
    target.tvSpsm = null;
    target.tvCreattime = null;
    target.tvDdh = null;
  }
}
