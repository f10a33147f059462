package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * Binds the sub-column gallery container; a missing ll_gallery or a non-LinearLayout view throws
 * at bind time.
 */
public class RvNewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubColumn target;

  public RvNewsAdapter$ViewHolderSubColumn_ViewBinding(RvNewsAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubColumn target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
