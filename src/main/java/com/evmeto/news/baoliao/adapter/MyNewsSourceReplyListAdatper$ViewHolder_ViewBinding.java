/*
 * Fills the row holder's view fields from an inflated row and later clears them, in the
 * ButterKnife Unbinder pattern. The constructor looks up each view by resource id in the source
 * view and casts it to its field's type. unbind() nulls the same fields and can succeed only once
 * per binding object.
 */
package com.evmeto.news.baoliao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;

public class MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Points at the holder being filled; unbind() sets it to null so that a second unbind() call can
   * be detected.
   */
  private MyNewsSourceReplyListAdatper.ViewHolder target;

  public MyNewsSourceReplyListAdatper$ViewHolder_ViewBinding(MyNewsSourceReplyListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is missing
    // from the source view or the view has another type. The quoted field description goes into
    // that error message.
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.baoliaoTime = Utils.findRequiredViewAsType(source, R.id.baoliao_time, "field 'baoliaoTime'", TextView.class);
    target.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyNewsSourceReplyListAdatper.ViewHolder target = this.target;
    // A repeated unbind() finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the holder once
    // unbind() returns.
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views.
    target.layoutAdRatio = null;
    target.saImgNewsImageRou = null;
    target.tvNewsItemTitle = null;
    target.fl_news_list_nomal_left_image = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRightRou = null;
    target.baoliaoTime = null;
    target.political_item_status = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
  }
}
