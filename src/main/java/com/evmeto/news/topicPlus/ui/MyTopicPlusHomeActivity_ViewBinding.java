/*
 * Binds the views of MyTopicPlusHomeActivity's layout to its fields, routes clicks on three
 * layouts to the activity's onClick, and undoes both in unbind. The constructor looks up each view
 * by resource id under the source view and fails at once if one is missing or of the wrong type.
 * It keeps each clicked view so that unbind can later detach that view's listener. Binding must
 * run after the layout is inflated, and unbind may be called only once.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class MyTopicPlusHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null marks the binding
   * as cleared.
   */
  private MyTopicPlusHomeActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view; the same holds for
   * the two fields below.
   */
  private View view7f09078c;

  private View view7f090789;

  private View view7f09078d;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * required lookups throw.
   */
  public MyTopicPlusHomeActivity_ViewBinding(MyTopicPlusHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTopicPlusHomeActivity_ViewBinding(final MyTopicPlusHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field and method if the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.my_join_topic_layout, "field 'my_join_topic_layout' and method 'onClick'");
    target.my_join_topic_layout = Utils.castView(view, R.id.my_join_topic_layout, "field 'my_join_topic_layout'", LinearLayout.class);
    view7f09078c = view;
    // All three layouts share one onClick, and the activity tells them apart by the view passed
    // in; DebouncingOnClickListener drops repeat clicks that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow_topic_layout, "field 'my_follow_topic_layout' and method 'onClick'");
    target.my_follow_topic_layout = Utils.castView(view, R.id.my_follow_topic_layout, "field 'my_follow_topic_layout'", LinearLayout.class);
    view7f090789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_like_topic_layout, "field 'my_like_topic_layout' and method 'onClick'");
    target.my_like_topic_layout = Utils.castView(view, R.id.my_like_topic_layout, "field 'my_like_topic_layout'", LinearLayout.class);
    view7f09078d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get fields but no listener, so unbind only nulls them.
    target.join_icon = Utils.findRequiredViewAsType(source, R.id.join_icon, "field 'join_icon'", ImageView.class);
    target.follow_icon = Utils.findRequiredViewAsType(source, R.id.follow_icon, "field 'follow_icon'", ImageView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
  }

  @Override
  public void unbind() {
    MyTopicPlusHomeActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_join_topic_layout = null;
    target.my_follow_topic_layout = null;
    target.my_like_topic_layout = null;
    target.join_icon = null;
    target.follow_icon = null;
    target.like_icon = null;
    target.top_layout = null;
    target.splite_line = null;

    // Clearing the listeners breaks the hold that the anonymous listeners, through the captured
    // target, give the views on the activity.
    view7f09078c.setOnClickListener(null);
    view7f09078c = null;
    view7f090789.setOnClickListener(null);
    view7f090789 = null;
    view7f09078d.setOnClickListener(null);
    view7f09078d = null;
  }
}
