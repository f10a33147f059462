/*
 * Connects the single image field of the discussion image holder to its view by resource id, and
 * clears it again on unbind. The lookup throws if the id is missing or the view is not an
 * ImageView, and a second unbind throws because target is already null.
 */
package com.evmeto.news.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class TopicDetailDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicDetailDiscussAdapter.ViewHolder target;

  public TopicDetailDiscussAdapter$ViewHolder_ViewBinding(TopicDetailDiscussAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDetailDiscussAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopicDiscussThree1Pic = null;
  }
}
