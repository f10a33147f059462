/*
 * Binds a ViewHolderRecSub to three views of source and nulls them again in unbind, which may run
 * only once per binder.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class RvNewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderRecSub target;

  public RvNewsAdapter$ViewHolderRecSub_ViewBinding(RvNewsAdapter.ViewHolderRecSub target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    target.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
    // Uses findRequiredView, so any view class is accepted and only a missing id throws.
    target.spliteColumnLine = Utils.findRequiredView(source, R.id.splite_column_line, "field 'spliteColumnLine'");
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderRecSub target = this.target;
    // Reached on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
    target.columnGallery = null;
    target.spliteColumnLine = null;
  }
}
