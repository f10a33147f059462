/*
 * Finds the notice screen's title, time and web view under the given root and stores them in the
 * activity's fields; the one-argument constructor uses the window's decor view as that root. Each
 * lookup throws if the view is missing or is of another type.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyWebView2;

public class SocialNoticeDetailActivity_ViewBinding implements Unbinder {
  private SocialNoticeDetailActivity target;

  public SocialNoticeDetailActivity_ViewBinding(SocialNoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialNoticeDetailActivity_ViewBinding(SocialNoticeDetailActivity target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView2.class);
  }

  @Override
  public void unbind() {
    SocialNoticeDetailActivity target = this.target;
    // Only one unbind is allowed; after it target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.time_tv = null;
    target.webview = null;
  }
}
