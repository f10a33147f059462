/*
 * Binds the LinearLayout with id ll_gallery to a SubDetailAdapter.ViewHolderSubColumn, failing if
 * it is missing or of another type. unbind() clears the field once and throws
 * IllegalStateException if called again.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubDetailAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderSubColumn target;

  public SubDetailAdapter$ViewHolderSubColumn_ViewBinding(SubDetailAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
