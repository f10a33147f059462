/*
 * Assigns five views found by id in the fragment's root view to the fragment's fields, checking
 * each one's type. unbind nulls those same fields and drops the fragment reference, so a second
 * unbind call throws.
 */
package com.evmeto.news.baoliao.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BaoliaoListFragment_ViewBinding implements Unbinder {
  private BaoliaoListFragment target;

  public BaoliaoListFragment_ViewBinding(BaoliaoListFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately with a message naming the field if the view is absent or of
    // the wrong type.
    target.baoliaoRecycler = Utils.findRequiredViewAsType(source, R.id.baoliao_recycler, "field 'baoliaoRecycler'", XRecyclerView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    BaoliaoListFragment target = this.target;
    // A null target means unbind already ran, so repeated calls are rejected instead of silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    target.baoliaoRecycler = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
