/*
 * A ButterKnife binder for the sub-account screen. Its constructor looks up three required views
 * by id, in the activity's decor view by default, and stores them in the activity's fields. unbind
 * sets those fields and its own target reference to null. findRequiredViewAsType throws when a
 * view is missing or has the wrong type.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class SubDetailActivity_ViewBinding implements Unbinder {
  private SubDetailActivity target;

  @UiThread
  public SubDetailActivity_ViewBinding(SubDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubDetailActivity_ViewBinding(SubDetailActivity target, View source) {
    this.target = target;

    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.cardView3, "field 'cardView3'", CardView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDetailActivity target = this.target;
    // unbind may run only once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.cardView3 = null;
    target.recyclerview = null;
  }
}
