/*
 * Looks up each child view of a discussion row by its resource id and stores it in the matching
 * field of the adapter's ViewHolder, and later sets all those fields back to null. The constructor
 * does every lookup at once against the inflated row. A layout missing one of these ids therefore
 * fails when the holder is bound, not when the adapter first uses that field. unbind pairs with
 * the constructor and may run only once; after it, this binding no longer refers to the holder.
 */
package com.evmeto.news.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.common.watchImages.PhotoView;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.MoreTextView2;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

/**
 * Implements Unbinder so the object returned when a ViewHolder is bound can later release the
 * holder's view references.
 */
public class TopicColumnDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private TopicColumnDetailAdapter.ViewHolder target;

  /**
   * source is the inflated row root, and every lookup below searches its subtree. The quoted field
   * text is used only in the exception message when a view is missing or has the wrong type.
   */
  public TopicColumnDetailAdapter$ViewHolder_ViewBinding(TopicColumnDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgTopicDiscussFace = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", CircleImageView.class);
    target.tvTopicDicussName = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
    target.tvTopicDiscussDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
    // Looked up without a type check because the field is a plain View, so a view of any class
    // with this id is accepted.
    target.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
    target.llTopicDiscussGreat = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
    target.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);
    target.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);
    target.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
    target.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
    target.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
    target.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
    target.llTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
    target.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
    target.llTopicDiscussTwo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
    target.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
    target.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);
    target.llTopicDiscussThree = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'", LinearLayout.class);
    // The three-picture slots are cast to PhotoView, so the layout must declare these ids with
    // that class or the bind fails.
    target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", PhotoView.class);
    target.imgTopicDiscussThree2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'", PhotoView.class);
    target.imgTopicDiscussThree3Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'", PhotoView.class);
    target.tvTopicContentMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", MoreTextView2.class);
  }

  @Override
  public void unbind() {
    TopicColumnDetailAdapter.ViewHolder target = this.target;
    // Guards against a double release: the first call nulls target, so a repeated call throws
    // instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the holder; the local copy
    // carries the resets below.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so they can be
    // collected even if the holder object itself is still reachable.
    target.imgTopicDiscussFace = null;
    target.tvTopicDicussName = null;
    target.tvTopicDiscussDate = null;
    target.viewAskbarPlusLine = null;
    target.llTopicDiscussGreat = null;
    target.tvTopicDiscussGreatCount = null;
    target.tvTopicDiscussDianzan1 = null;
    target.imgTopicDiscussGreatImage = null;
    target.imgTopicDiscussCancelImage = null;
    target.tvTopicDiscussCommentCount = null;
    target.imgTopicDiscussCommentImage = null;
    target.llTopicDiscussImages = null;
    target.imgTopicDiscussOnePic = null;
    target.llTopicDiscussTwo = null;
    target.imgTopicDiscussTow1Pic = null;
    target.imgTopicDiscussTow2Pic = null;
    target.llTopicDiscussThree = null;
    target.imgTopicDiscussThree1Pic = null;
    target.imgTopicDiscussThree2Pic = null;
    target.imgTopicDiscussThree3Pic = null;
    target.tvTopicContentMore = null;
    target.moreTv = null;
  }
}
