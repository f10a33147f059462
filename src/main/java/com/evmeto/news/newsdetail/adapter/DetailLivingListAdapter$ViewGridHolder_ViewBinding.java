/*
 * Attaches the fifteen views of a living list row that shows a picture grid to fields of its view
 * holder, and detaches them again. The constructor looks up every view in the inflated row by
 * resource id and stops at the first one that is missing or of the wrong type. Unbind then nulls
 * each field and clears its own reference, so it can run only once after construction.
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
import com.evmeto.news.util.multiplechoicealbun.ui.NoScrollGridView;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.DashViews;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewGridHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.ViewGridHolder target;

  public DetailLivingListAdapter$ViewGridHolder_ViewBinding(DetailLivingListAdapter.ViewGridHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is not found in source
    // or the view is not of the given class; the quoted field name is used only in that message.
    // Lookups run in this order, so the first failure leaves the later fields unset.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // The grid of comment pictures is cast to NoScrollGridView, so the view under this id must be
    // of that class or the type check fails.
    target.livingListItemCommentGridview = Utils.findRequiredViewAsType(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'", NoScrollGridView.class);
    // gridIv and gridIvPush read ids named for the no-picture layout. The other row holders bind
    // the same two ids to their own fields, so each of their layouts must contain these ids.
    target.gridIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'gridIv'", ImageView.class);
    target.gridIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'gridIvPush'", ImageView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.ViewGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingListItemHead = null;
    target.living_list_user_type = null;
    target.livingListItemName = null;
    target.livingListItemPushtime = null;
    target.llTop = null;
    target.v1 = null;
    target.v2 = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemCommentGridview = null;
    target.gridIv = null;
    target.gridIvPush = null;
    target.v0 = null;
  }
}
