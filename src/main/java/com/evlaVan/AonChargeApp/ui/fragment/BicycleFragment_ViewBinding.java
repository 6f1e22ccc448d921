/*
 * Binds a BicycleFragment's detail views into the fragment's fields and wires the favourite icon
 * and the navigation view to its onViewClicked. The constructor receives the fragment and its
 * inflated root and looks up each id as required. A missing id or a wrong widget type therefore
 * throws before any field is used. unbind may run once: it nulls every field the constructor set
 * and removes both listeners it kept.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class BicycleFragment_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; its null value makes a second unbind throw "Bindings already
     * cleared." instead of touching freed views.
     */
    private BicycleFragment target;
    private View ivCollectionClick;
    private View ivDhClick;

    @UiThread
    public BicycleFragment_ViewBinding(BicycleFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it, throwing an IllegalStateException
        // with this field description when the id is absent or the type differs.
        target.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumone = Utils.findRequiredViewAsType(view, R.id.tv_numone, "field 'tvNumone'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvNumtwo = Utils.findRequiredViewAsType(view, R.id.tv_numtwo, "field 'tvNumtwo'", TextView.class);
        target.tvXz = Utils.findRequiredViewAsType(view, R.id.tv_xz, "field 'tvXz'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvKf = Utils.findRequiredViewAsType(view, R.id.tv_kf, "field 'tvKf'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvJl = Utils.findRequiredViewAsType(view, R.id.tv_jl, "field 'tvJl'", TextView.class);
        target.tvFwf = Utils.findRequiredViewAsType(view, R.id.tv_fwf, "field 'tvFwf'", TextView.class);
        target.tvEddy = Utils.findRequiredViewAsType(view, R.id.tv_eddy, "field 'tvEddy'", TextView.class);
        target.tvYys = Utils.findRequiredViewAsType(view, R.id.tv_yys, "field 'tvYys'", TextView.class);
        target.tvYysj = Utils.findRequiredViewAsType(view, R.id.tv_yysj, "field 'tvYysj'", TextView.class);
        target.tvFwdh = Utils.findRequiredViewAsType(view, R.id.tv_fwdh, "field 'tvFwdh'", TextView.class);
        target.tvFlsm = Utils.findRequiredViewAsType(view, R.id.tv_flsm, "field 'tvFlsm'", TextView.class);
        // iv_collection is both a field and a click source, so it is looked up once; the same View
        // is cast for the field and stored for unbind.
        View view2 = Utils.findRequiredView(view, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
        target.ivCollection = Utils.castView(view2, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        ivCollectionClick = view2;
        // The debouncing listener drops a tap that arrives before the click in progress has
        // finished, so a fast double tap does not start two toggles.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTotalone = Utils.findRequiredViewAsType(view, R.id.tv_totalone, "field 'tvTotalone'", TextView.class);
        target.tvTotaltwo = Utils.findRequiredViewAsType(view, R.id.tv_totaltwo, "field 'tvTotaltwo'", TextView.class);
        target.tvNull = Utils.findRequiredViewAsType(view, R.id.tv_null, "field 'tvNull'", TextView.class);
        // iv_dh has no field on the fragment; only its listener is kept here, and unbind removes
        // it.
        View view3 = Utils.findRequiredView(view, R.id.iv_dh, "method 'onViewClicked'");
        ivDhClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BicycleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so touching a bound view after unbind gives a
        // NullPointerException rather than a stale view.
        target.ivHead = null;
        target.tvName = null;
        target.tvNumone = null;
        target.tvMoney = null;
        target.tvNumtwo = null;
        target.tvXz = null;
        target.tvType = null;
        target.tvKf = null;
        target.tvAddress = null;
        target.tvJl = null;
        target.tvFwf = null;
        target.tvEddy = null;
        target.tvYys = null;
        target.tvYysj = null;
        target.tvFwdh = null;
        target.tvFlsm = null;
        target.ivCollection = null;
        target.tvTotalone = null;
        target.tvTotaltwo = null;
        target.tvNull = null;

        // The listeners close over the fragment, so removing them stops the views from keeping the
        // fragment reachable.
        ivCollectionClick.setOnClickListener(null);
        ivCollectionClick = null;
        ivDhClick.setOnClickListener(null);
        ivDhClick = null;
    }
}
