/*
 * Gives NewsAdapter.ViewHolderSingleSpecial its gallery LinearLayout from the item view and clears
 * it on unbind.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSingleSpecial target;

  public NewsAdapter$ViewHolderSingleSpecial_ViewBinding(
      NewsAdapter.ViewHolderSingleSpecial target, View source) {
    this.target = target;

    // The id is the same ll_gallery used by the other gallery holders, but it is looked up only
    // within this holder's source view, so each item gets its own container.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSingleSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
