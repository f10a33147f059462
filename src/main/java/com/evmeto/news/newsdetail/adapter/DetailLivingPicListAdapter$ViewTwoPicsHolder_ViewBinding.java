/*
 * Binds the eight views of a two-picture list row into
 * DetailLivingPicListAdapter.ViewTwoPicsHolder and clears them on unbind. ButterKnife.bind in the
 * holder's constructor builds this binder from the inflated two-picture row, so all eight ids must
 * exist in that layout.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.autoLinkTextView.AutoLinkTextView;

public class DetailLivingPicListAdapter$ViewTwoPicsHolder_ViewBinding implements Unbinder {
  private DetailLivingPicListAdapter.ViewTwoPicsHolder target;

  public DetailLivingPicListAdapter$ViewTwoPicsHolder_ViewBinding(
      DetailLivingPicListAdapter.ViewTwoPicsHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an exception here that names the quoted
    // field, when the row is first created rather than later in getView.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", AutoLinkTextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // These are two separate ImageViews; getView loads picture index 0 into livingListItemPic1 and
    // index 1 into livingListItemPic2.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    target.livingListItemPic2 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic2, "field 'livingListItemPic2'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicListAdapter.ViewTwoPicsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
    target.livingListItemPic2 = null;
  }
}
