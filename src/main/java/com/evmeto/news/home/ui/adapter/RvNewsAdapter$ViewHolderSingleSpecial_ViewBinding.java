package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * Wires layoutGallery from ll_gallery; findRequiredViewAsType throws if the id is missing or the
 * view is not a LinearLayout.
 */
public class RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSingleSpecial target;

  public RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding(
      RvNewsAdapter.ViewHolderSingleSpecial target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSingleSpecial target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
