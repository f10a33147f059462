/*
 * Finds the title and image views of one grid cell and stores them in a LocalPoliticalActivity
 * cell holder, and clears them on unbind. Both views are required: a missing id or a wrong type
 * makes the lookup throw. The target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target;

  public LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding(LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target,
      View source) {
    // source is the inflated cell view, so the lookups search only that cell.
    this.target = target;

    target.homePoliticalGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'", ImageView.class);
    target.homePoliticalGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'", TypefaceTextViewInCircle.class);
  }

  @Override
  public void unbind() {
    LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePoliticalGriditemImage = null;
    target.homePoliticalGriditemTitle = null;
  }
}
