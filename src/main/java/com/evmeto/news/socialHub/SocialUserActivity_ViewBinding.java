/*
 * Binds the views of SocialUserActivity's layout to the activity's fields and routes taps on seven
 * of them to its onViewClicked method, using ButterKnife's helper calls. The constructor does
 * every lookup at once, starting from a root view, and keeps its own reference to each clickable
 * view. unbind reverses this: it nulls the activity's fields, detaches each listener and drops the
 * stored views. It may run only once per binding, because a second call finds target already null
 * and throws.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * Each instance serves one activity: construction binds it and unbind releases it, and the same
 * instance cannot be bound again.
 */
public class SocialUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to tell that the bindings
   * were already cleared.
   */
  private SocialUserActivity target;

  /**
   * These seven views are kept only so unbind can remove the listeners set on them; the activity's
   * own fields are nulled separately and cannot be relied on for that.
   */
  private View editTvView;
  private View dynamicLayoutView;
  private View creationLayoutView;
  private View fansLayoutView;
  private View followLayoutView;
  private View backView;
  private View shareView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and fail.
   */
  public SocialUserActivity_ViewBinding(SocialUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of a different class than the one passed,
   * makes the helper throw, and the quoted description names the field in that error.
   */
  public SocialUserActivity_ViewBinding(final SocialUserActivity target, View source) {
    this.target = target;

    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.dynamic_count = Utils.findRequiredViewAsType(source, R.id.dynamic_count, "field 'dynamic_count'", TextView.class);
    target.fans_count = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fans_count'", TextView.class);
    target.follow_count = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'follow_count'", TextView.class);
    // Clickable views are fetched untyped first and cast in a second step, so the same View object
    // both fills the field and receives the listener.
    View view = Utils.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'onViewClicked'");
    target.edit_tv = Utils.castView(view, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    editTvView = view;
    // The listener captures the final target parameter and passes the tapped view on, so
    // onViewClicked has to tell the seven sources apart, for example by their ids. The debouncing
    // base class suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.right_layout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'right_layout'", LinearLayout.class);
    target.creation_count = Utils.findRequiredViewAsType(source, R.id.creation_count, "field 'creation_count'", TextView.class);
    target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", RelativeLayout.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_layout, "field 'dynamic_layout' and method 'onViewClicked'");
    target.dynamic_layout = Utils.castView(view, R.id.dynamic_layout, "field 'dynamic_layout'", LinearLayout.class);
    dynamicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.creation_layout, "field 'creation_layout' and method 'onViewClicked'");
    target.creation_layout = Utils.castView(view, R.id.creation_layout, "field 'creation_layout'", LinearLayout.class);
    creationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fans_layout' and method 'onViewClicked'");
    target.fans_layout = Utils.castView(view, R.id.fans_layout, "field 'fans_layout'", LinearLayout.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'follow_layout' and method 'onViewClicked'");
    target.follow_layout = Utils.castView(view, R.id.follow_layout, "field 'follow_layout'", LinearLayout.class);
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // auditing_head_icon, creation_line and dynamic_line are bound as plain View with no type
    // check, so any view class in the layout is accepted.
    target.auditing_head_icon = Utils.findRequiredView(source, R.id.auditing_head_icon, "field 'auditing_head_icon'");
    target.name_right_tag = Utils.findRequiredViewAsType(source, R.id.name_right_tag, "field 'name_right_tag'", ImageView.class);
    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.creation_line = Utils.findRequiredView(source, R.id.creation_line, "field 'creation_line'");
    target.dynamic_line = Utils.findRequiredView(source, R.id.dynamic_line, "field 'dynamic_line'");
    target.top_bg_img = Utils.findRequiredViewAsType(source, R.id.top_bg_img, "field 'top_bg_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    SocialUserActivity target = this.target;
    // A second unbind lands here and throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the activity even
    // if a later step throws.
    this.target = null;

    target.top_layout = null;
    target.dynamic_count = null;
    target.fans_count = null;
    target.follow_count = null;
    target.edit_tv = null;
    target.user_name = null;
    target.frame_layout = null;
    target.right_layout = null;
    target.creation_count = null;
    target.my_list_error_layout = null;
    target.edit_layout = null;
    target.header_img = null;
    target.dynamic_layout = null;
    target.creation_layout = null;
    target.fans_layout = null;
    target.follow_layout = null;
    target.back = null;
    target.share = null;
    target.auditing_head_icon = null;
    target.name_right_tag = null;
    target.user_layout = null;
    target.parent_layout = null;
    target.creation_line = null;
    target.dynamic_line = null;
    target.top_bg_img = null;

    // Removing the listeners matters because each one holds the captured activity. A view that
    // outlives the activity would otherwise keep it reachable and could still call onViewClicked.
    editTvView.setOnClickListener(null);
    editTvView = null;
    dynamicLayoutView.setOnClickListener(null);
    dynamicLayoutView = null;
    creationLayoutView.setOnClickListener(null);
    creationLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
