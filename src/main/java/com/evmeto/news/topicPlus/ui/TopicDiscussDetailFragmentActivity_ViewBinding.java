/*
 * Binds the two layout views used by the fragment-hosting activity: the frame that holds the
 * fragment and a status bar view. The one-argument constructor searches the whole window's decor
 * view. unbind nulls both fields and throws on a second call.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class TopicDiscussDetailFragmentActivity_ViewBinding implements Unbinder {
  private TopicDiscussDetailFragmentActivity target;

  @UiThread
  public TopicDiscussDetailFragmentActivity_ViewBinding(
      TopicDiscussDetailFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDiscussDetailFragmentActivity_ViewBinding(TopicDiscussDetailFragmentActivity target,
      View source) {
    this.target = target;

    target.topic_fragment = Utils.findRequiredViewAsType(source, R.id.topic_fragment, "field 'topic_fragment'", FrameLayout.class);
    // Kept as a plain View since only its presence is required, though a missing id still throws.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussDetailFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic_fragment = null;
    target.status_bar_view = null;
  }
}
