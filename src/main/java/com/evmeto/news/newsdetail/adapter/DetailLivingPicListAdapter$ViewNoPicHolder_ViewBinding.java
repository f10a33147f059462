/*
 * Looks up the six views of a list row with no pictures and stores them in
 * DetailLivingPicListAdapter.ViewNoPicHolder, then nulls those fields on unbind. ButterKnife.bind
 * in the holder's constructor creates this binder and passes the inflated row as source.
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

public class DetailLivingPicListAdapter$ViewNoPicHolder_ViewBinding implements Unbinder {
  private DetailLivingPicListAdapter.ViewNoPicHolder target;

  public DetailLivingPicListAdapter$ViewNoPicHolder_ViewBinding(
      DetailLivingPicListAdapter.ViewNoPicHolder target, View source) {
    this.target = target;

    // Throws when the row is created if the layout lacks this id or holds a view of another class;
    // the string names the field in the error text.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", AutoLinkTextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicListAdapter.ViewNoPicHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly; clearing target
    // before the fields makes the binder single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
  }
}
