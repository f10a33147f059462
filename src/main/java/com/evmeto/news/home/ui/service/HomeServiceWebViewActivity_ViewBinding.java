/*
 * Binds views of HomeServiceWebViewActivity's layout to its fields and sends taps on six of those
 * views to the activity's single onClick(View). unbind later undoes all of it. The constructor
 * must run after the activity's content view exists, because every lookup searches the decor view
 * and fails on a missing id. The binding keeps its own references to the clickable views so unbind
 * can detach their listeners. After one unbind the object cannot be used again.
 */
package com.evmeto.news.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Held by the caller as an Unbinder; target stays non-null from construction until the single
 * allowed unbind call.
 */
public class HomeServiceWebViewActivity_ViewBinding implements Unbinder {
  private HomeServiceWebViewActivity target;

  /**
   * Clickable views are kept only so unbind can clear their listeners; the activity's own fields
   * are nulled separately.
   */
  private View imgRightSubmitView;
  private View imgRightShareView;
  private View imgRightFinishView;
  private View imgLeftNavagationBackView;
  private View layoutErrorView;
  private View imgLeftCloseView;

  public HomeServiceWebViewActivity_ViewBinding(HomeServiceWebViewActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeServiceWebViewActivity_ViewBinding(final HomeServiceWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a failed lookup reports what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    // Debouncing listener: a tap that comes right after another accepted tap on a debounced view
    // is ignored. Accepted taps go to the activity's shared onClick, which must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_finish, "field 'img_right_finish' and method 'onClick'");
    target.img_right_finish = Utils.castView(view, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
    imgRightFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are only assigned and get no listener, so the binding does not track them
    // for unbind.
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    imgLeftNavagationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The close button has no field on the activity and only its click is bound, so this local
    // reference is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.img_left_close, "method 'onClick'");
    imgLeftCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeServiceWebViewActivity target = this.target;
    // A second unbind throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity, while the rest of this method uses
    // the local copy.
    this.target = null;

    target.imgRightSubmit = null;
    target.img_right_share = null;
    target.img_right_finish = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.img_left_navagation_back = null;
    target.layoutError = null;
    target.errorIv = null;

    // Listeners are detached so the views no longer hold anonymous listeners that capture the
    // activity.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
    imgRightFinishView.setOnClickListener(null);
    imgRightFinishView = null;
    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgLeftCloseView.setOnClickListener(null);
    imgLeftCloseView = null;
  }
}
