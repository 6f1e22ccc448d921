/*
 * A ButterKnife binder for the feedback screen. It looks up the grid, the counter and the text
 * field by id, and wires the submit view's clicks to onViewClicked. unbind sets those fields to
 * null, removes the submit listener and drops its own references.
 */
package com.evlaVan.AonChargeApp.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.AonChargeApp.R;

public class SuggestionReturnActivity_ViewBinding implements Unbinder {
  private SuggestionReturnActivity target;

  /**
   * Kept so that unbind can take the click listener off this view.
   */
  private View tvCommit;

  @UiThread
  public SuggestionReturnActivity_ViewBinding(SuggestionReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionReturnActivity_ViewBinding(final SuggestionReturnActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommit = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionReturnActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvNum = null;
    target.etContent = null;

    // Removing the listener means the view no longer holds the anonymous listener, which captures
    // the activity.
    tvCommit.setOnClickListener(null);
    tvCommit = null;
  }
}
