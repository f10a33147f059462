/*
 * Binds the one FrameLayout that NewsListActivity uses as its fragment container. When no root is
 * given, it searches from the window's decor view. unbind nulls the field and throws if called a
 * second time.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // A second call finds the target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_newslist_content = null;
  }
}
