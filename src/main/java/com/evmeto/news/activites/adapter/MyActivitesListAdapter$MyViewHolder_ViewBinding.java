/*
 * Connects the four TextView fields of a MyActivitesListAdapter.MyViewHolder to views looked up by
 * id in the row view, and unbind() sets them back to null; a binding can be cleared only once.
 */
package com.evmeto.news.activites.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class MyActivitesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyActivitesListAdapter.MyViewHolder target;

  public MyActivitesListAdapter$MyViewHolder_ViewBinding(MyActivitesListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view found is not a
    // TextView; the quoted text names the field in that error.
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.join_type = Utils.findRequiredViewAsType(source, R.id.join_type, "field 'join_type'", TextView.class);
    target.left_type = Utils.findRequiredViewAsType(source, R.id.left_type, "field 'left_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MyActivitesListAdapter.MyViewHolder target = this.target;
    // The first unbind set target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_time = null;
    target.title = null;
    target.join_type = null;
    target.left_type = null;
  }
}
