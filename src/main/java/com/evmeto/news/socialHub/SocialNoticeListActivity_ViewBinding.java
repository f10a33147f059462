/*
 * Binds the baoliao_save text view of SocialNoticeListActivity and clears it again in unbind,
 * which throws if it is called twice.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SocialNoticeListActivity_ViewBinding implements Unbinder {
  private SocialNoticeListActivity target;

  public SocialNoticeListActivity_ViewBinding(SocialNoticeListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SocialNoticeListActivity_ViewBinding(SocialNoticeListActivity target, View source) {
    this.target = target;

    target.baoliao_save = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialNoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baoliao_save = null;
  }
}
