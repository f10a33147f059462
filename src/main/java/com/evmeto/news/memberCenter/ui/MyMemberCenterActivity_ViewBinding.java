/*
 * Finds the toolbar and the home-title label under the root view and assigns them to
 * MyMemberCenterActivity; unbind nulls both and releases the activity.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmeto.news.R;

/**
 * Binds MyMemberCenterActivity's views and click handlers by view ID, as ButterKnife's generated bindings do.
 */
public class MyMemberCenterActivity_ViewBinding implements Unbinder {
  private MyMemberCenterActivity target;

  /**
   * Binds against the decor view, which holds the content only after setContentView.
   */
  public MyMemberCenterActivity_ViewBinding(MyMemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMemberCenterActivity_ViewBinding(final MyMemberCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMemberCenterActivity target = this.target;
    // Guards against a double unbind: target is cleared on the first call, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvHomeTitle = null;
  }
}
