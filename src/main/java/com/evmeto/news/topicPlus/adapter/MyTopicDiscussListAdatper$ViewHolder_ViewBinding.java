/*
 * Wires a discussion-list ViewHolder to the views of one inflated row. The constructor finds each
 * view by resource id inside the given source view, checks its type and stores it in the matching
 * holder field. unbind later drops all of those references again. The binder's only state is the
 * holder it filled, so unbind works once and throws on any later call.
 */
package com.evmeto.news.topicPlus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * Implements the library's Unbinder contract, so whoever gets this object can release the row's
 * view references through unbind.
 */
public class MyTopicDiscussListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private MyTopicDiscussListAdatper.ViewHolder target;

  /**
   * Source must be the row's root view. Every lookup is required, so construction fails with an
   * exception if the layout lacks any of these ids or holds one with another view class; the
   * message uses the quoted field description.
   */
  public MyTopicDiscussListAdatper$ViewHolder_ViewBinding(MyTopicDiscussListAdatper.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the same source on its own, so the order of these assignments does not
    // matter.
    target.img_news_item_big_riv_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'img_news_item_big_riv_image'", ImageView.class);
    target.llVideoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoplayer'", LinearLayout.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    // The holder field is the androidx RecyclerView, so the layout must use that widget for this
    // id.
    target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", RecyclerView.class);
    // This is the only lookup without a type check: discussView is declared as a plain View, so
    // any view class with this id is accepted.
    target.discussView = Utils.findRequiredView(source, R.id.topic_discuss_view, "field 'discussView'");
    target.discussStateIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_state_iv, "field 'discussStateIv'", ImageView.class);
    target.discussStateTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_state_tv, "field 'discussStateTv'", TextView.class);
    target.discussTitleTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_title_tv, "field 'discussTitleTv'", TextView.class);
    target.discussContentTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_content_tv, "field 'discussContentTv'", TextView.class);
    target.discussTimeTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_time_tv, "field 'discussTimeTv'", TextView.class);
    target.discussOneLay = Utils.findRequiredViewAsType(source, R.id.topic_discuss_one_lay, "field 'discussOneLay'", LinearLayout.class);
    target.discussOneUrlIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_one_pic_iv, "field 'discussOneUrlIv'", ImageView.class);
    target.discussTwoLay = Utils.findRequiredViewAsType(source, R.id.topic_discuss_two_lay, "field 'discussTwoLay'", LinearLayout.class);
    target.discussTwoUrlIv1 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_tow_pic_iv1, "field 'discussTwoUrlIv1'", ImageView.class);
    target.discussTwoUrlIv2 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_tow_pic_iv2, "field 'discussTwoUrlIv2'", ImageView.class);
    target.discussThreeLay = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_lay, "field 'discussThreeLay'", LinearLayout.class);
    target.discussThreeUrlIv1 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_pic_iv1, "field 'discussThreeUrlIv1'", ImageView.class);
    target.discussThreeUrlIv2 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_pic_iv2, "field 'discussThreeUrlIv2'", ImageView.class);
    target.discussThreeUrlIv3 = Utils.findRequiredViewAsType(source, R.id.topic_discuss_three_pic_iv3, "field 'discussThreeUrlIv3'", ImageView.class);
    target.discussGreatIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_great_iv, "field 'discussGreatIv'", ImageView.class);
    target.discussGreatTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_great_tv, "field 'discussGreatTv'", TextView.class);
    target.discussCommentIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_comment_iv, "field 'discussCommentIv'", ImageView.class);
    target.discussCommentTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_comment_tv, "field 'discussCommentTv'", TextView.class);
    target.discussReasonTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_reason_tv, "field 'discussReasonTv'", TextView.class);
    target.discussMoreTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_more_tv, "field 'discussMoreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local first, so the holder can still be cleared after the field
    // itself is nulled.
    MyTopicDiscussListAdatper.ViewHolder target = this.target;
    // Guards against a second release. After the first unbind the field is null, so any later call
    // throws instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the holder from referencing the row's views; any later read of
    // these fields sees null.
    target.img_news_item_big_riv_image = null;
    target.llVideoplayer = null;
    target.small_player_layout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.controller_stop_play2 = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.rvTopicDiscussImage = null;
    target.discussView = null;
    target.discussStateIv = null;
    target.discussStateTv = null;
    target.discussTitleTv = null;
    target.discussContentTv = null;
    target.discussTimeTv = null;
    target.discussOneLay = null;
    target.discussOneUrlIv = null;
    target.discussTwoLay = null;
    target.discussTwoUrlIv1 = null;
    target.discussTwoUrlIv2 = null;
    target.discussThreeLay = null;
    target.discussThreeUrlIv1 = null;
    target.discussThreeUrlIv2 = null;
    target.discussThreeUrlIv3 = null;
    target.discussGreatIv = null;
    target.discussGreatTv = null;
    target.discussCommentIv = null;
    target.discussCommentTv = null;
    target.discussReasonTv = null;
    target.discussMoreTv = null;
  }
}
