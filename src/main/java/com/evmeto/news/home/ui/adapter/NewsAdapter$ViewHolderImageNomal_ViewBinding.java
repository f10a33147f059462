/*
 * Looks up the views of one image-style news row inside its inflated item view and stores them in
 * the fields of a NewsAdapter.ViewHolderImageNomal, then clears those fields again on unbind. The
 * constructor does all the lookups at once, so a binding exists only for a view that holds every
 * listed id. unbind may run once, and it drops both the holder and its view references.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderImageNomal target;

  /**
   * Each required lookup throws IllegalStateException, naming the field from its description text,
   * when source has no view with that id or the view has another type; the throw ends the
   * constructor, so no binding is returned.
   */
  public NewsAdapter$ViewHolderImageNomal_ViewBinding(final NewsAdapter.ViewHolderImageNomal target, View source) {
    this.target = target;

    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    // Bound as a plain View with no type check, so any view class in the layout is accepted under
    // this id.
    target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    // The three image slots here and below are separate required ids, so a row layout must carry
    // all three.
    target.saImgNewsImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
    target.saImgNewsImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
    target.saImgNewsImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderImageNomal target = this.target;
    // A second unbind finds target already null and throws, so each binding is to be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTimeIco = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemTag = null;
    target.imgCommentCount = null;
    target.imgReadCount = null;
    target.tvCommentCount = null;
    target.tvReadCount = null;
    target.newsListNomalImgView = null;
    target.imageStation = null;
    target.imagelistCount = null;
    target.saImgNewsImage1 = null;
    target.saImgNewsImage2 = null;
    target.saImgNewsImage3 = null;
    target.old_style_images_layout = null;
  }
}
