/*
 * Binds NewsColumnListFragment's column-restriction error layout and its message text by id under
 * the given root view, and sets both to null on unbind.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsColumnListFragment_ViewBinding implements Unbinder {
  private NewsColumnListFragment target;

  public NewsColumnListFragment_ViewBinding(NewsColumnListFragment target, View source) {
    this.target = target;

    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsColumnListFragment target = this.target;
    // A second call throws, since the first call cleared target; each lookup in the constructor
    // likewise throws when its id is absent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
