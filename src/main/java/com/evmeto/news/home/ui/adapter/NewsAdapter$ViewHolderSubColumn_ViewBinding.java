/*
 * Binds the ll_gallery LinearLayout of NewsAdapter.ViewHolderSubColumn from the item view and
 * nulls it on unbind.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSubColumn target;

  public NewsAdapter$ViewHolderSubColumn_ViewBinding(NewsAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSubColumn target = this.target;
    // Throws when called again, since the first call leaves the target null, so the single field
    // is reset only on that first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
