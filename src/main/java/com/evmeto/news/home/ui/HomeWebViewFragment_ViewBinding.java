/*
 * Binds ten views from a fragment's root view onto fields of HomeWebViewFragment, and routes
 * clicks on the error layout, back, close and share views to the fragment's single onClick method.
 * The constructor fills the target's fields and keeps its own references to the four clickable
 * views. unbind later clears both, so the target's fields hold views only between these two calls.
 * Each lookup uses ButterKnife's required-view helpers, so a missing id or a wrong view type fails
 * construction instead of leaving a null field.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  private HomeWebViewFragment target;

  /**
   * Held only so unbind can detach this view's click listener; the three view fields below serve
   * the same purpose for their views.
   */
  private View layoutErrorView;

  private View imgbtnWebviewBackView;

  private View imgCloseView;

  private View imgShareView;

  public HomeWebViewFragment_ViewBinding(final HomeWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
    // The view is looked up once, cast into the target field and kept for unbinding, so the field
    // and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // Debounced so rapid repeat taps are not all forwarded. Every clickable view shares the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    imgbtnWebviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeWebViewFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeWebview = null;
    target.proNewslist = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layout_content = null;
    target.imgbtnWebviewBack = null;
    target.img_close = null;
    target.img_share = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Listeners are removed after the fields are cleared. The anonymous listeners capture the
    // fragment, so removing them drops the views' reference to it.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
