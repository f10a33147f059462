/*
 * Binds the seven views of a single-picture list row into
 * DetailLivingPicListAdapter.ViewOnePicHolder and releases them on unbind. It is reached through
 * ButterKnife.bind in the holder's constructor, which passes the row inflated from the one-picture
 * layout as source.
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

public class DetailLivingPicListAdapter$ViewOnePicHolder_ViewBinding implements Unbinder {
  private DetailLivingPicListAdapter.ViewOnePicHolder target;

  public DetailLivingPicListAdapter$ViewOnePicHolder_ViewBinding(
      DetailLivingPicListAdapter.ViewOnePicHolder target, View source) {
    this.target = target;

    // Each call finds the view by id under source and casts it, throwing with the quoted field
    // name if the id is missing or the view is of another class.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", AutoLinkTextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // This is the one view beyond the no-picture set: the ImageView that getView fills with the
    // entry's only picture.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicListAdapter.ViewOnePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binder is spent; a second unbind throws IllegalStateException because
    // target is already null.
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
  }
}
