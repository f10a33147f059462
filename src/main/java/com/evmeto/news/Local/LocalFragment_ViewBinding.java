/*
 * Fills LocalFragment's view fields from a root view and sets them back to null on unbind. Every
 * lookup is required: a missing id, or a view of the wrong type, throws an error that names the
 * field. No listeners are attached here, because the fragment sets up its own clicks in
 * initViewsAndEvents. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.evmeto.news.Local;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LocalFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and its nullness is how unbind recognises that
   * it has already run.
   */
  private LocalFragment target;

  /**
   * The caller must pass the fragment's root view. This class has no decor-view constructor like
   * the activity's binding.
   */
  public LocalFragment_ViewBinding(LocalFragment target, View source) {
    this.target = target;

    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.local_appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.localToolbar = Utils.findRequiredViewAsType(source, R.id.local_toolbar, "field 'localToolbar'", Toolbar.class);
    target.local_toolbar_text = Utils.findRequiredViewAsType(source, R.id.local_toolbar_text, "field 'local_toolbar_text'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SelfadaptionImageView.class);
    target.localRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_recyclerView, "field 'localRecyclerView'", XRecyclerView.class);
    target.left_navagation_menu_layout = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_layout, "field 'left_navagation_menu_layout'", RelativeLayout.class);
    target.left_navagation_menu = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu, "field 'left_navagation_menu'", ImageView.class);
    target.left_navagation_menu_red_dot = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_red_dot, "field 'left_navagation_menu_red_dot'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalFragment target = this.target;
    // A repeated unbind is rejected here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field is null, so any later callback that touches these views
    // must check for null first.
    target.appbarLayout = null;
    target.localToolbar = null;
    target.local_toolbar_text = null;
    target.headImg = null;
    target.localRecyclerView = null;
    target.left_navagation_menu_layout = null;
    target.left_navagation_menu = null;
    target.left_navagation_menu_red_dot = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
