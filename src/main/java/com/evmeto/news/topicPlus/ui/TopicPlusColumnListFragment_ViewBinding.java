/*
 * Binds the column list fragment's fields to views found by id in a given root view and routes
 * clicks on the error layout to the fragment's onClick. unbind reverses this once: it nulls each
 * field and detaches the listener.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnListFragment_ViewBinding implements Unbinder {
  private TopicPlusColumnListFragment target;

  /**
   * Kept so that unbind can remove the click listener from the error layout, since the fragment's
   * own field is cleared first.
   */
  private View layoutErrorView;

  public TopicPlusColumnListFragment_ViewBinding(final TopicPlusColumnListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // the layout must contain every bound id.
    target.topicListFragment = Utils.findRequiredViewAsType(source, R.id.topic_list_fragment, "field 'topicListFragment'", ListViewOfNews.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    // The view is looked up once and used both for the field and for the listener, which is why
    // the description names both uses.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener drops rapid repeat clicks before passing the clicked view to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", FrameLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicPlusColumnListFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
    target.parent_layout = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // The anonymous listener captures target, so detaching it drops the view's last link back to
    // the fragment.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
