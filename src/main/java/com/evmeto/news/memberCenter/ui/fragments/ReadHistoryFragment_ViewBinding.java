/*
 * Binds the five view fields of a ReadHistoryFragment, namely the list, progress indicator,
 * empty-state text and image, and error layout, from an inflated view, and releases them on
 * unbind. Each field is looked up by id and cast to its declared type, and a missing or mismatched
 * view fails at once.
 */
package com.evmeto.news.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class ReadHistoryFragment_ViewBinding implements Unbinder {
  private ReadHistoryFragment target;

  /**
   * The quoted field names are used only in the message of a failed lookup.
   */
  public ReadHistoryFragment_ViewBinding(ReadHistoryFragment target, View source) {
    this.target = target;

    target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.listview, "field 'newsListFragment'", ListViewOfNews.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ReadHistoryFragment target = this.target;
    // Nulling the target first makes a repeated unbind() throw here rather than clear the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsListFragment = null;
    target.tvNoData = null;
    target.layout_error = null;
    target.ivNoData = null;
    target.avloadingprogressbar = null;
  }
}
