/*
 * Binds the single gallery LinearLayout of NewsAdapter.ViewHolderRecSub from the item view and
 * nulls it on unbind.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderRecSub target;

  public NewsAdapter$ViewHolderRecSub_ViewBinding(NewsAdapter.ViewHolderRecSub target,
      View source) {
    this.target = target;

    // The ll_gallery id is required, and a layout without it, or with a view that is not a
    // LinearLayout under it, makes the constructor throw.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderRecSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
