/*
 * Attaches the fourteen views of a living list row with no picture to fields of its view holder,
 * and detaches them on unbind. Every lookup is required, so the inflated row must contain each id
 * with a view of the stated class. Unbind nulls the same fields and may be called only once per
 * binding.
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
import com.evmeto.news.widget.DashViews;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewNoPicHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.ViewNoPicHolder target;

  public DetailLivingListAdapter$ViewNoPicHolder_ViewBinding(DetailLivingListAdapter.ViewNoPicHolder target,
      View source) {
    this.target = target;

    // Fields are filled one by one in this order. An exception from a missing id stops the
    // constructor and leaves the rest of the holder's fields as they were.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // noPicIv and noPicIvPush take the ids living_list_item_no_pic_iv and
    // living_list_item_no_pic_iv0. The grid, one-picture and two-picture holders bind these same
    // ids to their own fields.
    target.noPicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'noPicIv'", ImageView.class);
    target.noPicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'noPicIvPush'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.ViewNoPicHolder target = this.target;
    // This null check guards against a double unbind: after the first call this.target is null,
    // and any further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingListItemHead = null;
    target.living_list_user_type = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemPushtime = null;
    target.llTop = null;
    target.v1 = null;
    target.v2 = null;
    target.v0 = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.noPicIv = null;
    target.noPicIvPush = null;
  }
}
