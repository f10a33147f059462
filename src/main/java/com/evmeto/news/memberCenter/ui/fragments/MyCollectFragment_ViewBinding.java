/*
 * Finds the collection list and the no-data text and image under the given root and stores them in
 * MyCollectFragment's fields; unbind nulls the three and releases the fragment.
 */
package com.evmeto.news.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;

/**
 * Binds MyCollectFragment's views and click handlers by view ID, as ButterKnife's generated bindings do.
 */
public class MyCollectFragment_ViewBinding implements Unbinder {
  private MyCollectFragment target;

  /**
   * There is no one-argument form: the caller always passes the root view to search.
   */
  public MyCollectFragment_ViewBinding(final MyCollectFragment target, View source) {
    this.target = target;

    // A missing ID or a view of another type throws IllegalStateException naming the field.
    target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.lv_my_collect, "field 'newsListFragment'", ListViewOfNews.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCollectFragment target = this.target;
    // Single-use: target is cleared on the first unbind, so a second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsListFragment = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
