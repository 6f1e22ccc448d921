/*
 * Binds HtmlPageActivity's mContainer field to the LinearLayout with id container in the window's
 * decor view, and unbind clears that field so the binding holds no view afterwards.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class HtmlPageActivity_ViewBinding implements Unbinder {
  private HtmlPageActivity target;

  @UiThread
  public HtmlPageActivity_ViewBinding(HtmlPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlPageActivity_ViewBinding(HtmlPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no container view or it is not a
    // LinearLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlPageActivity target = this.target;
    // A second unbind throws, because the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
