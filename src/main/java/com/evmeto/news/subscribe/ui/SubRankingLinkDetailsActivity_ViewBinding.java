/*
 * Connects the activity's annotated fields and its click handler to views found in the layout, and
 * disconnects them on unbind. Views are looked up by ID from the decor view or from a given root.
 * Both the error layout and the back image forward clicks to target.onClick through debouncing
 * listeners. unbind clears every bound field and listener, and it may run only once.
 */
package com.evmeto.news.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SubRankingLinkDetailsActivity_ViewBinding implements Unbinder {
  private SubRankingLinkDetailsActivity target;

  private View layoutErrorView;  private View backView;

  public SubRankingLinkDetailsActivity_ViewBinding(SubRankingLinkDetailsActivity target) {
    // The activity form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubRankingLinkDetailsActivity_ViewBinding(final SubRankingLinkDetailsActivity target,
      View source) {
    this.target = target;
    // findRequiredViewAsType throws if the ID is absent or the view has another type, and it names
    // the field in the message.
    target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progressbar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a burst of taps reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_back, "field 'img_left_navagation_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubRankingLinkDetailsActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWebView = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.img_left_navagation_back = null;

    // Listeners are removed so that the views no longer reference the activity.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
