/*
 * Connects the seven view fields of SubRankingListFragment to views found by id under the given
 * root, and clears them again. findRequiredViewAsType throws when an id is missing or the view has
 * the wrong type; note that the lv_date view fills date_screening. unbind nulls every field and
 * the stored target.
 */
package com.evmeto.news.subscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class SubRankingListFragment_ViewBinding implements Unbinder {
  private SubRankingListFragment target;

  public SubRankingListFragment_ViewBinding(SubRankingListFragment target, View source) {
    this.target = target;

    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.date_screening = Utils.findRequiredViewAsType(source, R.id.lv_date, "field 'date_screening'", TypefaceTextView.class);
    target.down_icon = Utils.findRequiredViewAsType(source, R.id.down_icon, "field 'down_icon'", ImageView.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubRankingListFragment target = this.target;
    // Each binding can be cleared once: a null target means unbind already ran, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_layout = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.date_screening = null;
    target.down_icon = null;
    target.header_layout = null;
  }
}
