/*
 * Wires the bound fields of HomeServiceNewsListActivity to views found under a root view, and
 * connects the error layout's click to onViewClicked. unbind reverses this: it nulls each field
 * and removes that listener.
 */
package com.evmeto.news.home.ui.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceNewsListActivity_ViewBinding implements Unbinder {
  private HomeServiceNewsListActivity target;

  private View view7f0905ea;

  public HomeServiceNewsListActivity_ViewBinding(HomeServiceNewsListActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeServiceNewsListActivity_ViewBinding(final HomeServiceNewsListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // and names the field in the message.
    target.lvHomeServiceNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    // The clicked view is kept in view7f0905ea so that unbind can remove its listener.
    view7f0905ea = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'viewErrorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceNewsListActivity target = this.target;
    // unbind may run only once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomeServiceNewlist = null;
    target.contentInitProgressbar = null;
    target.tvHomeTitle = null;
    target.video_layout = null;
    target.parent_layout = null;
    target.layout_error = null;
    target.viewErrorTv = null;

    // Removing the listener drops the view's reference to the activity.
    view7f0905ea.setOnClickListener(null);
    view7f0905ea = null;
  }
}
