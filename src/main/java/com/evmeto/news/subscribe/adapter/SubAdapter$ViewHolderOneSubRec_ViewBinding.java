/*
 * Fills the view fields of a SubAdapter.ViewHolderOneSubRec from an inflated item view, and clears
 * them again on unbind. Every lookup casts to a concrete widget class, several of them app classes
 * such as CircleImageView, TypefaceTextView, RippleView, RoundImageView, RoundAngleFrameLayout and
 * RatioFrameLayout. The item layout must therefore use these exact types or their subclasses. The
 * target reference is set once by the constructor and cleared by the first unbind, and a second
 * unbind throws.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RippleView;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;

public class SubAdapter$ViewHolderOneSubRec_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderOneSubRec target;

  /**
   * All ids below must exist inside source. The first one that is missing, or that is not an
   * instance of the requested class, throws IllegalStateException naming the holder field.
   */
  public SubAdapter$ViewHolderOneSubRec_ViewBinding(SubAdapter.ViewHolderOneSubRec target,
      View source) {
    this.target = target;

    target.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
    // The avatar, name and follow views must be CircleImageView, TypefaceTextView and RippleView
    // respectively; a plain ImageView or TextView in the layout fails the cast.
    target.subColItemIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
    target.subColItemNameIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
    target.subColItemClick = Utils.findRequiredViewAsType(source, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
    target.subColItemDyRv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
    target.subColItemDyIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
    target.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
    // tv_news_item_title is the same id the Nomal holder binds as TextView. Here it must be a
    // TypefaceTextView, so the two item layouts cannot share a plain TextView for it.
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
    target.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", RoundImageView.class);
    target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", RoundImageView.class);
    target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", RoundImageView.class);
    target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    // Unlike the Nomal binding, which takes these include ids as plain View, this one requires a
    // LinearLayout for the three-image include and a RelativeLayout for the single-image one.
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
    target.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
    target.saImgNewsRaf = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
    target.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
    target.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", RoundImageView.class);
    // The big-image include must be the app's RatioFrameLayout, and the image inside it a
    // RoundImageView.
    target.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", FrameLayout.class);
    target.center_play_icon_small = Utils.findRequiredViewAsType(source, R.id.center_play_icon_small, "field 'center_play_icon_small'", ImageView.class);
    target.center_play_icon_big = Utils.findRequiredViewAsType(source, R.id.center_play_icon_big, "field 'center_play_icon_big'", ImageView.class);
  }

  /**
   * Nulls each field the constructor set, after dropping the stored holder reference.
   */
  @Override
  public void unbind() {
    SubAdapter.ViewHolderOneSubRec target = this.target;
    // A repeated unbind fails here because the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsListItemOneSubscribeRecommendLayout = null;
    target.subColItemIv = null;
    target.subColItemNameIv = null;
    target.subColItemClick = null;
    target.subColItemDyRv = null;
    target.subColItemDyIv = null;
    target.newsListItemOneSubscribeRecommendArticle = null;
    target.tvNewsItemTitle = null;
    target.saImgNewsRoundImage1 = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRoundImage2 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRoundImage3 = null;
    target.saImgNewsRaf3 = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.flNewsListNomalLeftRoundImage = null;
    target.saImgNewsRaf = null;
    target.includeNewsListItemIncludeNomal = null;
    target.imgNewsListItemBigRivImage = null;
    target.includeNewsListItemIncludeBigImage = null;
    target.title_layout = null;
    target.center_play_icon_small = null;
    target.center_play_icon_big = null;
  }
}
