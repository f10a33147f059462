/*
 * Binds the close button, webView container, spinner, error layout and error image onto
 * HomeWebViewOutActivity's fields. Clicks on the close button and the error layout are routed to
 * the activity's onClick. The one-argument constructor searches the activity's decor view, while
 * the two-argument form accepts any root view. The views for both clicks are kept so that unbind
 * can detach their listeners after nulling the activity's fields.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeWebViewOutActivity_ViewBinding implements Unbinder {
  private HomeWebViewOutActivity target;

  private View imgRightSubmitView;

  private View layoutErrorView;

  public HomeWebViewOutActivity_ViewBinding(HomeWebViewOutActivity target) {
    // Using the decor view means the whole window is searched, including views contributed by a
    // base layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWebViewOutActivity_ViewBinding(final HomeWebViewOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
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
  }

  @Override
  public void unbind() {
    HomeWebViewOutActivity target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;

    // Detaching the listeners drops the anonymous listeners' reference to the activity.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
