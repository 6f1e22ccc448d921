/*
 * Binds the step-two phone-change layout to the activity's fields and routes taps on tv_sendsms
 * and button through DebouncingOnClickListener into onViewClicked. The constructor looks up each
 * view by id. unbind nulls the fields and removes both listeners, and it may run only once per
 * instance.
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

public class ChangphonesteptwoActivity_ViewBinding implements Unbinder {
  private ChangphonesteptwoActivity target;

  /**
   * Kept so unbind can detach the click listener from tv_sendsms.
   */
  private View view2131165609;

  private View view2131165235;

  @UiThread
  public ChangphonesteptwoActivity_ViewBinding(ChangphonesteptwoActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangphonesteptwoActivity_ViewBinding(final ChangphonesteptwoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has a different type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendsms, "field 'tvSendsms' and method 'onViewClicked'");
    target.tvSendsms = Utils.castView(view, R.id.tv_sendsms, "field 'tvSendsms'", TextView.class);
    view2131165609 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which limits duplicate SMS
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldcode = Utils.findRequiredViewAsType(source, R.id.et_oldcode, "field 'etOldcode'", EditText.class);
    // The cast type must match the declared TextView field, not EditText.
    target.etNewcode = Utils.findRequiredViewAsType(source, R.id.et_newcode, "field 'etNewcode'", TextView.class);
    target.et_sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131165235 = view;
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
    ChangphonesteptwoActivity target = this.target;
    // A second call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvSendsms = null;
    target.etOldcode = null;
    target.etNewcode = null;
    target.et_sms = null;
    target.button = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view2131165609.setOnClickListener(null);
    view2131165609 = null;
    view2131165235.setOnClickListener(null);
    view2131165235 = null;
  }
}
