/*
 * Attaches the seventeen views of a single-picture living list row to its view holder, and
 * detaches them again. Besides the header, time and content views that the other row holders also
 * bind, it binds a RatioFrameLayout, a picture view and one bottom link layout. Every view is
 * required, and unbind nulls all seventeen fields, once.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.DashViews;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewOnePicHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.ViewOnePicHolder target;

  public DetailLivingListAdapter$ViewOnePicHolder_ViewBinding(DetailLivingListAdapter.ViewOnePicHolder target,
      View source) {
    this.target = target;

    // If a view is missing from source, or is of a different class from the one given,
    // findRequiredViewAsType throws IllegalStateException naming the quoted field, which shows
    // which entry in the layout to check.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // rfTopLiving is cast to RatioFrameLayout, so changing that container's class in the layout
    // breaks this binding.
    target.rfTopLiving = Utils.findRequiredViewAsType(source, R.id.rf_top_living, "field 'rfTopLiving'", RatioFrameLayout.class);
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    // onePicIv and onePicIvPush reuse the living_list_item_no_pic_iv and
    // living_list_item_no_pic_iv0 ids. The field names differ from holder to holder, but the
    // layout ids stay the same.
    target.onePicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'onePicIv'", ImageView.class);
    target.onePicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'onePicIvPush'", ImageView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
    // Only one bottom_link_layout is bound here. The two-picture holder binds bottom_link_layout1
    // and bottom_link_layout2 instead.
    target.bottom_link_layout = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout, "field 'bottom_link_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.ViewOnePicHolder target = this.target;
    // Clearing this.target before the fields means that a repeated unbind throws at the check
    // above instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.living_list_user_type = null;
    target.livingListItemPushtime = null;
    target.livingListItemTime = null;
    target.llTop = null;
    target.v1 = null;
    target.v2 = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.rfTopLiving = null;
    target.livingListItemPic1 = null;
    target.onePicIv = null;
    target.onePicIvPush = null;
    target.v0 = null;
    target.bottom_link_layout = null;
  }
}
