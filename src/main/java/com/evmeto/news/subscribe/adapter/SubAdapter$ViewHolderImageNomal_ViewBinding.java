/*
 * Binds the views of a list item with a title and three image slots to a
 * SubAdapter.ViewHolderImageNomal. The constructor resolves every view by id in the item view and
 * stops with an exception at the first one that is missing or has the wrong class. unbind nulls
 * the same fields once and throws if called again. The title block ids and the comment and read
 * count label ids match those bound for ViewHolderBig, though the holder fields here have
 * different names.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.util.RoundAngleFrameLayout;

/**
 * Implements Unbinder so a caller can release this holder's views without touching its fields
 * directly.
 */
public class SubAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderImageNomal target;

  /**
   * The source view must be the inflated item whose tree holds every id below. The target
   * reference is kept until unbind.
   */
  public SubAdapter$ViewHolderImageNomal_ViewBinding(SubAdapter.ViewHolderImageNomal target,
      View source) {
    this.target = target;

    // This is the same id as the large holder's title layout, but it is stored in
    // layNewsNomalTitle. The lookup and the required LinearLayout class are unchanged.
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.ivTitleImageNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivTitleImageNomal'", ImageView.class);
    target.tvTitleImageNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvTitleImageNomal'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    // Each of the three image slots is bound twice: as an ImageView here and as a
    // RoundAngleFrameLayout just below. The layout must therefore supply all six ids.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    // An untyped lookup, so a view of any class satisfies it.
    target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // This id is held as a LinearLayout here, while the large holder binds it as a FrameLayout.
    // Each holder's expected class must match the layout it is used with.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    // The view must be an ImageView despite the tv prefix, as in the large holder.
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.bottom_stick_top = Utils.findRequiredViewAsType(source, R.id.bottom_stick_top, "field 'bottom_stick_top'", TextView.class);
    target.news_list_nomal_img_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_img_par_lay, "field 'news_list_nomal_img_par_lay'", LinearLayout.class);
  }

  /**
   * Clears every bound field so this binding no longer reaches the item's views. A second call
   * throws because target is already null.
   */
  @Override
  public void unbind() {
    SubAdapter.ViewHolderImageNomal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are reset in the constructor's order. Any newly bound field needs a matching
    // reset here.
    target.layNewsNomalTitle = null;
    target.title_bottom_splite_view = null;
    target.ivTitleImageNomal = null;
    target.tvTitleImageNomal = null;
    target.tvNewsItemTitle = null;
    target.imagelistCount = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRaf3 = null;
    target.tvNewsItemTag = null;
    target.imageStation = null;
    target.imgCommentCount = null;
    target.tvCommentCount = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgTimeIco = null;
    target.tvNewsItemPublishTime = null;
    target.newsListNomalImgView = null;
    target.tvNewsItemCopyright = null;
    target.old_style_images_layout = null;
    target.tvNewsItemType = null;
    target.tvNewsItemLivingTime = null;
    target.sub_title = null;
    target.bottom_stick_top = null;
    target.news_list_nomal_img_par_lay = null;
  }
}
