/*
 * Binds the single layoutGallery field of a SubAdapter.ViewHolderSmallVideoSpecial from its item
 * view and nulls it in unbind.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderSmallVideoSpecial target;

  public SubAdapter$ViewHolderSmallVideoSpecial_ViewBinding(
      SubAdapter.ViewHolderSmallVideoSpecial target, View source) {
    this.target = target;

    // ll_gallery must be a LinearLayout in source, or the lookup throws IllegalStateException.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderSmallVideoSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first makes a second unbind fail at the null check.
    this.target = null;

    target.layoutGallery = null;
  }
}
