/*
 * Binds the single item_tv text view of a region list row to its holder and clears it on unbind.
 * The lookup fails if the view is missing or has another type, and a second unbind throws.
 */
package com.evmeto.news.political.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class PoliticalCityCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoliticalCityCheckAdapter.ViewHolder target;

  public PoliticalCityCheckAdapter$ViewHolder_ViewBinding(PoliticalCityCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_tv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'item_tv'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    PoliticalCityCheckAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv = null;
  }
}
