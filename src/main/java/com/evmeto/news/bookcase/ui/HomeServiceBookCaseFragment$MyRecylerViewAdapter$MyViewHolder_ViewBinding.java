/*
 * Binds the three views of one grid item to a view holder's fields: the constructor looks each
 * view up by id inside the given source view and fails if it is absent or of the wrong type, and
 * unbind sets them back to null. Unbind works only once, because it clears the target reference
 * first and throws on a second call.
 */
package com.evmeto.news.bookcase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target;

  public HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The description string names the holder field in the error raised when the id is missing or
    // has the wrong view type.
    target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
    target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
    target.item_parent_layout = Utils.findRequiredViewAsType(source, R.id.item_parent_layout, "field 'item_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
    target.item_parent_layout = null;
  }
}
