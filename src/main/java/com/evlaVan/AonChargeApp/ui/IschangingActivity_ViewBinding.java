/*
 * Binds IschangingActivity's annotated fields to views in its layout and sends clicks on the
 * button to onViewClicked; unbind reverses this. Sixteen fields are filled in the constructor and
 * the same sixteen are set back to null in unbind, so the two lists are kept in step.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class IschangingActivity_ViewBinding implements Unbinder {
  private IschangingActivity target;

  private View buttonView;

  @UiThread
  public IschangingActivity_ViewBinding(IschangingActivity target) {
    // Searches from the activity's window decor view, which holds the layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IschangingActivity_ViewBinding(final IschangingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type, and the message names the field.
    target.tvHasd = Utils.findRequiredViewAsType(source, R.id.tv_hasd, "field 'tvHasd'", TextView.class);
    target.tvHastime = Utils.findRequiredViewAsType(source, R.id.tv_hastime, "field 'tvHastime'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // view1 and view2 are plain View fields, so they are fetched without a type cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvDl = Utils.findRequiredViewAsType(source, R.id.tv_dl, "field 'tvDl'", TextView.class);
    target.tvDy = Utils.findRequiredViewAsType(source, R.id.tv_dy, "field 'tvDy'", TextView.class);
    target.tvDqfl = Utils.findRequiredViewAsType(source, R.id.tv_dqfl, "field 'tvDqfl'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tvDf = Utils.findRequiredViewAsType(source, R.id.tv_df, "field 'tvDf'", TextView.class);
    target.tvFwf = Utils.findRequiredViewAsType(source, R.id.tv_fwf, "field 'tvFwf'", TextView.class);
    target.tvZj = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'tvZj'", TextView.class);
    target.tv_ljdl = Utils.findRequiredViewAsType(source, R.id.tv_ljdl, "field 'tv_ljdl'", TextView.class);
    target.tv_ycje = Utils.findRequiredViewAsType(source, R.id.tv_ycje, "field 'tv_ycje'", TextView.class);
    target.tv_ycsc = Utils.findRequiredViewAsType(source, R.id.tv_ycsc, "field 'tv_ycsc'", TextView.class);
    // The button is fetched once for both its field and its click handler, and buttonView keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted back on the main
    // thread, so a rapid double tap reaches onViewClicked once.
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
    IschangingActivity target = this.target;
    // Calling unbind twice throws rather than clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHasd = null;
    target.tvHastime = null;
    target.cardView = null;
    target.view1 = null;
    target.view2 = null;
    target.tvDl = null;
    target.tvDy = null;
    target.tvDqfl = null;
    target.tv_num = null;
    target.tvDf = null;
    target.tvFwf = null;
    target.tvZj = null;
    target.tv_ljdl = null;
    target.tv_ycje = null;
    target.tv_ycsc = null;
    target.button = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
