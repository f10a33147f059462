/*
 * Connects the fields of an RvNewsAdapter.ViewHolderAd to views inside that holder's item view,
 * and later lets go of them. The constructor fills every field from source by resource id. unbind
 * clears the same fields. Both methods must list the same fields, so a field added to one needs
 * adding to the other, and unbind works only once per instance.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;

public class RvNewsAdapter$ViewHolderAd_ViewBinding implements Unbinder {
   /**
    * Holder whose fields are filled here; it stays set until unbind, and null afterwards is the
    * only record that clearing has happened.
    */
   private RvNewsAdapter.ViewHolderAd target;

   public RvNewsAdapter$ViewHolderAd_ViewBinding(RvNewsAdapter.ViewHolderAd target, View source) {
      this.target = target;
      // Each lookup searches the subtree under source and throws IllegalStateException naming the
      // quoted field if the id is absent; the AsType calls also throw when the view found is not
      // of the given class, so the constructor can stop with earlier fields already set.
      target.vNewsItem = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
      target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
      target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
      target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
      target.imgNewsItemImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
      target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
      target.vNeworold = Utils.findRequiredView(source, R.id.v_neworold, "field 'vNeworold'");
      target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
      target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
      target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      // Reading into a local lets the check and the clearing use one value; a second call finds
      // null here and throws.
      RvNewsAdapter.ViewHolderAd target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.vNewsItem = null;
         target.tvNewsItemTitle = null;
         target.tv_news_item_title_ad = null;
         target.imgNewsItemImage = null;
         target.imgNewsItemImageRou = null;
         target.layoutAdRatio = null;
         target.vNeworold = null;
         target.ad_title_parent_layout = null;
         target.hide_title_left_tag = null;
         target.news_list_ad_par_lay = null;
      }
   }
}
