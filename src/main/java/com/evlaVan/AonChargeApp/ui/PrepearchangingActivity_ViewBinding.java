/*
 * Connects the ten views that PrepearchangingActivity marks with BindView to their layout ids and
 * sets them back to null on unbind. The one-argument constructor looks them up under the activity
 * window's decor view, and unbind may run only once, as it forgets target before clearing the
 * fields.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class PrepearchangingActivity_ViewBinding implements Unbinder {
  private PrepearchangingActivity target;

  @UiThread
  public PrepearchangingActivity_ViewBinding(PrepearchangingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepearchangingActivity_ViewBinding(PrepearchangingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is absent from the layout or the view is of
    // another type, so the layout must contain all ten views.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvInterface = Utils.findRequiredViewAsType(source, R.id.tv_interface, "field 'tvInterface'", TextView.class);
    target.tvGl = Utils.findRequiredViewAsType(source, R.id.tv_gl, "field 'tvGl'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tvFlsm = Utils.findRequiredViewAsType(source, R.id.tvFlsm, "field 'tvFlsm'", TextView.class);
    target.tv_fwdh = Utils.findRequiredViewAsType(source, R.id.tv_fwdh, "field 'tv_fwdh'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_ctype = Utils.findRequiredViewAsType(source, R.id.tv_ctype, "field 'tv_ctype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepearchangingActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvInterface = null;
    target.tvGl = null;
    target.tv_type = null;
    target.tvFlsm = null;
    target.tv_fwdh = null;
    target.tv_title = null;
    target.button = null;
    target.tv_status = null;
    target.tv_ctype = null;
  }
}
