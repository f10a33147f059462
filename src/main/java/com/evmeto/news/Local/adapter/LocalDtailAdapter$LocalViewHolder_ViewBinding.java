/*
 * Fills the image, name, position text and detail button fields of a LocalDtailAdapter county row
 * from its inflated view, and empties them on unbind.
 */
package com.evmeto.news.Local.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class LocalDtailAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalDtailAdapter.LocalViewHolder target;

  public LocalDtailAdapter$LocalViewHolder_ViewBinding(LocalDtailAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    // These lookups are required: a row missing any of these ids fails at construction, reported
    // with the field name in quotes.
    target.PImg = Utils.findRequiredViewAsType(source, R.id.P_img, "field 'PImg'", ImageView.class);
    target.PName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'PName'", TextView.class);
    target.Postion = Utils.findRequiredViewAsType(source, R.id.p_postion, "field 'Postion'", TextView.class);
    target.Detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'Detail'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalDtailAdapter.LocalViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PImg = null;
    target.PName = null;
    target.Postion = null;
    target.Detail = null;
  }
}
