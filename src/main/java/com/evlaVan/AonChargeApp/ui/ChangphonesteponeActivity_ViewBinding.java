/*
 * Binds ChangphonesteponeActivity's tv_phone field and forwards button clicks to onViewClicked.
 * The button is not stored in the activity; it is kept here only so that unbind can remove its
 * listener.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class ChangphonesteponeActivity_ViewBinding implements Unbinder {
    private ChangphonesteponeActivity target;

    private View buttonView;

    @UiThread
    public ChangphonesteponeActivity_ViewBinding(ChangphonesteponeActivity target) {
        // Views are searched from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangphonesteponeActivity_ViewBinding(final ChangphonesteponeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
        buttonView = view;
        // Taps that follow one another immediately are filtered out before the call reaches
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
        ChangphonesteponeActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
