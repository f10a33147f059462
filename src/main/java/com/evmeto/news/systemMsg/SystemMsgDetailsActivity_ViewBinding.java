/*
 * Binds each annotated view of SystemMsgDetailsActivity to its field by resource id, through
 * ButterKnife's helpers. A required view that is missing or of the wrong type makes binding fail.
 * A debounced click listener on the error layout forwards clicks to onViewClicked. unbind nulls
 * every bound field and removes that listener; a second call throws.
 */
package com.evmeto.news.systemMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyWebView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class SystemMsgDetailsActivity_ViewBinding implements Unbinder {
  private SystemMsgDetailsActivity target;

  private View layoutErrorView;

  public SystemMsgDetailsActivity_ViewBinding(SystemMsgDetailsActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SystemMsgDetailsActivity_ViewBinding(final SystemMsgDetailsActivity target, View source) {
    this.target = target;

    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // Kept here because unbind nulls target.layoutError, and this reference is still needed to
    // remove the click listener.
    layoutErrorView = view;
    // The debouncing listener drops a click that follows another one too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewInCircle.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TypefaceTextViewInCircle.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.system_left_icon = Utils.findRequiredViewAsType(source, R.id.system_left_icon, "field 'system_left_icon'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
  }

  @Override
  public void unbind() {
    SystemMsgDetailsActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
    target.title = null;
    target.time = null;
    target.topLayout = null;
    target.system_left_icon = null;
    target.webview = null;

    // Removing the listener stops it from keeping a reference to the activity after unbinding.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
