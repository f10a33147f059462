/*
 * Binds the LinearLayout with id ll_gallery to a SubDetailAdapter.ViewHolderSmallVideoSpecial and
 * clears it in unbind(). The lookup throws if the id is absent or is not a LinearLayout, and
 * unbind() nulls the field and rejects a second call.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubDetailAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderSmallVideoSpecial target;

  public SubDetailAdapter$ViewHolderSmallVideoSpecial_ViewBinding(SubDetailAdapter.ViewHolderSmallVideoSpecial target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderSmallVideoSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
