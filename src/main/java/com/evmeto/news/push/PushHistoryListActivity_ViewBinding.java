/*
 * Binds the five view fields of PushHistoryListActivity to their layout views and clears them
 * again. The one-argument constructor looks views up under the window's decor view.
 * Utils.findRequiredViewAsType fails when an id is missing or has the wrong type.
 */
package com.evmeto.news.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class PushHistoryListActivity_ViewBinding implements Unbinder {
  private PushHistoryListActivity target;

  public PushHistoryListActivity_ViewBinding(PushHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushHistoryListActivity_ViewBinding(PushHistoryListActivity target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PushHistoryListActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
  }
}
