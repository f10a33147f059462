/*
 * Connects a ViewHolderOneSubRec to the views of one inflated row. The constructor looks up each
 * child of source by resource id and writes it straight into the holder's fields. unbind later
 * sets all of those fields back to null. The only state shared by the two methods is target, so
 * construction must come first and unbind may run only once, because unbind clears target and
 * throws on a second call. The holder's fields are written from this separate class, so they
 * cannot be private.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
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
import com.evmeto.news.widget.TypefaceTextView;

/**
 * The constructor binds 22 holder fields, and unbind resets the same 22, so a new field has to be
 * added in both places.
 */
public class RvNewsAdapter$ViewHolderOneSubRec_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held until unbind. Null afterwards marks the bindings as cleared,
   * and unbind checks for exactly that.
   */
  private RvNewsAdapter.ViewHolderOneSubRec target;

  /**
   * source must contain every id below at some depth. Each lookup throws IllegalStateException
   * when its id is absent. findRequiredViewAsType also throws when the found view is not an
   * instance of the given class, and the quoted field text goes into that error message.
   */
  public RvNewsAdapter$ViewHolderOneSubRec_ViewBinding(RvNewsAdapter.ViewHolderOneSubRec target,
      View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failure. For example, if sub_col_item_iv
    // were absent, newsListItemOneSubscribeRecommendLayout would already be set on target and the
    // other 21 fields would not be assigned.
    target.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
    target.subColItemIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
    target.subColItemNameIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TypefaceTextView.class);
    target.subColItemDesIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'", TypefaceTextView.class);
    target.subColItemClick = Utils.findRequiredViewAsType(source, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
    target.subColItemDyRv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
    target.subColItemDyIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
    target.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
    // Each numbered image slot is bound to an ImageView and a RoundAngleFrameLayout, looked up
    // separately by id, so source must contain both ids for all three slots.
    target.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", ImageView.class);
    target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", ImageView.class);
    target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", ImageView.class);
    target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
    target.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
    target.saImgNewsRaf = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
    target.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
    target.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", ImageView.class);
    target.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderOneSubRec target = this.target;
    // A second unbind fails here instead of silently doing nothing, because the first call left
    // target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this binder no longer holds the holder; the local copy serves
    // the resets below.
    this.target = null;

    // Once these resets run, every bound field on the holder is null, so the holder must not use
    // them after unbind.
    target.newsListItemOneSubscribeRecommendLayout = null;
    target.subColItemIv = null;
    target.subColItemNameIv = null;
    target.tvNewsItemPublishTime = null;
    target.subColItemDesIv = null;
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
  }
}
