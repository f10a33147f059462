/*
 * Sets the image view fields of a TopicDiscussCommitImagesAdapter row holder from its inflated
 * item view using ButterKnife lookups, and clears them again in unbind. Construct it once with the
 * row's root view; calling unbind after that hands the fields back as null.
 */
package com.evmeto.news.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class TopicDiscussCommitImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicDiscussCommitImagesAdapter.ViewHolder target;

  @UiThread
  public TopicDiscussCommitImagesAdapter$ViewHolder_ViewBinding(TopicDiscussCommitImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in source and be ImageViews, or the required-view lookup throws and the
    // holder is never built.
    target.imgTopicDicussImage = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'", ImageView.class);
    target.imgTopicDicussImageClose = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussCommitImagesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbinding can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopicDicussImage = null;
    target.imgTopicDicussImageClose = null;
  }
}
