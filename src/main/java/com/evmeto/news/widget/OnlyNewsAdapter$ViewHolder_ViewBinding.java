/*
 * Wires each view field of OnlyNewsAdapter.ViewHolder to its view in an inflated item layout, and
 * clears those fields again on unbind. The constructor runs when ButterKnife.bind is called from
 * the holder's constructor, and it looks up every field by its R.id under the given root. After
 * that, unbind is the only way to drop the references, and it may be called only once.
 */
package com.evmeto.news.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class OnlyNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  private OnlyNewsAdapter.ViewHolder target;

  /**
   * Each lookup searches source's subtree by id. findRequiredViewAsType throws
   * IllegalStateException, naming the field from the quoted description, if the id is absent or
   * the view is not the given class, so the layout must contain all fourteen ids.
   */
  public OnlyNewsAdapter$ViewHolder_ViewBinding(OnlyNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.news_item_sub_home_include_nomal_one = Utils.findRequiredViewAsType(source, R.id.news_item_sub_home_include_nomal_one, "field 'news_item_sub_home_include_nomal_one'", LinearLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", ImageView.class);
    // This is the only field bound with findRequiredView, because the holder declares it as a
    // plain View and no cast is checked.
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
  }

  @Override
  public void unbind() {
    OnlyNewsAdapter.ViewHolder target = this.target;
    // Because target is cleared just below, a repeated unbind fails here with
    // IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every view field of the holder is null, so any later use of them throws
    // NullPointerException.
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.news_item_sub_home_include_nomal_one = null;
    target.saImgNewsImageRou = null;
    target.saImgNewsImageRightRou = null;
    target.tvNewsItemTitle = null;
    target.tv_news_item_type_left = null;
    target.tvNewsItemTag = null;
    target.tvReadCount = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemType = null;
    target.bottom_splite_line = null;
  }
}
