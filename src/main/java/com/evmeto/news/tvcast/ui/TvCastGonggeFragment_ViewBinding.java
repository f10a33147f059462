/*
 * Binds the four view fields of TvCastGonggeFragment by id from the inflated view and clears them
 * again on unbind.
 */
package com.evmeto.news.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastGonggeFragment_ViewBinding implements Unbinder {
  private TvCastGonggeFragment target;

  public TvCastGonggeFragment_ViewBinding(TvCastGonggeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in the message.
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.tvRecyclerView = Utils.findRequiredViewAsType(source, R.id.tv_recyclerView, "field 'tvRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    TvCastGonggeFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvRecyclerView = null;
  }
}
