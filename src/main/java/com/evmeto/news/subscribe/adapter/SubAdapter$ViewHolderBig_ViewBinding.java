/*
 * Connects the views of one large list item to the fields of a SubAdapter.ViewHolderBig and later
 * detaches them. The constructor looks up each view by resource id inside the given item view and
 * stores it in the holder. unbind sets every one of those fields back to null. The two calls form
 * a pair on one instance: construct once with the holder and its item view, then call unbind no
 * more than once, because a second call throws.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

/**
 * Implements ButterKnife's Unbinder so a caller can release all of the holder's views with one
 * unbind call, without knowing the field list.
 */
public class SubAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields get filled. It stays set from construction until unbind, and a
   * null value is the only record that unbinding has already happened.
   */
  private SubAdapter.ViewHolderBig target;

  /**
   * The source view must contain every id looked up below. The first id that is missing, or whose
   * view has the wrong class, makes ButterKnife throw IllegalStateException. Fields assigned
   * before that point stay set on the holder.
   */
  public SubAdapter$ViewHolderBig_ViewBinding(SubAdapter.ViewHolderBig target, View source) {
    this.target = target;

    // Each typed lookup finds the view by id within source and casts it to the given class. The
    // quoted field text is used only to name the holder field in the error message when the lookup
    // fails.
    target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
    // A plain lookup like this returns an untyped View, so no class check is made and only the
    // view's presence is required.
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.ivTitleBig = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivTitleBig'", ImageView.class);
    target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvTitleBig'", TextView.class);
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", RoundImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    // The view under this id must be an ImageView even though the field name starts with tv. A
    // TextView under this id would make the lookup throw.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.newsItemBigTopView = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.news_item_big_top_view2 = Utils.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // The video views from here on (play icon, player layouts, stop button, progress SeekBar, time
    // label) are all required. Any layout bound through this class must therefore include that
    // player section.
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    // TypefaceTextView and TypefaceTextViewInCircle are project widgets. The views under these ids
    // must be instances of those classes or their subclasses, not plain TextViews.
    target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
    target.nor_top_shadow2 = Utils.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
    target.news_bottom_layout = Utils.findRequiredViewAsType(source, R.id.news_bottom_layout, "field 'news_bottom_layout'", LinearLayout.class);
    target.new_style_top_margin = Utils.findRequiredView(source, R.id.new_style_top_margin, "field 'new_style_top_margin'");
    target.new_style_bottom_margin = Utils.findRequiredView(source, R.id.new_style_bottom_margin, "field 'new_style_bottom_margin'");
    target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
    target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
    target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
    target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
    target.activites_right_tag = Utils.findRequiredViewAsType(source, R.id.activites_right_tag, "field 'activites_right_tag'", ImageView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    target.news_list_big_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_big_par_lay, "field 'news_list_big_par_lay'", LinearLayout.class);
    target.item_sub_home_big_context_lay = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_context_lay, "field 'item_sub_home_big_context_lay'", LinearLayout.class);
    // The normal-image holder binds this same id as a LinearLayout. The layout behind this holder
    // must place a FrameLayout under it instead.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
  }

  /**
   * Drops the holder's references to its views so they are no longer held through those fields.
   */
  @Override
  public void unbind() {
    SubAdapter.ViewHolderBig target = this.target;
    // A repeated call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call. The local copy keeps the holder
    // available for the resets below.
    this.target = null;

    // Every field assigned by the constructor is reset here in the same order. A field added to
    // the constructor must also be added here, or its view stays referenced.
    target.layNewsBigTitle = null;
    target.title_bottom_splite_view = null;
    target.ivTitleBig = null;
    target.tvTitleBig = null;
    target.rflNewsItemBigImage = null;
    target.imgNewsItemBigImageRou = null;
    target.tvNewsItemTitle = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.imgCommentCountIco = null;
    target.tvCommentCount = null;
    target.imgReadCountIco = null;
    target.tvReadCount = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemType = null;
    target.tv_news_item_type_left = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.newsItemBigTopView = null;
    target.news_item_big_top_view2 = null;
    target.tvNewsItemCopyright = null;
    target.center_play_icon = null;
    target.small_player_layout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.controller_stop_play2 = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.right_bottom_time = null;
    target.nor_top_shadow2 = null;
    target.news_bottom_layout = null;
    target.new_style_top_margin = null;
    target.new_style_bottom_margin = null;
    target.news_style_angle = null;
    target.tv_news_item_living_time_angle = null;
    target.tv_news_item_type_angle = null;
    target.bottom_shape = null;
    target.activites_right_tag = null;
    target.sub_title = null;
    target.bottom_stick_top = null;
    target.news_list_big_par_lay = null;
    target.item_sub_home_big_context_lay = null;
    target.old_style_images_layout = null;
  }
}
