/*
 * Binds five views of an AskPoliticalListFragment layout to the fragment's fields on construction,
 * and nulls them again on unbind. Unlike the AskPoliticalFragment binding, it binds no radio
 * group, search button or scroll view. A layout used here therefore needs only the list, loading
 * indicator, error layout, error text and detail text ids.
 */
package com.evmeto.news.political.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class AskPoliticalListFragment_ViewBinding implements Unbinder {
  private AskPoliticalListFragment target;

  public AskPoliticalListFragment_ViewBinding(AskPoliticalListFragment target, View source) {
    this.target = target;

    target.lvPolitical = Utils.findRequiredViewAsType(source, R.id.lv_political, "field 'lvPolitical'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    AskPoliticalListFragment target = this.target;
    // Guards against a double unbind; the target is cleared before the fields, so a repeated call
    // stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPolitical = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.tv_political_detail_i_take = null;
  }
}
