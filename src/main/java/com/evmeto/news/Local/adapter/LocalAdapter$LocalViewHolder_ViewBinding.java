/*
 * Attaches the grid view of a LocalAdapter grid row to its holder and later detaches it: the
 * constructor fills scrollGrid from the row, and unbind, callable once, sets it back to null.
 */
package com.evmeto.news.Local.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyGridView;

public class LocalAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalAdapter.LocalViewHolder target;

  public LocalAdapter$LocalViewHolder_ViewBinding(LocalAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks this id.
    target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
  }

  @Override
  public void unbind() {
    LocalAdapter.LocalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGrid = null;
  }
}
