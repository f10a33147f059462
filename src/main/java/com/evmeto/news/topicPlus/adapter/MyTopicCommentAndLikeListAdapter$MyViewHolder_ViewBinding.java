/*
 * Connects the nine view fields of the comment-and-like row holder to the views of an inflated
 * row, and later releases them. The constructor looks up each view by its resource id inside the
 * source view and casts it to the field's type. unbind clears the same fields so the holder no
 * longer keeps the row's views.
 */
package com.evmeto.news.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class MyTopicCommentAndLikeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyTopicCommentAndLikeListAdapter.MyViewHolder target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from the source view or
   * the view has another type, so every row layout must contain all nine ids.
   */
  public MyTopicCommentAndLikeListAdapter$MyViewHolder_ViewBinding(MyTopicCommentAndLikeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.comment_user_header = Utils.findRequiredViewAsType(source, R.id.comment_user_header, "field 'comment_user_header'", ImageView.class);
    target.topic_icon = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'topic_icon'", ImageView.class);
    target.comment_user_name = Utils.findRequiredViewAsType(source, R.id.comment_user_name, "field 'comment_user_name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", TextView.class);
    target.me_comment_content = Utils.findRequiredViewAsType(source, R.id.me_comment_content, "field 'me_comment_content'", TextView.class);
    target.topic_layout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
    target.topic_content = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'topic_content'", TextView.class);
    target.replace_title = Utils.findRequiredViewAsType(source, R.id.replace_title, "field 'replace_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTopicCommentAndLikeListAdapter.MyViewHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_user_header = null;
    target.topic_icon = null;
    target.comment_user_name = null;
    target.time = null;
    target.comment_content = null;
    target.me_comment_content = null;
    target.topic_layout = null;
    target.topic_content = null;
    target.replace_title = null;
  }
}
