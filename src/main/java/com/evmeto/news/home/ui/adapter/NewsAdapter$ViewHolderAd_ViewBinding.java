/*
 * Finds the views of an ad row in the news list, assigns them to the view holder's fields and
 * clears them again on unbind. Each lookup fails with an exception naming the field when the row
 * layout lacks the id or the view has another type.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.evmeto.news.view.RatioFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderAd target;

  public NewsAdapter$ViewHolderAd_ViewBinding(final NewsAdapter.ViewHolderAd target, View source) {
    this.target = target;

    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTitleAd = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'", TextView.class);
    // The title container is a LinearLayout, and the left tag beside it is a TextView.
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
    // vSubHomeAd is bound as a plain View, so its type is not checked.
    target.vSubHomeAd = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderAd target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsItemTitle = null;
    target.tvNewsItemTitleAd = null;
    target.ad_title_parent_layout = null;
    target.hide_title_left_tag = null;
    target.imgNewsItemImage = null;
    target.vSubHomeAd = null;
    target.layoutAdRatio = null;
  }
}
