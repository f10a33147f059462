/*
 * Binds AudioListFragment's view fields to views looked up by ID in the given root, throwing if
 * any required view is missing or has the wrong type. It also attaches a debounced click listener
 * to the error layout that forwards to the fragment's onViewClicked. unbind reverses this by
 * nulling the fragment's fields and detaching the listener, and it may be called only once.
 */
package com.evmeto.news.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class AudioListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then hits the IllegalStateException guard.
   */
  private AudioListFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field has been cleared.
   */
  private View layoutErrorView;

  public AudioListFragment_ViewBinding(final AudioListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    View view;
    // The view is looked up untyped first because the same instance is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioListFragment target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.loadingView = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.view_error_iv = null;
    target.imgFloatingHomeMsg = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Detaching the listener drops its reference to the fragment.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
