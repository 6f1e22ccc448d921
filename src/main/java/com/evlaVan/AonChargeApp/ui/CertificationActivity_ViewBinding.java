/*
 * Connects a CertificationActivity to its layout. The name and ID-number inputs and the button are
 * looked up by id and stored in the activity's fields, and button clicks are routed to
 * onViewClicked. unbind clears the fields and the listener and can succeed only once.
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

public class CertificationActivity_ViewBinding implements Unbinder {
    private CertificationActivity target;

    private View buttonView;

    @UiThread
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        // Searching from the window's decor view requires setContentView to have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        buttonView = view;
        // Taps that follow one another immediately are dropped before the click is forwarded to
        // onViewClicked.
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
        CertificationActivity target = this.target;
        // The first unbind clears target, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etNum = null;
        target.button = null;

        // Detaching the listener frees the reference it holds to the activity.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
