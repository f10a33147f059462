/*
 * Binds the single gallery container of a NewsAdapter.ViewHolderMoreSpecial from its row view and
 * releases it on unbind.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsAdapter$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderMoreSpecial target;

  public NewsAdapter$ViewHolderMoreSpecial_ViewBinding(final NewsAdapter.ViewHolderMoreSpecial target, View source) {
    this.target = target;

    // Throws IllegalStateException when the row has no ll_gallery view or that view is not a
    // LinearLayout.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderMoreSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
