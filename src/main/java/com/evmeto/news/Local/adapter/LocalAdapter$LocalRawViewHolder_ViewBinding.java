/*
 * Binds the four views of a LocalAdapter banner row to its holder's fields and releases them
 * again. The constructor looks each view up by id in the inflated row, and unbind may then be
 * called at most once, clearing every field it set.
 */
package com.evmeto.news.Local.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;

public class LocalAdapter$LocalRawViewHolder_ViewBinding implements Unbinder {
  private LocalAdapter.LocalRawViewHolder target;

  public LocalAdapter$LocalRawViewHolder_ViewBinding(LocalAdapter.LocalRawViewHolder target,
      View source) {
    this.target = target;

    target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.localLayout = Utils.findRequiredViewAsType(source, R.id.local_layout, "field 'localLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LocalAdapter.LocalRawViewHolder target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.viewBg = null;
    target.localLayout = null;
  }
}
