/*
 * Connects HomeScoreMallFragment to a view tree that the caller passes in as source. The
 * constructor looks up each view by id, assigns it to the fragment's fields, and gives three views
 * click listeners that all forward to the fragment's onClick. Every lookup is required, so a
 * missing id or a wrong view type throws during binding. unbind clears the fields and detaches the
 * listeners, and a second call throws.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeScoreMallFragment_ViewBinding implements Unbinder {
  private HomeScoreMallFragment target;

  /**
   * The three cached views exist only so unbind can detach the listeners set on them.
   */
  private View imgbtnWebviewBackView;

  private View layoutErrorView;

  private View imgShareView;

  /**
   * The only constructor: the caller supplies the root to search, and target is final because the
   * anonymous listeners capture it.
   */
  public HomeScoreMallFragment_ViewBinding(final HomeScoreMallFragment target, View source) {
    this.target = target;

    View view;
    target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
    // Throws if the id is missing; castView then requires an ImageView before the field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    imgbtnWebviewBackView = view;
    // All three listeners call the same onClick, which must tell the views apart by the view it
    // receives. Debouncing drops a repeat click that arrives before the listener re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.swipeRefreshWebview = Utils.findRequiredViewAsType(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'", SwipeRefreshLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    // Bound for its click only: the fragment has no field for img_share, so the cached view is the
    // only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeScoreMallFragment target = this.target;
    // target stays non-null only while bound; it is nulled before anything else, so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeWebview = null;
    target.proNewslist = null;
    target.imgbtnWebviewBack = null;
    target.img_close = null;
    target.layoutError = null;
    target.errorIv = null;
    target.swipeRefreshWebview = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Each listener holds the fragment, so removing it drops the view's reference to the fragment
    // before the cached field is cleared.
    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
