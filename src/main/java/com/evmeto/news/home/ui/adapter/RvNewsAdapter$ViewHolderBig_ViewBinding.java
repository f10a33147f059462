/*
 * Binds the many fields of an RvNewsAdapter.ViewHolderBig to views found by id under its item
 * view, then clears them on request. The fields cover title and content layouts, an image frame,
 * tag, comment, read-count and publish-time views, several custom text views, and a group of views
 * whose names refer to video playback. Construction resolves all of them at once. unbind nulls
 * each of them in the same order and refuses a second call. Any id or class change in the item
 * layout must match the lookups here, or construction fails on the first mismatched field.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class RvNewsAdapter$ViewHolderBig_ViewBinding implements Unbinder {
   /**
    * Bound holder; null once unbind has run, which is what makes a repeated unbind throw.
    */
   private RvNewsAdapter.ViewHolderBig target;

   public RvNewsAdapter$ViewHolderBig_ViewBinding(RvNewsAdapter.ViewHolderBig target, View source) {
      this.target = target;
      // Lookups run top to bottom and stop at the first missing or wrongly typed view with an
      // IllegalStateException. Ids such as item_sub_title_lay and tv_news_item_title are also used
      // by other holders' bindings, and each lookup only finds the view with that id inside this
      // source.
      target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
      target.news_list_big_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_big_par_lay, "field 'news_list_big_par_lay'", LinearLayout.class);
      // Plain findRequiredView returns an untyped View, so only presence is checked for these
      // fields, not class.
      target.newsItemBigTopView = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
      target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
      target.layNewsItemBigLay = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'", LinearLayout.class);
      // The view behind rfl_news_item_big_image must be a RatioFrameLayout or a subclass, or the
      // cast check inside the lookup throws.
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
      target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
      target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
      target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
      target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
      // These ids must resolve to the project's TypefaceTextView and TypefaceTextViewInCircle
      // classes; an ordinary TextView in the layout would fail the type check even though it
      // shares a base class.
      target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
      target.bottom_tag_layout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'bottom_tag_layout'", RelativeLayout.class);
      target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
      target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
      target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
      target.hide_title_View = Utils.findRequiredView(source, R.id.hide_title_View, "field 'hide_title_View'");
      // The remaining lookups bind the playback-named views with their exact widget types:
      // ImageButton for controller_stop_play2, SeekBar for bottom_progress_bar2, RelativeLayout
      // for the three container layouts, and a bare View for nor_top_shadow2. The item layout must
      // therefore contain all of them, even for rows that never play anything.
      target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
      target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
      target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
      target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
      target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
      target.nor_top_shadow2 = Utils.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
      target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
      target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
      target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
      // Here old_style_images_layout must be a FrameLayout, while the ImageNomal binding expects a
      // LinearLayout under the same id, so each holder's layout declares its own widget for that
      // id.
      target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
      target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TypefaceTextViewInCircle.class);
   }

   @Override
   public void unbind() {
      // Copying to a local first means the null test and the field clearing act on the same holder
      // reference.
      RvNewsAdapter.ViewHolderBig target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The binding's reference is dropped before the holder's fields are cleared, so any later
         // unbind throws even though the holder object itself still exists.
         this.target = null;
         target.layNewsBigTitle = null;
         target.news_list_big_par_lay = null;
         target.newsItemBigTopView = null;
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
         target.news_style_angle = null;
         target.bottom_tag_layout = null;
         target.bottom_shape = null;
         target.tv_news_item_type_angle = null;
         target.tv_news_item_living_time_angle = null;
         target.hide_title_View = null;
         target.center_play_icon = null;
         target.small_player_layout = null;
         target.player_layout = null;
         target.video_top_layout = null;
         target.controller_stop_play2 = null;
         target.nor_top_shadow2 = null;
         target.videoplayer_title = null;
         target.bottom_progress_bar2 = null;
         target.right_bottom_time = null;
         target.old_style_images_layout = null;
         target.tv_news_item_type_left = null;
      }
   }
}
