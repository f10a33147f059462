/*
 * Binds the layoutGallery and splite_line fields of a SubAdapter.ViewHolderSubColumn from the item
 * view, and clears both in unbind, which may run only once.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderSubColumn target;

  public SubAdapter$ViewHolderSubColumn_ViewBinding(SubAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    // splite_line is fetched without a cast, so any View under that id is accepted.
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws at the guard above.
    this.target = null;

    target.layoutGallery = null;
    target.splite_line = null;
  }
}
