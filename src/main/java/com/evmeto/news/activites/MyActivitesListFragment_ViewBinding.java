/*
 * Butter Knife binding for MyActivitesListFragment. The constructor looks up the list, error and
 * loading views in the inflated root and wires the error layout's click to onViewClicked. unbind()
 * nulls the same fields and the listener once.
 */
package com.evmeto.news.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyActivitesListFragment_ViewBinding implements Unbinder {
  private MyActivitesListFragment target;

  /**
   * Held only so unbind() can clear the click listener.
   */
  private View layoutErrorView;

  public MyActivitesListFragment_ViewBinding(final MyActivitesListFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    // This throws if layout_error is missing. The same view is then cast to LinearLayout, which
    // also throws on a mismatch.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debounced listener stops repeated quick taps from calling onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    // This one is bound from R.id.errorIv, while the child list fragment's binding uses
    // R.id.error_iv, so each layout must carry its own id.
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    // Bound from R.id.loading_view, where the child list binding uses R.id.loadingView.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    MyActivitesListFragment target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutError = null;
    target.view_error_tv = null;
    target.errorIv = null;
    target.loadingView = null;

    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
