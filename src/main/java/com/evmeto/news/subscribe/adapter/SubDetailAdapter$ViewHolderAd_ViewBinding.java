/*
 * Looks up the child views of the ad row in SubDetailAdapter and stores them in the ViewHolderAd
 * fields, then clears those fields when the Unbinder is called. The constructor fills every field
 * from source by resource id. unbind sets the same fields back to null and can succeed only once
 * per binding.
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

public class SubDetailAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private SubDetailAdapter.ViewHolderAd target;

  public SubDetailAdapter$ViewHolderAd_ViewBinding(SubDetailAdapter.ViewHolderAd target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the quoted field when the id is not
    // under source. The typed calls also throw when the view is of another class. Fields assigned
    // before a failing lookup keep their views.
    target.vNewsItem = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
    target.imgNewsItemImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so any later call stops at the guard above.
    this.target = null;

    target.vNewsItem = null;
    target.tvNewsItemTitle = null;
    target.tv_news_item_title_ad = null;
    target.imgNewsItemImage = null;
    target.imgNewsItemImageRou = null;
    target.layoutAdRatio = null;
    target.ad_title_parent_layout = null;
    target.hide_title_left_tag = null;
    target.news_list_ad_par_lay = null;
  }
}
