/*
 * Fills the view fields of a SocialWaterfallsListAdapter.MyViewHolder from the child views of its
 * item layout, and later clears them. The constructor finds each resource id inside source, casts
 * the view to the declared type and stores it on the holder. unbind nulls the same eleven fields.
 * The holder must be bound before any field is read, and unbind may run only once.
 */
package com.evmeto.news.socialHub.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.RoundImageView4;

public class SocialWaterfallsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private SocialWaterfallsListAdapter.MyViewHolder target;

  public SocialWaterfallsListAdapter$MyViewHolder_ViewBinding(
      SocialWaterfallsListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // without one of these ids fails here rather than at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", RoundImageView4.class);
    target.holder_no_pic = Utils.findRequiredViewAsType(source, R.id.holder_no_pic, "field 'holder_no_pic'", FrameLayout.class);
    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
    target.pic_icon_layout = Utils.findRequiredViewAsType(source, R.id.pic_icon_layout, "field 'pic_icon_layout'", LinearLayout.class);
    target.pic_icon = Utils.findRequiredViewAsType(source, R.id.pic_icon, "field 'pic_icon'", ImageView.class);
    target.pic_count = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'pic_count'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialWaterfallsListAdapter.MyViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item views.
    target.title = null;
    target.pic = null;
    target.holder_no_pic = null;
    target.user_layout = null;
    target.user_icon = null;
    target.user_name = null;
    target.like_icon = null;
    target.like_count = null;
    target.pic_icon_layout = null;
    target.pic_icon = null;
    target.pic_count = null;
  }
}
