/*
 * Connects the views of the shop web page screen's layout to the activity's fields and routes
 * their clicks to the activity's onClick. The constructor looks up each view in the given source
 * view and casts it where a field needs a type. It also keeps each clickable view in this object's
 * own fields. unbind later clears the activity's fields and detaches those listeners, so it must
 * run after the constructor and at most once.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class XiaoETongWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private XiaoETongWebViewActivity target;

  /**
   * These clickable views are kept only so unbind can remove their click listeners; view2131297472
   * holds the back button view and view2131297770 the error layout.
   */
  private View view2131297472;
  private View viewImg_right_share;
  private View viewImg_right_finish;
  private View viewImg_right_submit;
  private View view2131297770;
  private View viewImg_left_close;

  public XiaoETongWebViewActivity_ViewBinding(final XiaoETongWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the description text when the layout lacks
    // the id, so every id bound here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    view2131297472 = view;
    // Each clickable view gets a debouncing listener that passes the clicked view to the same
    // target.onClick, which tells the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    viewImg_right_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_finish, "field 'img_right_finish' and method 'onClick'");
    target.img_right_finish = Utils.castView(view, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
    viewImg_right_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    viewImg_right_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no listener are looked up and cast in one step.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    view2131297770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    // The close button is only wired to onClick; no activity field receives it, so unbind has no
    // field to null for it.
    view = Utils.findRequiredView(source, R.id.img_left_close, "method 'onClick'");
    viewImg_left_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XiaoETongWebViewActivity target = this.target;
    // A second unbind call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_left_navagation_back = null;
    target.img_right_share = null;
    target.img_right_finish = null;
    target.imgRightSubmit = null;
    target.contentInitProgressbar = null;
    target.errorIv = null;
    target.layoutError = null;
    target.flHomeWebviewActivity = null;

    // Detaching the listeners drops their references to the activity, so views that outlive it do
    // not keep it reachable through this binding.
    view2131297472.setOnClickListener(null);
    view2131297472 = null;

    viewImg_right_share.setOnClickListener(null);
    viewImg_right_share = null;

    viewImg_right_finish.setOnClickListener(null);
    viewImg_right_finish = null;

    viewImg_right_submit.setOnClickListener(null);
    viewImg_right_submit = null;

    view2131297770.setOnClickListener(null);
    view2131297770 = null;

    viewImg_left_close.setOnClickListener(null);
    viewImg_left_close = null;
  }
}
