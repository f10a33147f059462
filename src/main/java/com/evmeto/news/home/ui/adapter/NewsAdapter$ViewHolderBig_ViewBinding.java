/*
 * Binds every view of a big-image news row to the NewsAdapter.ViewHolderBig fields in one pass and
 * nulls them in unbind. The row carries several layouts at once: an old style with counts and
 * tags, a new style with its own title, time and corner label, live-stream info and an inline
 * player. All of these ids must be present in the same layout even when a style hides some. A
 * lookup fails with an exception naming the field if an id is absent or a view has another type,
 * so problems surface at bind time rather than on first use.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.evmeto.news.util.RoundCornerImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private NewsAdapter.ViewHolderBig target;

  public NewsAdapter$ViewHolderBig_ViewBinding(final NewsAdapter.ViewHolderBig target, View source) {
    this.target = target;

    // The main picture must be a RoundCornerImageView, not just any ImageView.
    target.imgNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_image, "field 'imgNewsItemBigImage'", RoundCornerImageView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    // Read and comment counts, each bound with its icon.
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    // These four are bound as plain Views, so any view type satisfies them.
    target.newsItemBigTopView = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.news_item_big_top_view2 = Utils.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
    target.new_style_top_margin = Utils.findRequiredView(source, R.id.new_style_top_margin, "field 'new_style_top_margin'");
    target.new_style_bottom_margin = Utils.findRequiredView(source, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
    // The new-style title, time and corner label use the app's typeface text views.
    target.new_style_item_title = Utils.findRequiredViewAsType(source, R.id.new_style_item_title, "field 'new_style_item_title'", TypefaceTextViewInCircle.class);
    target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
    target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
    // tvNewsItemType is bound as an ImageView despite its name.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
    // The live-stream time is bound in two styles, followed by the reminder text.
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    // The inline player's large and small containers and its title.
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    // bottom_progress_bar2 must be a SeekBar and controller_stop_play2 an ImageButton, while
    // nor_top_shadow2 is a plain View.
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
    target.nor_top_shadow2 = Utils.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
    target.news_bottom_layout = Utils.findRequiredViewAsType(source, R.id.news_bottom_layout, "field 'news_bottom_layout'", LinearLayout.class);
    // The ratio frame for the big image and the frame holding the old-style images.
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderBig target = this.target;
    // A second unbind throws IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the holder no longer references views of a
    // discarded row.
    target.imgNewsItemBigImage = null;
    target.center_play_icon = null;
    target.imgReadCountIco = null;
    target.imgCommentCountIco = null;
    target.tvCommentCount = null;
    target.tvReadCount = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemCopyright = null;
    target.imgNewsItemTag = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemTag = null;
    target.newsItemBigTopView = null;
    target.news_item_big_top_view2 = null;
    target.new_style_top_margin = null;
    target.new_style_bottom_margin = null;
    target.new_style_item_title = null;
    target.right_bottom_time = null;
    target.news_style_angle = null;
    target.tvNewsItemType = null;
    target.video_top_layout = null;
    target.tv_news_item_type_angle = null;
    target.tvNewsItemLivingTime = null;
    target.tv_news_item_living_time_angle = null;
    target.tvNewsLivingReminder = null;
    target.player_layout = null;
    target.small_player_layout = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.controller_stop_play2 = null;
    target.bottom_shape = null;
    target.nor_top_shadow2 = null;
    target.news_bottom_layout = null;
    target.rflNewsItemBigImage = null;
    // The last field cleared matches the last one bound, so the bind and clear lists stay in step.
    target.old_style_images_layout = null;
  }
}
