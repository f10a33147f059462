/*
 * Connects twelve views of a MyActivitesContainerActivity layout to the activity's fields. Taps on
 * back_layout, top_v1 and top_v2 go to its onViewClicked, which tells them apart by view id. Those
 * three views are also kept here so unbind can remove their listeners. unbind drops the activity
 * reference, nulls the fields and detaches the listeners, and throws IllegalStateException if it
 * runs a second time.
 */
package com.evmeto.news.activites.ui;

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
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyActivitesContainerActivity_ViewBinding implements Unbinder {
  private MyActivitesContainerActivity target;

  private View backLayoutView;
  private View topV1View;
  private View topV2View;

  public MyActivitesContainerActivity_ViewBinding(MyActivitesContainerActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  public MyActivitesContainerActivity_ViewBinding(final MyActivitesContainerActivity target,
                                                  View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the quoted field, so
    // the layout must contain all twelve ids with matching types; for example, loading_view must
    // be an AVLoadingIndicatorView.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // A clickable view is looked up as a View, cast into the field and kept here as well, so its
    // listener can be removed later.
    View view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    backLayoutView = view;
    // The listener ignores a click that arrives before the previous debounced click has been
    // processed, so a fast double tap on the header calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_v1, "field 'topV1' and method 'onViewClicked'");
    target.topV1 = Utils.castView(view, R.id.top_v1, "field 'topV1'", TextView.class);
    topV1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_v2, "field 'topV2' and method 'onViewClicked'");
    target.topV2 = Utils.castView(view, R.id.top_v2, "field 'topV2'", TextView.class);
    topV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topLayout, v1_line and v2_line are read by the activity's initView, initData and
    // checkViewPager for layout params, backgrounds and visibility.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.v1_line = Utils.findRequiredViewAsType(source, R.id.v1_line, "field 'v1_line'", ImageView.class);
    target.v2_line = Utils.findRequiredViewAsType(source, R.id.v2_line, "field 'v2_line'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyActivitesContainerActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
    target.backLayout = null;
    target.back_img = null;
    target.topV1 = null;
    target.topV2 = null;
    target.topLayout = null;
    target.v1_line = null;
    target.v2_line = null;

    // The stored views are never null here because the constructor either set all three or threw;
    // removing the listeners stops them holding the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    topV1View.setOnClickListener(null);
    topV1View = null;
    topV2View.setOnClickListener(null);
    topV2View = null;
  }
}
