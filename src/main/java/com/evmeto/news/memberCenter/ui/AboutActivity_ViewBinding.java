/*
 * The constructor fills four of AboutActivity's view fields from the given root view. unbind sets
 * them back to null and forgets the activity, and a second unbind throws IllegalStateException. No
 * click listeners are set here.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds AboutActivity's views and click handlers by view ID, as ButterKnife's generated bindings do.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Searches the whole window from its decor view, so it works only once the activity's content
   * view is in place; otherwise a required lookup throws.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.flAboutUs = Utils.findRequiredViewAsType(source, R.id.fl_about_us, "field 'flAboutUs'", FrameLayout.class);
    target.blank_view = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blank_view'", View.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A binding is single-use: the first unbind clears target, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avLoadingIndicatorView = null;
    target.flAboutUs = null;
    target.blank_view = null;
    target.toolbar = null;
  }
}
