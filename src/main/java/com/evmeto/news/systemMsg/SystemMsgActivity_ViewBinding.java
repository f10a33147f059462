/*
 * Finds SystemMsgActivity's views in a source view by ID and stores them in the activity's fields.
 * Clicks on layout_error and baoliao_save both go to onViewClicked, which tells them apart by the
 * view it receives. unbind clears the fields and listeners and can run only once.
 */
package com.evmeto.news.systemMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds SystemMsgActivity's views and click handlers by view ID, as ButterKnife's generated bindings do.
 */
public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  private View layoutErrorView;

  private View baoliaoSaveView;

  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    // Searches the window's decor view, so setContentView must run first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type; the quoted
    // strings only feed that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // Kept so that unbind can remove the listener later.
    layoutErrorView = view;
    // The debouncing listener ignores clicks that arrive before the main thread's next pass, so a
    // rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'rightClearTv' and method 'onViewClicked'");
    target.rightClearTv = Utils.castView(view, R.id.baoliao_save, "field 'rightClearTv'", TextView.class);
    baoliaoSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemMsgActivity target = this.target;
    // A second call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutError = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.loadingView = null;
    target.rightClearTv = null;

    // Removing the listeners matters because the anonymous listeners hold the activity and would
    // otherwise keep it reachable from the views.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    baoliaoSaveView.setOnClickListener(null);
    baoliaoSaveView = null;
  }
}
