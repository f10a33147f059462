/*
 * Connects the views of one inflated list-item layout to the fields of a
 * SubAdapter.ViewHolderNomal, and later disconnects them. The constructor looks up each view by
 * its resource id inside the given source view and writes it into the matching holder field. It
 * fails fast if any id is absent. unbind then nulls the same fields and drops its own reference to
 * the holder. The only state it keeps is the target reference, set once in the constructor and
 * cleared on the first unbind, so the constructor runs first and unbind runs at most once.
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
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.evmeto.news.widget.RoundImageView;

public class SubAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It is non-null from construction until the first unbind, and
   * unbind uses it both as the object to clear and as the sign that the bindings are still live.
   */
  private SubAdapter.ViewHolderNomal target;

  /**
   * The source view must contain every id listed below. Lookups run in order, and the first
   * missing or mistyped view throws an IllegalStateException; the fields assigned before it stay
   * set and the rest are left untouched.
   */
  public SubAdapter$ViewHolderNomal_ViewBinding(SubAdapter.ViewHolderNomal target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the match to the given
    // class. The quoted string names the holder field and goes into the exception message when the
    // id is missing or the view has another type; for example, a missing item_bottom reports field
    // 'itemBottom'.
    target.itemBottom = Utils.findRequiredViewAsType(source, R.id.item_bottom, "field 'itemBottom'", RelativeLayout.class);
    // findRequiredView returns the match as a plain View with no cast, so any widget type with
    // this id is accepted. The holder can then use only View methods on it unless it casts.
    target.top_blank_view = Utils.findRequiredView(source, R.id.top_blank_view, "field 'top_blank_view'");
    // The left and right image containers are both required, so a layout that defines only one of
    // the two ids makes the constructor throw.
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    // The ids here read round_image while the field names read Rou. Error messages carry the field
    // name from the quoted string, not the id.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    // These three are cast to the app's RoundAngleFrameLayout, so the layout must declare that
    // class or a subclass for each id, not a plain FrameLayout, or the cast fails here.
    target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.read_count_blank = Utils.findRequiredViewAsType(source, R.id.read_count_blank, "field 'read_count_blank'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.news_item_publish_time_blank = Utils.findRequiredViewAsType(source, R.id.news_item_publish_time_blank, "field 'news_item_publish_time_blank'", TextView.class);
    // tvNewsItemType is bound as an ImageView, so the view with id tv_news_item_type must be an
    // ImageView; a TextView there would throw at this line. The same holds for tv_news_item_type_1
    // below.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tv_news_item_publish_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tv_news_item_publish_time_1'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    // Both include containers and the divider are taken as plain View, so this holder accepts any
    // container type for them. The OneSubRec binding looks up the same two include ids as
    // LinearLayout and RelativeLayout instead.
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
    target.tv_news_item_type_1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_1, "field 'tv_news_item_type_1'", ImageView.class);
    target.tv_news_item_publish_time_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_left, "field 'tv_news_item_publish_time_left'", TextView.class);
    target.activites_right_tag = Utils.findRequiredViewAsType(source, R.id.activites_right_tag, "field 'activites_right_tag'", ImageView.class);
    target.activites_right_tag1 = Utils.findRequiredViewAsType(source, R.id.activites_right_tag1, "field 'activites_right_tag1'", ImageView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    target.center_play_layout = Utils.findRequiredViewAsType(source, R.id.center_play_layout, "field 'center_play_layout'", LinearLayout.class);
    target.center_play_layout2 = Utils.findRequiredViewAsType(source, R.id.center_play_layout2, "field 'center_play_layout2'", LinearLayout.class);
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.sub_top_old_layout = Utils.findRequiredViewAsType(source, R.id.sub_top_old_layout, "field 'sub_top_old_layout'", LinearLayout.class);
    target.item_sub_title_lay = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'item_sub_title_lay'", LinearLayout.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.sub_title_three_type = Utils.findRequiredViewAsType(source, R.id.sub_title_three_type, "field 'sub_title_three_type'", TextView.class);
    // item_sub_title_riv must be the app's RoundImageView or a subclass.
    target.item_sub_title_riv = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'item_sub_title_riv'", RoundImageView.class);
    target.item_sub_title_tv = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'item_sub_title_tv'", TextView.class);
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    // Reaching the end of the constructor means every field above is non-null, which the holder's
    // code can rely on until unbind runs.
    target.bottom_stick_top2 = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top2, "field 'bottom_stick_top2'", TextView.class);
  }

  /**
   * Releases the holder's references to the layout's views. The views themselves are not removed
   * from their parent or otherwise changed.
   */
  @Override
  public void unbind() {
    SubAdapter.ViewHolderNomal target = this.target;
    // A second call finds the field already null and throws with this message, so unbind may be
    // called at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so this object no longer keeps the holder reachable;
    // this null is also what the check above detects on a repeated call.
    this.target = null;

    // Every field set in the constructor is nulled here, one for one. After this, holder code that
    // touches any of them gets a NullPointerException. Any field added to the constructor needs a
    // matching line here.
    target.itemBottom = null;
    target.top_blank_view = null;
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRou = null;
    target.saImgNewsImageRightRou = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRaf3 = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemTitle1 = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTag1 = null;
    target.imgCommentIco = null;
    target.tvCommentCount = null;
    target.tvCommentCount1 = null;
    target.readCountIco = null;
    target.tvReadCount = null;
    target.read_count_blank = null;
    target.tvReadCount1 = null;
    target.tvNewsItemPublishTime = null;
    target.news_item_publish_time_blank = null;
    target.tvNewsItemType = null;
    target.tv_news_item_type_left = null;
    target.tvNewsItemLivingTime = null;
    target.tv_news_item_publish_time_1 = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsLivingReminderRight = null;
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.viewNomalLine = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemCopyright1 = null;
    target.tv_news_item_type_1 = null;
    target.tv_news_item_publish_time_left = null;
    target.activites_right_tag = null;
    target.activites_right_tag1 = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
    target.center_play_layout = null;
    target.center_play_layout2 = null;
    target.old_style_images_layout = null;
    target.sub_top_old_layout = null;
    target.item_sub_title_lay = null;
    target.sub_title = null;
    target.sub_title_three_type = null;
    target.item_sub_title_riv = null;
    target.item_sub_title_tv = null;
    target.bottom_stick_top = null;
    target.bottom_stick_top2 = null;
  }
}
