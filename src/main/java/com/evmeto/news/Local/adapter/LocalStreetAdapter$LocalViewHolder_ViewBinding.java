/*
 * Connects a LocalStreetAdapter.LocalViewHolder to the street_img and street_name views of one
 * item and nulls them on unbind; street_layout from the same item layout is not bound here.
 */
package com.evmeto.news.Local.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;

public class LocalStreetAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalStreetAdapter.LocalViewHolder target;

  public LocalStreetAdapter$LocalViewHolder_ViewBinding(LocalStreetAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    target.localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'localName'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalStreetAdapter.LocalViewHolder target = this.target;
    // A second unbind throws because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
  }
}
