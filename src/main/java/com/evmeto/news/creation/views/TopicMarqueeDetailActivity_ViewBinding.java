/*
 * Binds the one TextView of TopicMarqueeDetailActivity's layout into its textview field and clears
 * it again in unbind().
 */
package com.evmeto.news.creation.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class TopicMarqueeDetailActivity_ViewBinding implements Unbinder {
  private TopicMarqueeDetailActivity target;

  public TopicMarqueeDetailActivity_ViewBinding(TopicMarqueeDetailActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TopicMarqueeDetailActivity_ViewBinding(TopicMarqueeDetailActivity target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicMarqueeDetailActivity target = this.target;
    // unbind() may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
