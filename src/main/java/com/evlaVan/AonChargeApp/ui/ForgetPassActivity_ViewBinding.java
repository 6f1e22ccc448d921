/*
 * Connects ForgetPassActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id, stores the four edit texts and
 * tvSend into the activity, and routes clicks on tv_send and tv_commit to onViewClicked. unbind
 * clears the same fields and listeners, once.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View tvSendView;
  private View tvCommitView;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // With only the activity given, views are searched from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.et_yhm = Utils.findRequiredViewAsType(source, R.id.et_yhm, "field 'et_yhm'", EditText.class);
    // tv_send is both a field and a click source, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_commit has no field in the activity; the view is kept here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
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
    ForgetPassActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPass = null;
    target.et_yhm = null;
    target.tvSend = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
