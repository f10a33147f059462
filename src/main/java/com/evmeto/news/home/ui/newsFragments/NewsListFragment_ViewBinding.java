/*
 * Connects NewsListFragment to eight views of its layout: a loading indicator, a general error
 * layout with its text, a column-restriction error layout with its text, a floating message image,
 * the XRecyclerView list and the parent layout. No listeners are attached; the constructor only
 * assigns fields, and unbind reverses each assignment.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  /**
   * Every lookup is required. A layout that lacks any one of these ids, or has a view of another
   * type under one of them, throws here before the fragment can use any field.
   */
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loadingIndicatorView, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.parent_layot = Utils.findRequiredViewAsType(source, R.id.parent_layot, "field 'parent_layot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    // Calling unbind again throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicatorView = null;
    target.layout_error = null;
    target.errorTv = null;
    target.imgFloatingHomeMsg = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.recyclerview = null;
    target.parent_layot = null;
  }
}
