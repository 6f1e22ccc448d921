/*
 * Connects a BindRechargeCardActivity to its layout. The constructor looks up both input fields
 * and the button by id, stores them in the activity's fields and routes button clicks to
 * onViewClicked. unbind reverses all of this and can succeed only once.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class BindRechargeCardActivity_ViewBinding implements Unbinder {
    private BindRechargeCardActivity target;

    private View buttonView;

    @UiThread
    public BindRechargeCardActivity_ViewBinding(BindRechargeCardActivity target) {
        // With only the activity given, views are searched from its window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindRechargeCardActivity_ViewBinding(final BindRechargeCardActivity target, View source) {
        this.target = target;

        View view;
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        buttonView = view;
        // The debouncing listener drops taps that follow one another immediately, then forwards
        // the clicked view to onViewClicked.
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
        BindRechargeCardActivity target = this.target;
        // target is cleared by the first call, so a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_num = null;
        target.et_pwd = null;
        target.button = null;

        // buttonView is kept so the listener, which holds the activity, can be detached here.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
