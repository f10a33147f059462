/*
 * Wires a LocalDtailAdapter street row's grid and nested recycler view into its holder and clears
 * them on unbind. The two lookups run in the constructor, and a repeated unbind throws because
 * target is already null.
 */
package com.evmeto.news.Local.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyGridView;

public class LocalDtailAdapter$LocalStreetVH_ViewBinding implements Unbinder {
  private LocalDtailAdapter.LocalStreetVH target;

  public LocalDtailAdapter$LocalStreetVH_ViewBinding(LocalDtailAdapter.LocalStreetVH target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the row lacks that id.
    target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalDtailAdapter.LocalStreetVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGrid = null;
    target.gridRecycler = null;
  }
}
