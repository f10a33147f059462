/*
 * Binds the one gallery LinearLayout field of an RvNewsAdapter.ViewHolderMoreSpecial by id and
 * clears it in a single allowed call to unbind.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class RvNewsAdapter$ViewHolderMoreSpecial_ViewBinding implements Unbinder {
   private RvNewsAdapter.ViewHolderMoreSpecial target;

   public RvNewsAdapter$ViewHolderMoreSpecial_ViewBinding(RvNewsAdapter.ViewHolderMoreSpecial target, View source) {
      this.target = target;
      target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      // A second unbind finds this null and throws IllegalStateException.
      RvNewsAdapter.ViewHolderMoreSpecial target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.layoutGallery = null;
      }
   }
}
