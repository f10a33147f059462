/*
 * Binds RelateNewsAdapter.MyViewHolder's fields to views inside one inflated row. The holder's
 * ButterKnife.bind call runs the constructor, which finds each ID under the row root and assigns
 * it to the matching field. unbind nulls every field and rejects a second call. Each view type
 * passed here must match the field's declared type in MyViewHolder.
 */
package com.evmeto.news.smallVideo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class RelateNewsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, so it also serves as the already-unbound flag.
   */
  private RelateNewsAdapter.MyViewHolder target;

  public RelateNewsAdapter$MyViewHolder_ViewBinding(RelateNewsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the ID is missing from the row or the view has another type, naming
    // the field in the message.
    target.fl_news_list_nomal_right_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'fl_news_list_nomal_right_image'", FrameLayout.class);
    target.tv_news_item_type = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tv_news_item_type'", ImageView.class);
    target.sa_img_news_image_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'sa_img_news_image_rou'", ImageView.class);
    target.sa_img_news_image_right_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'sa_img_news_image_right_rou'", ImageView.class);
    target.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TypefaceTextViewInCircle.class);
    target.tv_news_item_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'", TextView.class);
    target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    target.abstract_layout = Utils.findRequiredViewAsType(source, R.id.abstract_layout, "field 'abstract_layout'", LinearLayout.class);
    // The field news_item_sub_home_include_nomal_one is bound to the ID
    // include_news_list_item_include_nomal, so renaming either one alone breaks the lookup.
    target.news_item_sub_home_include_nomal_one = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'news_item_sub_home_include_nomal_one'", LinearLayout.class);
    // Bound as a plain View, so no type check is made.
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
  }

  @Override
  public void unbind() {
    RelateNewsAdapter.MyViewHolder target = this.target;
    // Fails fast when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.fl_news_list_nomal_right_image = null;
    target.tv_news_item_type = null;
    target.sa_img_news_image_rou = null;
    target.sa_img_news_image_right_rou = null;
    target.tv_news_item_title = null;
    target.tvSource = null;
    target.tv_news_item_publish_time = null;
    target.fl_news_list_nomal_left_image = null;
    target.abstract_layout = null;
    target.news_item_sub_home_include_nomal_one = null;
    target.bottom_splite_line = null;
  }
}
