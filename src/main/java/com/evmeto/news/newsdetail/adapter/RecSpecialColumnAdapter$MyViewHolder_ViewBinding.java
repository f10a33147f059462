/*
 * Binds the image and name views of a RecSpecialColumnAdapter item holder by id, casting each to
 * its field's type, and releases them in unbind. A missing or mistyped view throws during
 * construction, and calling unbind a second time throws because the target is already cleared.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class RecSpecialColumnAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RecSpecialColumnAdapter.MyViewHolder target;

  public RecSpecialColumnAdapter$MyViewHolder_ViewBinding(RecSpecialColumnAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.columnImg = Utils.findRequiredViewAsType(source, R.id.column_img, "field 'columnImg'", ImageView.class);
    target.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'columnName'", TextView.class);
  }

  @Override
  public void unbind() {
    RecSpecialColumnAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail rather than clear twice.
    this.target = null;

    target.columnImg = null;
    target.columnName = null;
  }
}
