/*
 * Binds the seven view fields of a CollectAdapter.ViewHolder to the views with matching ids inside
 * one inflated row, and clears them again on unbind. The constructor looks up each id in the
 * source view and casts it to the field's declared type. The unbind method drops its own target
 * reference first, so a second call throws instead of repeating the work.
 */
package com.evmeto.news.memberCenter.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class CollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks that the bindings are already cleared.
   */
  private CollectAdapter.ViewHolder target;

  public CollectAdapter$ViewHolder_ViewBinding(CollectAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.sa_img_news_image_left_rou = Utils.findRequiredViewAsType(source, R.id.img_mycollent_item_icon, "field 'sa_img_news_image_left_rou'", RoundImageView.class);
    target.sa_img_news_image_right_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'sa_img_news_image_right_rou'", RoundImageView.class);
    target.tvMycollentItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'", TextView.class);
    target.tv_news_item_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'", TypefaceTextViewInCircle.class);
    target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    target.fl_news_list_nomal_right_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'fl_news_list_nomal_right_image'", FrameLayout.class);
    target.small_video_icon = Utils.findRequiredViewAsType(source, R.id.small_video_icon, "field 'small_video_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if unbind is called again it fails at the null check
    // above.
    this.target = null;

    target.sa_img_news_image_left_rou = null;
    target.sa_img_news_image_right_rou = null;
    target.tvMycollentItemTitle = null;
    target.tv_news_item_publish_time = null;
    target.fl_news_list_nomal_left_image = null;
    target.fl_news_list_nomal_right_image = null;
    target.small_video_icon = null;
  }
}
