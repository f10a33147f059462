/*
 * Looks up the four child views of a horizontal tab item by id and stores them in a
 * UserHorizontalAdapter.MyViewHolder, then clears them again on unbind. Each lookup throws if the
 * layout lacks that id or if the view has another type, so the item layout and the holder's fields
 * must stay in step.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class UserHorizontalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UserHorizontalAdapter.MyViewHolder target;

  public UserHorizontalAdapter$MyViewHolder_ViewBinding(UserHorizontalAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tab_icon = Utils.findRequiredViewAsType(source, R.id.tab_icon, "field 'tab_icon'", ImageView.class);
    target.tab_tv = Utils.findRequiredViewAsType(source, R.id.tab_tv, "field 'tab_tv'", TextView.class);
    target.tab_des = Utils.findRequiredViewAsType(source, R.id.tab_des, "field 'tab_des'", TextView.class);
    target.splite = Utils.findRequiredView(source, R.id.splite, "field 'splite'");
  }

  @Override
  public void unbind() {
    UserHorizontalAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_icon = null;
    target.tab_tv = null;
    target.tab_des = null;
    target.splite = null;
  }
}
