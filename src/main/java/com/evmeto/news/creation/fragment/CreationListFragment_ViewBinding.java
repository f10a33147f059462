/*
 * Binds the views of a CreationListFragment layout to the fragment's fields and releases them
 * again. The constructor looks up eighteen view ids in the given source view and stores each typed
 * result in the matching fragment field. unbind later sets every one of those fields to null and
 * drops its reference to the fragment. The binding has to exist before the fragment reads any of
 * these fields, and unbind can succeed only once per binding.
 */
package com.evmeto.news.creation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class CreationListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled by the constructor; unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private CreationListFragment target;

  /**
   * Lookups run in this order against source, so source must be the inflated root that contains
   * every id below.
   */
  public CreationListFragment_ViewBinding(CreationListFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the quoted field
    // when the id is absent from source or the view is not of the given class, so a layout missing
    // one of these ids fails here instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'layoutError'", LinearLayout.class);
    target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.my_list_top_tv = Utils.findRequiredViewAsType(source, R.id.my_list_top_tv, "field 'my_list_top_tv'", TextView.class);
    target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
    target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
    target.draft_bottom_layout = Utils.findRequiredViewAsType(source, R.id.draft_bottom_layout, "field 'draft_bottom_layout'", RelativeLayout.class);
    target.draft_bottom_all_tv = Utils.findRequiredViewAsType(source, R.id.draft_bottom_all_tv, "field 'draft_bottom_all_tv'", TextView.class);
    target.draft_select_all_layout = Utils.findRequiredViewAsType(source, R.id.draft_select_all_layout, "field 'draft_select_all_layout'", RelativeLayout.class);
    target.draft_select_all_iv = Utils.findRequiredViewAsType(source, R.id.draft_select_all_iv, "field 'draft_select_all_iv'", ImageView.class);
    target.draft_delete_tv = Utils.findRequiredViewAsType(source, R.id.draft_delete_tv, "field 'draft_delete_tv'", TextView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.create_tv = Utils.findRequiredViewAsType(source, R.id.create_tv, "field 'create_tv'", TextView.class);
    target.create_layout = Utils.findRequiredViewAsType(source, R.id.create_layout, "field 'create_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreationListFragment target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds these views, so code in the fragment that reads them
    // after unbind sees null and must check for it.
    target.recyclerView = null;
    target.parent_layout = null;
    target.loadingView = null;
    target.layoutError = null;
    target.my_list_error_icon = null;
    target.view_error_tv = null;
    target.my_list_top_tv = null;
    target.my_list_error_layout = null;
    target.my_list_error_tv = null;
    target.draft_bottom_layout = null;
    target.draft_bottom_all_tv = null;
    target.draft_select_all_layout = null;
    target.draft_select_all_iv = null;
    target.draft_delete_tv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.create_tv = null;
    target.create_layout = null;
  }
}
