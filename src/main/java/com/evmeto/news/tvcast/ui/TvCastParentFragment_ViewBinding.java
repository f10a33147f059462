/*
 * Binds TvCastParentFragment's containers, loading, error and restriction views by id. It also
 * routes clicks on the error layout to target.onViewClicked. unbind nulls every bound field and
 * removes that click listener, and it must be called only once.
 */
package com.evmeto.news.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastParentFragment_ViewBinding implements Unbinder {
  private TvCastParentFragment target;

  private View layoutErrorView;

  public TvCastParentFragment_ViewBinding(final TvCastParentFragment target, View source) {
    this.target = target;

    target.container_child_tvcast_list = Utils.findRequiredViewAsType(source, R.id.container_child_tvcast_list, "field 'container_child_tvcast_list'", FrameLayout.class);
    target.container_child_tvcast_details = Utils.findRequiredViewAsType(source, R.id.container_child_tvcast_details, "field 'container_child_tvcast_details'", FrameLayout.class);
    View view;
    // The view is looked up and cast in two steps because the raw View is also kept in
    // layoutErrorView, so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick forwards the click to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TvCastParentFragment target = this.target;
    // Calling unbind again after bindings are cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_child_tvcast_list = null;
    target.container_child_tvcast_details = null;
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // error view.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
