/*
 * Binds the views of TopicPlusColumnDetailFragment to its fields from the inflated layout and
 * clears them again. The constructor looks up each id, checks that it exists and has the expected
 * type, and assigns it to the target field; unbind nulls every field it set and forgets the
 * target.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceButton;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailFragment_ViewBinding implements Unbinder {
  private TopicPlusColumnDetailFragment target;

  public TopicPlusColumnDetailFragment_ViewBinding(TopicPlusColumnDetailFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes Butter Knife throw here, naming the quoted
    // field in the message.
    target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'", ListViewOfNews.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TypefaceButton.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicPlusColumnDetailFragment target = this.target;
    // A second unbind throws, since the target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicDetailFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.errorTv = null;
    target.avloadingprogressbar = null;
    target.tvTopicDetailITake = null;
  }
}
