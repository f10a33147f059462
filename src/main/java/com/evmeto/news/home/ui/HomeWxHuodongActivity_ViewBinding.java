/*
 * Assigns the activity's view fields from views found by id under a root view. Taps on the back
 * and close buttons go to its onClick through debouncing listeners, and unbind reverses all of
 * this.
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

public class HomeWxHuodongActivity_ViewBinding implements Unbinder {
  private HomeWxHuodongActivity target;

  private View imgLeftNavagationBackView;

  private View imgRightSubmitView;

  public HomeWxHuodongActivity_ViewBinding(HomeWxHuodongActivity target) {
    // Uses the window's decor view as root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeWxHuodongActivity_ViewBinding(final HomeWxHuodongActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here at bind time, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    // The clickable views are kept apart from the target fields so unbind can still detach their
    // listeners.
    imgLeftNavagationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWxHuodongActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.flWebView = null;
    target.imgRightSubmit = null;

    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
  }
}
