/*
 * Binds the views of one discussion-list row onto the fields of
 * TopicColumnDetailRvAdapter.ViewHolder, and later clears them. The constructor looks up each id
 * under the given root view, casts the result to the field's declared type and stores it on the
 * holder. unbind() first drops its own reference to the holder and then sets every bound field to
 * null. After that, a second call to unbind() throws. ButterKnife.bind in the holder's constructor
 * creates this binding.
 */
package com.evmeto.news.topicPlus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.MoreTextView2;
import com.evmeto.news.widget.MyRecycelView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

/**
 * Lookups happen once, at construction. The holder fields then hold direct view references until
 * unbind() runs.
 */
public class TopicColumnDetailRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are bound. It is non-null from construction until the first unbind(), and
   * that null is how a repeat unbind is detected.
   */
  private TopicColumnDetailRvAdapter.ViewHolder target;

  /**
   * Every lookup here is required, so a missing id or a view of the wrong class makes ButterKnife
   * throw IllegalStateException. The quoted "field '…'" string is used only to name the field in
   * that error message. Fields are written one at a time, so a failure partway leaves the earlier
   * fields already set on the holder.
   */
  public TopicColumnDetailRvAdapter$ViewHolder_ViewBinding(TopicColumnDetailRvAdapter.ViewHolder target,
      View source) {
    // Kept before the lookups so that unbind() can reach the same holder later.
    this.target = target;

    target.topic_item_tv_top = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_top, "field 'topic_item_tv_top'", TextView.class);
    target.img_news_item_big_riv_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'img_news_item_big_riv_image'", ImageView.class);
    // The id passed in decides which view is bound, not the field name. Here the field
    // rflNewsItemBigImage comes from the id rfl_news_item_big_image.
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.llVideoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoplayer'", LinearLayout.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    target.imgTopicDiscussFace = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", CircleImageView.class);
    target.tvTopicDicussName = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
    target.tvTopicDiscussDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
    // This field is a plain View, so it uses the untyped lookup with no cast. Its id,
    // view_topic_discuss_bottom_line, differs from the field name.
    target.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
    target.llTopicDiscussGreat = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
    target.more_img = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'more_img'", ImageView.class);
    target.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);
    target.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);
    target.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
    target.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
    target.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
    target.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
    // The holder's type is the custom MyRecycelView, so the view under this id must be that class
    // or a subclass for the cast to pass.
    target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
    target.llTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
    target.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
    target.llTopicDiscussTwo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
    target.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
    target.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);
    target.tvTopicContentMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
    // This is bound as MoreTextView2, the type whose setText overload with a line-count callback
    // the adapter calls.
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", MoreTextView2.class);
    target.creation_bottom_layout = Utils.findRequiredViewAsType(source, R.id.creation_bottom_layout, "field 'creation_bottom_layout'", LinearLayout.class);
    target.creation_left_icon = Utils.findRequiredViewAsType(source, R.id.creation_left_icon, "field 'creation_left_icon'", ImageView.class);
    target.creation_title = Utils.findRequiredViewAsType(source, R.id.creation_title, "field 'creation_title'", TextView.class);
    // These last four fields (more_dialog_layout, dialog_bg, like_tv, comment_tv) make up the
    // inline like/comment panel that the adapter toggles per row.
    target.more_dialog_layout = Utils.findRequiredViewAsType(source, R.id.more_dialog_layout, "field 'more_dialog_layout'", LinearLayout.class);
    target.dialog_bg = Utils.findRequiredViewAsType(source, R.id.dialog_bg, "field 'dialog_bg'", LinearLayout.class);
    target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is read into a local before the member is cleared, so the checks and the
    // nulling below work on one consistent holder.
    TopicColumnDetailRvAdapter.ViewHolder target = this.target;
    // A null reference means unbind() already ran, so calling it twice fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is cleared before the fields, so even a call that re-enters during the clearing
    // sees the cleared state and throws.
    this.target = null;

    // Nulling each field lets the holder stop referencing the row's view tree. Any code that reads
    // these fields after unbinding gets null.
    target.topic_item_tv_top = null;
    target.img_news_item_big_riv_image = null;
    target.rflNewsItemBigImage = null;
    target.llVideoplayer = null;
    target.small_player_layout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.controller_stop_play2 = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.imgTopicDiscussFace = null;
    target.tvTopicDicussName = null;
    target.tvTopicDiscussDate = null;
    target.viewAskbarPlusLine = null;
    target.llTopicDiscussGreat = null;
    target.more_img = null;
    target.tvTopicDiscussGreatCount = null;
    target.tvTopicDiscussDianzan1 = null;
    target.imgTopicDiscussGreatImage = null;
    target.imgTopicDiscussCancelImage = null;
    target.tvTopicDiscussCommentCount = null;
    target.imgTopicDiscussCommentImage = null;
    target.rvTopicDiscussImage = null;
    target.llTopicDiscussImages = null;
    target.imgTopicDiscussOnePic = null;
    target.llTopicDiscussTwo = null;
    target.imgTopicDiscussTow1Pic = null;
    target.imgTopicDiscussTow2Pic = null;
    target.tvTopicContentMore = null;
    target.moreTv = null;
    target.creation_bottom_layout = null;
    target.creation_left_icon = null;
    target.creation_title = null;
    target.more_dialog_layout = null;
    target.dialog_bg = null;
    target.like_tv = null;
    // This is the last of the same fields the constructor set, in the same order.
    target.comment_tv = null;
  }
}
