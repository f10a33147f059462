/*
 * Connects six views of the hot-list details layout to fields of SearhHotListDetailsActivity by
 * resource id, and attaches no click listeners. Construction throws if any id is missing or its
 * view has the wrong class. unbind nulls those fields once, and a second call throws.
 */
package com.evmeto.news.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SearhHotListDetailsActivity_ViewBinding implements Unbinder {
  private SearhHotListDetailsActivity target;

  public SearhHotListDetailsActivity_ViewBinding(SearhHotListDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source, so a layout without any of
   * these six views fails here.
   */
  public SearhHotListDetailsActivity_ViewBinding(SearhHotListDetailsActivity target, View source) {
    this.target = target;

    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.rl_backTitle, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.header_bg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'header_bg'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.center_bg = Utils.findRequiredViewAsType(source, R.id.center_bg, "field 'center_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearhHotListDetailsActivity target = this.target;
    // Makes unbind single-use by treating the already-cleared target as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.hot_recyclerview = null;
    target.toorbar_back_lay = null;
    target.header_bg = null;
    target.back = null;
    target.center_bg = null;
  }
}
