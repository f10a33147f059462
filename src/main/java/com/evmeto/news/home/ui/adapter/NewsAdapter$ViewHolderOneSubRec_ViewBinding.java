/*
 * Connects a NewsAdapter.ViewHolderOneSubRec to the views of one inflated item layout and later
 * releases them. The constructor looks up each required view by resource id under the source view
 * and stores it, already cast, in a holder field. unbind sets every one of those fields back to
 * null. The binding keeps the holder in its own target field and empties it first in unbind, so
 * each binding is meant to be constructed with a holder and its item view, then unbound at most
 * once.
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

public class NewsAdapter$ViewHolderOneSubRec_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until unbind, and a null value here
   * marks the bindings as cleared.
   */
  private NewsAdapter.ViewHolderOneSubRec target;

  public NewsAdapter$ViewHolderOneSubRec_ViewBinding(NewsAdapter.ViewHolderOneSubRec target,
      View source) {
    this.target = target;

    // Each lookup searches the source view's tree by id and throws an IllegalStateException naming
    // the quoted field if the view is absent or is not of the given class, so a layout missing any
    // of these ids fails at bind time rather than on first use.
    target.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
    target.subColItemIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
    target.subColItemNameIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TypefaceTextView.class);
    target.subColItemDesIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'", TypefaceTextView.class);
    target.subColItemClick = Utils.findRequiredViewAsType(source, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
    // This field needs a RippleView, or a subclass of it, under this id, unlike its neighbours,
    // which are plain text or layout views.
    target.subColItemDyRv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
    target.subColItemDyIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
    target.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
    // The three round images and their RoundAngleFrameLayout wrappers are bound in matching pairs
    // numbered 1 to 3, and all six ids must be present for binding to succeed.
    target.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", ImageView.class);
    target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", ImageView.class);
    target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", ImageView.class);
    target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    // The three-image, normal and big-image containers are all bound as required views, so the one
    // item layout must carry every one of these variants at once.
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
    target.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
    target.saImgNewsRaf = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
    target.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
    target.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", ImageView.class);
    target.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderOneSubRec target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the holder first, so any later call hits the check
    // above.
    this.target = null;

    // After these resets, code that reads the holder's fields sees null rather than the old views.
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
