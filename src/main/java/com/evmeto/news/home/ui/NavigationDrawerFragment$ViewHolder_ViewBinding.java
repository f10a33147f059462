/*
 * Binds the drawer row holder to its views. The constructor finds five views under the given row
 * view and stores them in the holder's fields. unbind sets those fields back to null.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NavigationDrawerFragment$ViewHolder_ViewBinding implements Unbinder {
  private NavigationDrawerFragment.ViewHolder target;

  public NavigationDrawerFragment$ViewHolder_ViewBinding(NavigationDrawerFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses findRequiredViewAsType or findRequiredView. A missing id, or a view of
    // another type, fails at bind time, and the quoted field name appears in the error message.
    target.leftItem = Utils.findRequiredViewAsType(source, R.id.left_item, "field 'leftItem'", TextView.class);
    target.leftMyCommentIcon = Utils.findRequiredViewAsType(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'", ImageView.class);
    target.leftShowData = Utils.findRequiredViewAsType(source, R.id.left_show_data, "field 'leftShowData'", ImageView.class);
    target.leftItemV = Utils.findRequiredView(source, R.id.left_item_v, "field 'leftItemV'");
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.leftShowData = null;
    target.leftItemV = null;
    target.parent_layout = null;
  }
}
