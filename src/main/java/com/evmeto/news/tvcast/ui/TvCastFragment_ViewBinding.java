/*
 * Binds TvCastFragment's four view fields from the inflated layout by resource ID and sets them
 * back to null on unbind. Each lookup requires the view to exist with the expected type and names
 * the field in its failure message.
 */
package com.evmeto.news.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastFragment_ViewBinding implements Unbinder {
  private TvCastFragment target;

  public TvCastFragment_ViewBinding(TvCastFragment target, View source) {
    this.target = target;

    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewOfNews.class);
  }

  @Override
  public void unbind() {
    TvCastFragment target = this.target;
    // Clearing target makes unbind usable once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.listView = null;
  }
}
