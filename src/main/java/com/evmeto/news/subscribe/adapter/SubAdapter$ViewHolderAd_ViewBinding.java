/*
 * Fills the ad row holder's view fields from the inflated row and clears them on unbind. The
 * constructor assigns each field of SubAdapter.ViewHolderAd through Utils.findRequiredView or
 * findRequiredViewAsType, which fail with the quoted field description when an id is absent or has
 * the wrong type. unbind nulls the same twelve fields and may succeed only once for each binding.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class SubAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private SubAdapter.ViewHolderAd target;

  public SubAdapter$ViewHolderAd_ViewBinding(SubAdapter.ViewHolderAd target, View source) {
    this.target = target;

    target.layNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsItemTitle'", LinearLayout.class);
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.ivAdTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivAdTitle'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvAdTitle'", TextView.class);
    // tvNewsItemTitle and ad_right_bottom_tag are the two views AdTitleLayoutListener measures
    // when it trims an ad title.
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.vSubHomeAd = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImage'", ImageView.class);
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.ad_right_bottom_tag = Utils.findRequiredViewAsType(source, R.id.ad_right_bottom_tag, "field 'ad_right_bottom_tag'", TypefaceTextViewInCircle.class);
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderAd target = this.target;
    // A second call throws instead of doing nothing. The target reference is dropped before its
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder release its references to the row's views.
    target.layNewsItemTitle = null;
    target.title_bottom_splite_view = null;
    target.ivAdTitle = null;
    target.tvAdTitle = null;
    target.tvNewsItemTitle = null;
    target.vSubHomeAd = null;
    target.imgNewsItemImage = null;
    target.layoutAdRatio = null;
    target.ad_right_bottom_tag = null;
    target.ad_title_parent_layout = null;
    target.hide_title_left_tag = null;
    target.parent_layout = null;
  }
}
