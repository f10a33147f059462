/*
 * Attaches the three views of a grid image cell to fields of its view holder, and later detaches
 * them. The constructor looks up each field in the row view by resource id; unbind, which must
 * follow it, nulls the same fields.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target;

  public DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding(DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rowGridviewImageview = Utils.findRequiredViewAsType(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'", ImageView.class);
    target.rowVideo = Utils.findRequiredViewAsType(source, R.id.row_video, "field 'rowVideo'", ImageView.class);
    target.bottom_link_layout = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout, "field 'bottom_link_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target = this.target;
    // Unbind works only once. A second call finds target already cleared and throws, so whoever
    // owns this binding must not call it twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowGridviewImageview = null;
    target.rowVideo = null;
    target.bottom_link_layout = null;
  }
}
