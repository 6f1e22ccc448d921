/*
 * Binds ResetcodeActivity's views. Each required view is found under the source root and assigned
 * to its field, and the button and tv_sendsms also get debouncing click listeners that call
 * onViewClicked. Those two views are kept in fields so that unbind can detach their listeners and
 * clear every bound field.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class ResetcodeActivity_ViewBinding implements Unbinder {
  private ResetcodeActivity target;

  private View view2131165235;
  private View view2131165609;

  @UiThread
  public ResetcodeActivity_ViewBinding(ResetcodeActivity target) {
    // The window's decor view is used as the root, so the activity must set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetcodeActivity_ViewBinding(final ResetcodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view has
    // another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.etNewcode = Utils.findRequiredViewAsType(source, R.id.et_newcode, "field 'etNewcode'", EditText.class);
    // The button is looked up once and used twice: cast into its field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131165235 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendsms, "field 'tv_sendsms' and method 'onViewClicked'");
    target.tv_sendsms = Utils.castView(view, R.id.tv_sendsms, "field 'tv_sendsms'", TextView.class);
    view2131165609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetcodeActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etSms = null;
    target.etNewcode = null;
    target.button = null;
    target.tv_sendsms = null;
    target.et_username = null;

    // Removing the listeners drops the views' references to the target activity.
    view2131165235.setOnClickListener(null);
    view2131165235 = null;
    view2131165609.setOnClickListener(null);
    view2131165609 = null;
  }
}
