/*
 * Attaches the eighteen views of a two-picture living list row to fields of its view holder, and
 * detaches them in unbind. Compared with the single-picture binding, it adds a second picture
 * view, replaces the single bottom link layout with two, and binds no ratio container. All lookups
 * are required, and unbind may run only once per binding.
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

public class DetailLivingListAdapter$ViewTwoPicsHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.ViewTwoPicsHolder target;

  public DetailLivingListAdapter$ViewTwoPicsHolder_ViewBinding(DetailLivingListAdapter.ViewTwoPicsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source lacks the id or holds a view of another
    // class. Binding stops at that point, so later fields keep whatever they held.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.living_list_user_type = Utils.findRequiredViewAsType(source, R.id.living_list_user_type, "field 'living_list_user_type'", TextView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // livingListItemPic1 and livingListItemPic2 are two separate required ids, so the two-picture
    // layout must contain both.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    target.livingListItemPic2 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic2, "field 'livingListItemPic2'", ImageView.class);
    // twoPicIv and twoPicIvPush bind the same two ids that the other row holders use under their
    // own field names.
    target.twoPicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'twoPicIv'", ImageView.class);
    target.twoPicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'twoPicIvPush'", ImageView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
    // The two bottom link layouts have their own ids, bottom_link_layout1 and bottom_link_layout2;
    // the plain bottom_link_layout id used elsewhere is not looked up here.
    target.bottom_link_layout1 = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout1, "field 'bottom_link_layout1'", LinearLayout.class);
    target.bottom_link_layout2 = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout2, "field 'bottom_link_layout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.ViewTwoPicsHolder target = this.target;
    // After the first unbind this.target is null, so a second call throws here instead of nulling
    // the fields of a holder that was already released.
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
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
    target.livingListItemPic2 = null;
    target.twoPicIv = null;
    target.twoPicIvPush = null;
    target.v0 = null;
    target.bottom_link_layout1 = null;
    target.bottom_link_layout2 = null;
  }
}
