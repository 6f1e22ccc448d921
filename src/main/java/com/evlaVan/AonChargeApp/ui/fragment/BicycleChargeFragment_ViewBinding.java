/*
 * Binds a BicycleChargeFragment's list, refresh layout, search box and clickable views into the
 * fragment's fields. Clicks from five views go to the fragment's onViewClicked, which receives the
 * clicked View and can tell them apart by id. The constructor must be given the fragment's
 * inflated root. Every lookup is required, so a layout missing any of these ids throws during
 * binding. unbind reverses the work once, nulling the fragment's fields and detaching each
 * listener it stored.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BicycleChargeFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which makes any repeat call throw instead of clearing twice.
     */
    private BicycleChargeFragment target;
    /**
     * Holds the view that received a listener, kept apart from the fragment's typed field so
     * unbind can still reach it after that field is nulled.
     */
    private View tvAreaClick;
    private View ivScannerClick;
    private View tvChooseClick;
    private View ivScanClick;
    private View ivMapClick;

    @UiThread
    public BicycleChargeFragment_ViewBinding(BicycleChargeFragment target, View view) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // The refresh layout is cast to SmartRefreshLayout; a different widget under this id
        // throws an IllegalStateException here rather than at first use.
        target.refrshlayout = Utils.findRequiredViewAsType(view, R.id.refrshlayout, "field 'refrshlayout'", SmartRefreshLayout.class);
        View view2 = Utils.findRequiredView(view, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view2, R.id.tv_area, "field 'tvArea'", TextView.class);
        tvAreaClick = view2;
        // Debounced: a second tap that comes before the first click has finished does not reach
        // onViewClicked.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_scanner, "field 'iv_scanner' and method 'onViewClicked'");
        target.iv_scanner = Utils.castView(view2, R.id.iv_scanner, "field 'iv_scanner'", ImageView.class);
        ivScannerClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
        target.tvChoose = Utils.castView(view2, R.id.tv_choose, "field 'tvChoose'", TextView.class);
        tvChooseClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
        // iv_scan and iv_map get only listeners and no fragment field, so the fragment reacts to
        // their clicks but holds no reference to them.
        View view3 = Utils.findRequiredView(view, R.id.iv_scan, "method 'onViewClicked'");
        ivScanClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view3 = Utils.findRequiredView(view, R.id.iv_map, "method 'onViewClicked'");
        ivMapClick = view3;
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
        BicycleChargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refrshlayout = null;
        target.tvArea = null;
        target.iv_scanner = null;
        target.tvChoose = null;
        target.etSearch = null;

        // Each stored view drops its listener, whose closure holds the fragment, and then the
        // binding drops the view itself.
        tvAreaClick.setOnClickListener(null);
        tvAreaClick = null;
        ivScannerClick.setOnClickListener(null);
        ivScannerClick = null;
        tvChooseClick.setOnClickListener(null);
        tvChooseClick = null;
        ivScanClick.setOnClickListener(null);
        ivScanClick = null;
        ivMapClick.setOnClickListener(null);
        ivMapClick = null;
    }
}
