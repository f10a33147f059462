/*
 * Connects a LocalGridAdapter.ViewHolder to the views of one inflated street item by looking up
 * street_img, street_name and street_layout in the source view. The constructor fills all three
 * holder fields at once, and unbind nulls them and drops the held target, so each binding can be
 * cleared only once.
 */
package com.evmeto.news.Local.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;

public class LocalGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalGridAdapter.ViewHolder target;

  public LocalGridAdapter$ViewHolder_ViewBinding(LocalGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'localName'", TextView.class);
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.street_layout, "field 'streetLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocalGridAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.streetLayout = null;
  }
}
