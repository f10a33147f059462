package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * Same gallery binding as the single-special holder; ll_gallery must be a LinearLayout in this
 * row's layout.
 */
public class RvNewsAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSmallVideoSpecial target;

  public RvNewsAdapter$ViewHolderSmallVideoSpecial_ViewBinding(
      RvNewsAdapter.ViewHolderSmallVideoSpecial target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSmallVideoSpecial target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
