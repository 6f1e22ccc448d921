/*
 * Finds the tab layout, the pager and the title action in the activity's view tree, stores them in
 * its fields and sends clicks on the title action to onclick; unbind reverses both.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.google.android.material.tabs.TabLayout;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  /**
   * Held so unbind can remove the click listener set on it.
   */
  private View view7f0b04d1;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // Uses the window's decor view as the root in which the view ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_sub_title, "field 'tv_sub_title' and method 'onclick'");
    target.tv_sub_title = Utils.castView(view, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    view7f0b04d1 = view;
    // Debouncing listener, so a quick second tap right after the first does not call onclick
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    // The first unbind clears target, so a repeated call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
    target.tv_sub_title = null;

    view7f0b04d1.setOnClickListener(null);
    view7f0b04d1 = null;
  }
}
