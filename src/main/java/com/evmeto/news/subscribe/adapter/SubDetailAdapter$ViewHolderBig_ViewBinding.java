/*
 * Binds the "big" row holder of SubDetailAdapter to the views of its item layout, and releases
 * those views again through unbind. The constructor needs source to contain every listed id, with
 * a view of the stated class under each one. It writes each result straight into a ViewHolderBig
 * field. unbind clears the same fields in the same order, and it keeps the single target reference
 * that makes a second unbind fail.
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
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class SubDetailAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  /**
   * This is the holder that receives the views. It is null once unbind has run.
   */
  private SubDetailAdapter.ViewHolderBig target;

  /**
   * source must be the root of the inflated row, because every id is searched only beneath it.
   */
  public SubDetailAdapter$ViewHolderBig_ViewBinding(SubDetailAdapter.ViewHolderBig target,
      View source) {
    this.target = target;

    // The id item_sub_title_lay is also bound as a LinearLayout by the ImageNomal binding, so both
    // row layouts must declare it with that class or a subclass.
    target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
    // findRequiredView returns a plain View with no class check, so any view type under this id is
    // accepted.
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.layNewsItemBigLay = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'", LinearLayout.class);
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    // Despite the field's prefix, this lookup asks for an ImageView. The view under
    // tv_news_item_type must therefore be an ImageView or a subclass, or binding throws.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // Here old_style_images_layout is requested as a FrameLayout, while the ImageNomal binding
    // requests the same id as a LinearLayout. Each row layout must declare the class that its own
    // binding expects.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
    // The field name and the id differ here. Layout XML must be searched by
    // news_item_big_top_view, while error messages will quote view_nomal_line.
    target.view_nomal_line = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'view_nomal_line'");
    target.hide_title_View = Utils.findRequiredView(source, R.id.hide_title_View, "field 'hide_title_View'");
    // Typed lookups against the project's own widget classes succeed only if the layout declares
    // exactly TypefaceTextView, TypefaceTextViewInCircle or a subclass under these ids.
    target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
    target.bottom_tag_layout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'bottom_tag_layout'", RelativeLayout.class);
    target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
    target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
    target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TypefaceTextViewInCircle.class);
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    target.news_list_big_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_big_par_lay, "field 'news_list_big_par_lay'", LinearLayout.class);
    target.news_item_big_top_view2 = Utils.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
    // The remaining lookups through right_bottom_time are required too. A layout variant that
    // lacks any one of them fails at construction instead of leaving that field null.
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderBig target = this.target;
    // A second unbind, or an unbind after the target was released, reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list must be
    // added to the other, or that view reference survives unbind.
    target.layNewsBigTitle = null;
    target.title_bottom_splite_view = null;
    target.layNewsItemBigLay = null;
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
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsItemCopyright = null;
    target.old_style_images_layout = null;
    target.view_nomal_line = null;
    target.hide_title_View = null;
    target.news_style_angle = null;
    target.bottom_tag_layout = null;
    target.bottom_shape = null;
    target.tv_news_item_type_angle = null;
    target.tv_news_item_living_time_angle = null;
    target.tv_news_item_type_left = null;
    target.bottom_stick_top = null;
    target.news_list_big_par_lay = null;
    target.news_item_big_top_view2 = null;
    target.center_play_icon = null;
    target.small_player_layout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.controller_stop_play2 = null;
    target.videoplayer_title = null;
    target.bottom_progress_bar2 = null;
    target.right_bottom_time = null;
  }
}
