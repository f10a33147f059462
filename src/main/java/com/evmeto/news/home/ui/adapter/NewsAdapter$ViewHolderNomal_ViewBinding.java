/*
 * Wires every view of a plain news row into a NewsAdapter.ViewHolderNomal and releases them on
 * unbind. Most views come in pairs, a plain one and one suffixed 1 or Right, each pair under two
 * ids, plus a three-image group. The constructor demands every one of them, so the row layout must
 * contain all of them at once. unbind empties the same fields in the same order and leaves the
 * binding unusable.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evmeto.news.view.SelfadaptionImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderNomal target;

  /**
   * Lookups run top to bottom; the first id that is missing or of the wrong type throws
   * IllegalStateException with the field's description text, and the binding is never returned,
   * though fields already assigned on the holder keep their views.
   */
  public NewsAdapter$ViewHolderNomal_ViewBinding(final NewsAdapter.ViewHolderNomal target, View source) {
    this.target = target;

    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
    // These two are checked as SelfadaptionImageView, so the layout views under these ids must be
    // that class or a subclass; a plain ImageView there fails the cast.
    target.saImgNewsImage = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image, "field 'saImgNewsImage'", SelfadaptionImageView.class);
    target.saImgNewsImageRight = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'", SelfadaptionImageView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    // Checked as ImageView: the view under tv_news_item_type must be an ImageView or a subclass,
    // not a TextView.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.saImgNewsImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
    target.saImgNewsImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
    target.saImgNewsImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
    // viewNomalLine and the two include fields below are bound as plain View, so only their
    // presence is checked, not their class.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    // The last lookup; a field added to this list also needs a matching null in unbind, or the
    // holder keeps that view after unbinding.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check and the clearing act on one snapshot,
    // even after this.target is set to null.
    NewsAdapter.ViewHolderNomal target = this.target;
    // Unbinding twice throws, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the holder holds no
    // view of the row once unbound.
    target.tvNewsItemTitle = null;
    target.tvNewsItemTitle1 = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTag1 = null;
    target.imgNewsItemTag = null;
    target.imgNewsItemTag1 = null;
    target.saImgNewsImage = null;
    target.saImgNewsImageRight = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemCopyright1 = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemPublishTime1 = null;
    target.readCountIco = null;
    target.imgCommentIco = null;
    target.tvNewsItemType = null;
    target.saImgNewsImage1 = null;
    target.saImgNewsImage2 = null;
    target.saImgNewsImage3 = null;
    target.viewNomalLine = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsLivingReminderRight = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.tvCommentCount = null;
    target.tvCommentCount1 = null;
    target.tvReadCount = null;
    target.tvReadCount1 = null;
    target.tvNewsItemLivingTime = null;
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.old_style_images_layout = null;
  }
}
