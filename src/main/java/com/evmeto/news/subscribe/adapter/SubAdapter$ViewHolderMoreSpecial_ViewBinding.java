/*
 * Binds the gallery container and its RecyclerView to a SubAdapter.ViewHolderMoreSpecial. unbind
 * clears both fields once and throws on a repeat call.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubAdapter$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderMoreSpecial target;

  public SubAdapter$ViewHolderMoreSpecial_ViewBinding(SubAdapter.ViewHolderMoreSpecial target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    // The column_gallery id must resolve to an androidx RecyclerView or a subclass. A view of any
    // other class makes the required lookup throw.
    target.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderMoreSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
    target.columnGallery = null;
  }
}
