/*
 * Resolves the seven views of a grid-style list row into the fields of
 * DetailLivingPicListAdapter.ViewGridHolder and nulls them again on unbind. The holder's
 * ButterKnife.bind call constructs this binder with the inflated row as source, so every id looked
 * up here must be present in that row's layout.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.util.multiplechoicealbun.ui.NoScrollGridView;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.autoLinkTextView.AutoLinkTextView;

public class DetailLivingPicListAdapter$ViewGridHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a second unbind can be detected.
   */
  private DetailLivingPicListAdapter.ViewGridHolder target;

  public DetailLivingPicListAdapter$ViewGridHolder_ViewBinding(
      DetailLivingPicListAdapter.ViewGridHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view found is not the requested
    // class; the quoted field name is used only in that error message.
    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", AutoLinkTextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    target.livingListItemCommentGridview = Utils.findRequiredViewAsType(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicListAdapter.ViewGridHolder target = this.target;
    // this.target is cleared before the fields, so calling unbind twice throws
    // IllegalStateException rather than nulling an already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemCommentGridview = null;
  }
}
