/*
 * Binds ResetusernameActivity's views. et_username is found as a required EditText, and the button
 * gets a debouncing listener that calls onViewClicked. The button is held only so that unbind can
 * remove that listener and then clear the activity's field.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class ResetusernameActivity_ViewBinding implements Unbinder {
  private ResetusernameActivity target;

  private View view2131165235;

  @UiThread
  public ResetusernameActivity_ViewBinding(ResetusernameActivity target) {
    // Uses the decor view as the root, so this constructor works only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetusernameActivity_ViewBinding(final ResetusernameActivity target, View source) {
    this.target = target;

    View view;
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    // The button is not stored on the activity, because the activity has no field for it; only the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    view2131165235 = view;
    // Quick repeated taps are dropped, so a double tap starts only one rename request.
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
    ResetusernameActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;

    // The listener is removed before the view reference is dropped, so the button no longer calls
    // into the activity.
    view2131165235.setOnClickListener(null);
    view2131165235 = null;
  }
}
