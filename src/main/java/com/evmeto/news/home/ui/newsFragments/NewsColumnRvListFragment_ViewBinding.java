/*
 * Binds three containers of NewsColumnRvListFragment by id under the given root view: a linear
 * layout, a frame layout and a relative video layout. unbind sets them to null, so the fragment no
 * longer holds the views.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsColumnRvListFragment_ViewBinding implements Unbinder {
  private NewsColumnRvListFragment target;

  /**
   * Each lookup throws if the id is missing from source or if the view is not of the declared
   * class.
   */
  public NewsColumnRvListFragment_ViewBinding(NewsColumnRvListFragment target, View source) {
    this.target = target;

    target.rvlist_linearlayout = Utils.findRequiredViewAsType(source, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'", LinearLayout.class);
    target.fl_newslist_fragment = Utils.findRequiredViewAsType(source, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'", FrameLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsColumnRvListFragment target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvlist_linearlayout = null;
    target.fl_newslist_fragment = null;
    target.video_layout = null;
  }
}
