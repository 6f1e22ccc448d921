/*
 * Binds views from a WalletActivity's layout into the activity's fields and routes their clicks to
 * the activity's onViewClicked. unbind undoes both. The constructor looks up each id in the given
 * root and writes the matching activity field. For every view that gets a listener, it also keeps
 * its own reference so unbind can detach that listener later. The layout must already be in place
 * when the binding is built, and unbind may run only once.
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

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a null here is how a second unbind
     * call is detected.
     */
    private WalletActivity target;
    private View view6;
    private View view5;
    private View view1;
    private View tv_stream;
    private View view2;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description when the id
        // is absent, so a layout without it fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.view6, "field 'view6' and method 'onViewClicked'");
        target.view6 = view;
        view6 = view;
        // The debouncing listener drops a click that arrives before the one in progress has
        // finished, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view5, "field 'view5' and method 'onViewClicked'");
        target.view5 = view;
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view1, "field 'view1' and method 'onViewClicked'");
        target.view1 = view;
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.tv_recard = Utils.findRequiredViewAsType(source, R.id.tv_recard, "field 'tv_recard'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_wallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tv_wallet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_stream, "field 'tv_stream' and method 'onViewClicked'");
        // castView checks that the found view is a TextView; the binding keeps the uncast View in
        // its own tv_stream only so it can clear the listener.
        target.tv_stream = Utils.castView(view, R.id.tv_stream, "field 'tv_stream'", TextView.class);
        tv_stream = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view gets a listener but no field on the activity, so unbind has only its listener
        // to remove.
        view = Utils.findRequiredView(source, R.id.view2, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view6 = null;
        target.view5 = null;
        target.view1 = null;
        target.tv_discount = null;
        target.tv_recard = null;
        target.tv_account = null;
        target.tv_wallet = null;
        target.tv_stream = null;

        // The listeners close over the activity, so removing them stops these views from keeping a
        // reference to it after unbind.
        view6.setOnClickListener(null);
        view6 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view1.setOnClickListener(null);
        view1 = null;
        tv_stream.setOnClickListener(null);
        tv_stream = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
