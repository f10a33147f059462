/*
 * Connects MyTopicLikeListFragment's six view fields to its inflated layout and disconnects them
 * again. The constructor looks up each view by ID and type, and unbind sets every field back to
 * null.
 */
package com.evmeto.news.topicPlus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyTopicLikeListFragment_ViewBinding implements Unbinder {
  private MyTopicLikeListFragment target;

  /**
   * findRequiredViewAsType fails if an ID is missing from source or has the wrong view type, so
   * the layout must contain all six views.
   */
  public MyTopicLikeListFragment_ViewBinding(MyTopicLikeListFragment target, View source) {
    this.target = target;

    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTopicLikeListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are null, the fragment's showError sees them and returns early.
    target.img_bj = null;
    target.recyclerview = null;
    target.loadingView = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.top_layout = null;
  }
}
