/*
 * Fills the fields of an RvNewsAdapter.ViewHolderImageNomal from the views under its item view,
 * then releases them in unbind. Besides the title, tag, count and time views, it binds three
 * separately identified round image views, an image-count text, a second title text and several
 * wrapping layouts. All lookups happen in the constructor, and every field assigned there is
 * nulled again in unbind in the same order. unbind throws on a second call.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class RvNewsAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
   /**
    * Bound holder, reset to null by unbind; that null is the guard against clearing twice.
    */
   private RvNewsAdapter.ViewHolderImageNomal target;

   public RvNewsAdapter$ViewHolderImageNomal_ViewBinding(RvNewsAdapter.ViewHolderImageNomal target, View source) {
      this.target = target;
      // item_sub_title_lay and title_bottom_splite_view are the same ids the Big holder's binding
      // uses, so both item layouts need views with these ids, and here the first must be a
      // LinearLayout.
      target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
      target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
      target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
      target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
      // The three round images come from three distinct ids, numbered 1 to 3. Each must exist and
      // be an ImageView, so a layout showing fewer pictures still has to contain all three.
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
      // Bound as a plain View, so only the id's presence is checked here.
      target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
      target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
      target.news_list_nomal_img_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_img_par_lay, "field 'news_list_nomal_img_par_lay'", LinearLayout.class);
      // The old_style_images_layout id must be a LinearLayout in this holder's layout, whereas the
      // Big holder binds the same id as a FrameLayout.
      target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
      target.tv_news_item_title2 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title2, "field 'tv_news_item_title2'", TextView.class);
      target.top_title_layout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'top_title_layout'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      // Working on a local copy lets the null test decide between throwing and clearing the fields
      // of one holder.
      RvNewsAdapter.ViewHolderImageNomal target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Dropping the binding's reference first marks it used, so any later unbind throws.
         this.target = null;
         target.layNewsNomalTitle = null;
         target.title_bottom_splite_view = null;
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
         target.newsListNomalImgView = null;
         target.tvNewsItemCopyright = null;
         target.news_list_nomal_img_par_lay = null;
         target.old_style_images_layout = null;
         target.tv_news_item_title2 = null;
         target.top_title_layout = null;
      }
   }
}
