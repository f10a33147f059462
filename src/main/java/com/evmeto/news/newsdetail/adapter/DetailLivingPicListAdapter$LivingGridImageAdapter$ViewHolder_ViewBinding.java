/*
 * Finds the two ImageViews of one grid cell and stores them in the cell's ViewHolder, then clears
 * them again on unbind; the holder's ButterKnife.bind call creates this binder.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder target;

  public DetailLivingPicListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding(
      DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the cell layout lacks this id or the view found is not an ImageView.
    target.rowGridviewImageview = Utils.findRequiredViewAsType(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'", ImageView.class);
    target.rowVideo = Utils.findRequiredViewAsType(source, R.id.row_video, "field 'rowVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicListAdapter.LivingGridImageAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowGridviewImageview = null;
    target.rowVideo = null;
  }
}
