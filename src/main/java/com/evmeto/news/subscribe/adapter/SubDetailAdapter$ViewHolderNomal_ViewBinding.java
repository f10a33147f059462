/*
 * Connects each view field of a SubDetailAdapter.ViewHolderNomal to the matching child of an
 * inflated item view, and later releases those references. The constructor looks up every id under
 * the given source view, casting wherever a concrete widget class is given. A layout that lacks
 * one of these ids, or holds it as another widget type, therefore fails when the binding is built,
 * not later when the holder reads the field. unbind() is the counterpart: it may run once per
 * instance, and afterwards every field the constructor set is null.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;

/**
 * Implements Butter Knife's Unbinder, so the owner can release the holder's view references
 * through that interface without knowing the holder type.
 */
public class SubDetailAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. It is kept only so unbind() can reach it, and unbind() sets it to null
   * to mark the binding as released.
   */
  private SubDetailAdapter.ViewHolderNomal target;

  /**
   * source must be the item layout root or another ancestor of every id below, because each lookup
   * searches under it. Passing an unrelated view makes the first missing id throw.
   */
  public SubDetailAdapter$ViewHolderNomal_ViewBinding(SubDetailAdapter.ViewHolderNomal target,
      View source) {
    this.target = target;

    // findRequiredView only checks that the id exists and returns a plain View, with no type
    // check. If the id is missing, the quoted description is put into the IllegalStateException
    // message, so the failure names the field.
    target.top_blank_view = Utils.findRequiredView(source, R.id.top_blank_view, "field 'top_blank_view'");
    // findRequiredViewAsType also casts to the given class. If the view with this id is of another
    // type, it raises an IllegalStateException naming the field instead of a bare
    // ClassCastException.
    target.itemBottom = Utils.findRequiredViewAsType(source, R.id.item_bottom, "field 'itemBottom'", RelativeLayout.class);
    target.sub_top_old_layout = Utils.findRequiredViewAsType(source, R.id.sub_top_old_layout, "field 'sub_top_old_layout'", LinearLayout.class);
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    // The cast is to the app's TypefaceTextViewNoPadding, so the layout must use that widget or a
    // subclass under this id; a plain TextView here fails the check.
    target.three_imgs_title = Utils.findRequiredViewAsType(source, R.id.three_imgs_title, "field 'three_imgs_title'", TypefaceTextViewNoPadding.class);
    target.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
    target.layNewsNomalContext = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'", LinearLayout.class);
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    // Each of the three numbered image ids is a required lookup, so a layout variant missing any
    // one of them cannot be bound to this holder.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
    target.imgNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_11, "field 'imgNewsItemTag11'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    target.tvNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_11, "field 'tvNewsItemTag11'", TextView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.tvCommentCount11 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_11, "field 'tvCommentCount11'", TextView.class);
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.tv_read_count_11 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_11, "field 'tv_read_count_11'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
    target.tvNewsItemPublishTime11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_11, "field 'tvNewsItemPublishTime11'", TextView.class);
    target.tv_news_item_publish_time_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_left, "field 'tv_news_item_publish_time_left'", TextView.class);
    // Although the name reads like text, this field is cast to ImageView, following the widget in
    // the layout. If that widget were changed to a TextView, this lookup would throw.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    // Both include roots are bound as plain Views, which gives the holder a handle on each
    // included block as a whole rather than on its children.
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
    target.tvNewsItemCopyright11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_11, "field 'tvNewsItemCopyright11'", TextView.class);
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.newstyle_bottom_layout = Utils.findRequiredViewAsType(source, R.id.newstyle_bottom_layout, "field 'newstyle_bottom_layout'", LinearLayout.class);
    target.view_nomal_line = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'view_nomal_line'");
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    target.center_play_layout = Utils.findRequiredViewAsType(source, R.id.center_play_layout, "field 'center_play_layout'", LinearLayout.class);
    target.center_play_layout2 = Utils.findRequiredViewAsType(source, R.id.center_play_layout2, "field 'center_play_layout2'", LinearLayout.class);
    // The three bottom_stick_top TextViews are the last lookups; the constructor binds 55 fields
    // in total, and unbind() must clear the same 55.
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    target.bottom_stick_top1 = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top1, "field 'bottom_stick_top1'", TextView.class);
    target.bottom_stick_top2 = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top2, "field 'bottom_stick_top2'", TextView.class);
  }

  /**
   * Copies the target to a local, then clears this.target before nulling the holder fields. A
   * second call therefore sees null and stops at the check instead of running again.
   */
  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderNomal target = this.target;
    // Calling unbind() twice is an error: the first call goes on and clears the fields, and the
    // second finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled in the same order. Holder code that reads one
    // of them after unbind() gets a NullPointerException rather than a stale view.
    target.top_blank_view = null;
    target.itemBottom = null;
    target.sub_top_old_layout = null;
    target.layNewsNomalTitle = null;
    target.title_bottom_splite_view = null;
    target.three_imgs_title = null;
    target.ll_videoplayer = null;
    target.layNewsNomalContext = null;
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRou = null;
    target.saImgNewsImageRightRou = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemTitle1 = null;
    target.imgNewsItemTag = null;
    target.imgNewsItemTag1 = null;
    target.imgNewsItemTag11 = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTag1 = null;
    target.tvNewsItemTag11 = null;
    target.imgCommentIco = null;
    target.tvCommentCount = null;
    target.tvCommentCount1 = null;
    target.tvCommentCount11 = null;
    target.readCountIco = null;
    target.tvReadCount = null;
    target.tvReadCount1 = null;
    target.tv_read_count_11 = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemPublishTime1 = null;
    target.tvNewsItemPublishTime11 = null;
    target.tv_news_item_publish_time_left = null;
    target.tvNewsItemType = null;
    target.tv_news_item_type_left = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsLivingReminderRight = null;
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemCopyright1 = null;
    target.tvNewsItemCopyright11 = null;
    target.old_style_images_layout = null;
    target.newstyle_bottom_layout = null;
    target.view_nomal_line = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
    target.center_play_layout = null;
    target.center_play_layout2 = null;
    target.bottom_stick_top = null;
    target.bottom_stick_top1 = null;
    // This is the 55th field, matching the constructor. A field added there but not here would
    // keep its view reachable from the holder after unbind().
    target.bottom_stick_top2 = null;
  }
}
