/*
 * Looks up the fragment's list, progress indicator, error and restriction views in a source view,
 * stores them in the fragment's fields, and routes clicks on the error layout to the fragment's
 * onClick. The constructor must run first; unbind then clears every bound field and the click
 * listener, and a second unbind throws.
 */
package com.evmeto.news.bookcase.ui;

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

public class HomeServiceBookCaseFragment_ViewBinding implements Unbinder {
  private HomeServiceBookCaseFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after the fragment's layoutError
   * field has been nulled.
   */
  private View layoutErrorView;

  public HomeServiceBookCaseFragment_ViewBinding(final HomeServiceBookCaseFragment target,
      View source) {
    this.target = target;

    target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsListFragment'", XRecyclerView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    // A single lookup serves both the layoutError field and the click handler; a missing view
    // fails here with the quoted description.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener filters rapid repeated clicks before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceBookCaseFragment target = this.target;
    // Clearing target first marks the binding as released, so any later unbind call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsListFragment = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
