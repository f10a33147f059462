/*
 * Binds the image-list row holder of SubDetailAdapter to its layout's views by resource id, and
 * clears them through the Unbinder contract. The constructor looks up each required child under
 * source, checks its class when a type is given, and assigns it to a ViewHolderImageNomal field.
 * unbind mirrors that list with null assignments and rejects a second call.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubDetailAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  /**
   * This is the bound holder. unbind nulls it before clearing the fields so the released state can
   * be detected.
   */
  private SubDetailAdapter.ViewHolderImageNomal target;

  public SubDetailAdapter$ViewHolderImageNomal_ViewBinding(
      SubDetailAdapter.ViewHolderImageNomal target, View source) {
    this.target = target;

    // item_sub_title_lay is also read by the big-row binding as a LinearLayout, so both layouts
    // share this id and class.
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    // old_style_images_layout must be a LinearLayout in this row's layout. The big-row binding
    // expects a FrameLayout under the same id, so the two layouts cannot share one definition of
    // this view.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    // The three image fields come from three separate ids numbered 1 to 3. Each one is required,
    // so a layout showing fewer images must still contain all three views.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // This untyped lookup accepts any View subclass under news_list_nomal_img_view.
    target.news_list_nomal_img_view = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'news_list_nomal_img_view'");
    target.news_list_nomal_img_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_img_par_lay, "field 'news_list_nomal_img_par_lay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderImageNomal target = this.target;
    // The throw message is raised whenever unbind runs twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The null list matches the constructor field for field. Adding a binding means adding its
    // reset here, or the holder keeps that view after unbind.
    target.layNewsNomalTitle = null;
    target.title_bottom_splite_view = null;
    target.old_style_images_layout = null;
    target.tvNewsItemTitle = null;
    target.imagelistCount = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.tvNewsItemTag = null;
    target.imageStation = null;
    target.imgCommentCount = null;
    target.tvCommentCount = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgTimeIco = null;
    target.tvNewsItemPublishTime = null;
    target.bottom_stick_top = null;
    target.tvNewsItemCopyright = null;
    target.news_list_nomal_img_view = null;
    target.news_list_nomal_img_par_lay = null;
  }
}
