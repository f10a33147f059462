/*
 * Binds the views of an AskBarPlusColumnListFragment from its inflated layout and releases them
 * again. The constructor looks up each view by id, requires it to exist and to have the stated
 * type, and stores it in the matching fragment field. It also sends clicks on the error layout to
 * the fragment's onClick. unbind sets those fields back to null and removes the click listener,
 * and it may be called only once for each binding.
 */
package com.evmeto.news.askbarPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.wang.avi.AVLoadingIndicatorView;

public class AskBarPlusColumnListFragment_ViewBinding implements Unbinder {
  private AskBarPlusColumnListFragment target;

  /**
   * Kept here so unbind can still remove the click listener after the fragment's layoutError field
   * has been set to null.
   */
  private View layoutErrorView;

  public AskBarPlusColumnListFragment_ViewBinding(final AskBarPlusColumnListFragment target,
      View source) {
    this.target = target;

    View view;
    target.askbarListFragment = Utils.findRequiredViewAsType(source, R.id.askbar_list_fragment, "field 'askbarListFragment'", ListViewOfNews.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    // The error layout is first fetched as a plain View, so one object can be cast into the typed
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks runs the
    // fragment's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'proNewslist'", AVLoadingIndicatorView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
    target.bottom_scroll_floating_view = Utils.findRequiredViewAsType(source, R.id.bottom_scroll_floating_view, "field 'bottom_scroll_floating_view'", ScrollFloatinigButton.class);
    target.correlationColumnBtn = Utils.findRequiredViewAsType(source, R.id.correlationColumnBtn, "field 'correlationColumnBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    AskBarPlusColumnListFragment target = this.target;
    // target is set to null on the first call, so a second unbind fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.askbarListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.share_layout = null;
    target.bottom_scroll_floating_view = null;
    target.correlationColumnBtn = null;

    // Removing the listener also releases the fragment that the anonymous listener captured.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
