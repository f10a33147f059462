/*
 * Connects a LocalHomeGridAdapter.ViewHolder to the local_img, local_name and view_bg views of one
 * inflated item, and clears those fields on unbind.
 */
package com.evmeto.news.Local.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;

public class LocalHomeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalHomeGridAdapter.ViewHolder target;

  public LocalHomeGridAdapter$ViewHolder_ViewBinding(LocalHomeGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
    // viewBg is looked up as a plain View, so a view of any type with that id is accepted.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    LocalHomeGridAdapter.ViewHolder target = this.target;
    // unbind works once; after it the target is null and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.viewBg = null;
  }
}
