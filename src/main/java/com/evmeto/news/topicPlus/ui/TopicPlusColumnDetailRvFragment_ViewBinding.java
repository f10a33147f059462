/*
 * Binds the views of TopicPlusColumnDetailRvFragment to its fields, including an XRecyclerView for
 * the list, a restricted-column error layout and a floating share button. Each id is looked up as
 * a required view of the stated type and assigned to the target; unbind nulls the same fields and
 * drops the target so the views are no longer referenced after unbinding.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailRvFragment_ViewBinding implements Unbinder {
  private TopicPlusColumnDetailRvFragment target;

  public TopicPlusColumnDetailRvFragment_ViewBinding(TopicPlusColumnDetailRvFragment target,
      View source) {
    this.target = target;

    target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'", XRecyclerView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    // Here the publish entry is bound as a LinearLayout, not a TextView as in the list-view
    // fragment's binding.
    target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
  }

  @Override
  public void unbind() {
    TopicPlusColumnDetailRvFragment target = this.target;
    // Calling unbind a second time throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicDetailFragment = null;
    target.avloadingprogressbar = null;
    target.tvTopicDetailITake = null;
    target.video_layout = null;
    target.join_tv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.share_layout = null;
  }
}
