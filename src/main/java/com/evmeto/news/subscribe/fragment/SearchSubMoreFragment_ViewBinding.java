/*
 * Binds the fragment's five view fields to views found by id in the inflated layout, and sets them
 * back to null on unbind.
 */
package com.evmeto.news.subscribe.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;

public class SearchSubMoreFragment_ViewBinding implements Unbinder {
  private SearchSubMoreFragment target;

  public SearchSubMoreFragment_ViewBinding(SearchSubMoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, so the layout must
    // contain all five ids.
    target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.sub_more_sort_lay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'sub_more_sort_lay'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSubMoreFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subMoreLv = null;
    target.layout_error = null;
    target.sub_more_sort_lay = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
  }
}
