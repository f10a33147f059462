/*
 * Binds the toolbar, title, tab, pager, spinner and restricted-column error views of
 * HomeServiceViewPagerNewsListActivity to views under a root view, and unbind clears them again.
 * No click listeners are attached, so unbinding only nulls fields.
 */
package com.evmeto.news.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceViewPagerNewsListActivity_ViewBinding implements Unbinder {
  private HomeServiceViewPagerNewsListActivity target;

  public HomeServiceViewPagerNewsListActivity_ViewBinding(HomeServiceViewPagerNewsListActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HomeServiceViewPagerNewsListActivity_ViewBinding(HomeServiceViewPagerNewsListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is absent or the view is not of the
    // requested type.
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_navagationbar_left_btn, "field 'imgLeftNavagationBack'", ImageView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TypefaceTextView.class);
    // This field is bound as a plain View, so no type is checked for it.
    target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flNewsNiceTabContaner = Utils.findRequiredViewAsType(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.vpServiceNews = Utils.findRequiredViewAsType(source, R.id.vp_service_news, "field 'vpServiceNews'", ViewPagerSlide.class);
    target.mainSlideLayout = Utils.findRequiredViewAsType(source, R.id.mainSlideLayout, "field 'mainSlideLayout'", TabSlideLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceViewPagerNewsListActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once bindings are released.
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.viewToolbarBottomLine = null;
    target.toolbar = null;
    target.flNewsNiceTabContaner = null;
    target.contentInitProgressbar = null;
    target.vpServiceNews = null;
    target.mainSlideLayout = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
