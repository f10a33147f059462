/*
 * Connects CreationUserActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each id under the source view, checks its type, and assigns it to the
 * matching field. Each of the eight clickable views gets a DebouncingOnClickListener that forwards
 * to onViewClicked, and a reference to it is kept so that unbind can detach the listener later.
 * unbind clears the target's fields and these listeners, and it may be called only once.
 */
package com.evmeto.news.creation.views;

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
import com.evmeto.news.floatingAction.FloatingActionButton;

public class CreationUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second call then finds null here and throws.
   */
  private CreationUserActivity target;

  /**
   * These hold the eight clickable views separately from the target's fields. unbind can then
   * still reach them to remove their listeners after those fields have been cleared.
   */
  private View leftBackView;
  private View createView;
  private View buttonCreateView;
  private View draftView;
  private View allButtonView;
  private View publishedButtonView;
  private View auditingButtonView;
  private View notPassButtonView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  public CreationUserActivity_ViewBinding(CreationUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreationUserActivity_ViewBinding(final CreationUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The descriptive string names the field and
    // method so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned to the field.
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding the view to
    // onViewClicked, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, and it fails when the view is missing or
    // has a different type.
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    // view1 is bound as a plain View, so no type check is needed.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.creation_title = Utils.findRequiredViewAsType(source, R.id.creation_title, "field 'creation_title'", TextView.class);
    target.all_read_count = Utils.findRequiredViewAsType(source, R.id.all_read_count, "field 'all_read_count'", TextView.class);
    target.all_like_count = Utils.findRequiredViewAsType(source, R.id.all_like_count, "field 'all_like_count'", TextView.class);
    target.all_comment_count = Utils.findRequiredViewAsType(source, R.id.all_comment_count, "field 'all_comment_count'", TextView.class);
    target.yesterday_read_count = Utils.findRequiredViewAsType(source, R.id.yesterday_read_count, "field 'yesterday_read_count'", TextView.class);
    target.yesterday_like_count = Utils.findRequiredViewAsType(source, R.id.yesterday_like_count, "field 'yesterday_like_count'", TextView.class);
    target.yesterday_comment_count = Utils.findRequiredViewAsType(source, R.id.yesterday_comment_count, "field 'yesterday_comment_count'", TextView.class);
    // create and button_create share the same handler, which opens the publish screen for either
    // one.
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_create, "field 'button_create' and method 'onViewClicked'");
    target.button_create = Utils.castView(view, R.id.button_create, "field 'button_create'", FloatingActionButton.class);
    buttonCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top_tab_layout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'top_tab_layout'", LinearLayout.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", LinearLayout.class);
    target.count_layout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'count_layout'", LinearLayout.class);
    // The draft view gets its own listener like the others. What it does depends on the target's
    // isDraft flag.
    view = Utils.findRequiredView(source, R.id.draft, "field 'draft' and method 'onViewClicked'");
    target.draft = Utils.castView(view, R.id.draft, "field 'draft'", TextView.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_button, "field 'all_button' and method 'onViewClicked'");
    target.all_button = Utils.castView(view, R.id.all_button, "field 'all_button'", TextView.class);
    allButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.published_button, "field 'published_button' and method 'onViewClicked'");
    target.published_button = Utils.castView(view, R.id.published_button, "field 'published_button'", TextView.class);
    publishedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auditing_button, "field 'auditing_button' and method 'onViewClicked'");
    target.auditing_button = Utils.castView(view, R.id.auditing_button, "field 'auditing_button'", TextView.class);
    auditingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_pass_button, "field 'not_pass_button' and method 'onViewClicked'");
    target.not_pass_button = Utils.castView(view, R.id.not_pass_button, "field 'not_pass_button'", TextView.class);
    notPassButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four tab underlines are bound as plain Views and are only recoloured and shown or
    // hidden.
    target.all_bottom_view = Utils.findRequiredView(source, R.id.all_bottom_view, "field 'all_bottom_view'");
    target.published_bottom_view = Utils.findRequiredView(source, R.id.published_bottom_view, "field 'published_bottom_view'");
    target.auditing_bottom_view = Utils.findRequiredView(source, R.id.auditing_bottom_view, "field 'auditing_bottom_view'");
    target.not_pass_bottom_view = Utils.findRequiredView(source, R.id.not_pass_bottom_view, "field 'not_pass_bottom_view'");
    // frameLayout is the container that the activity resizes and then fills with the list
    // fragment.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CreationUserActivity target = this.target;
    // Guards against a second call, because after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds references to its views after
    // unbinding.
    target.left_back = null;
    target.header_img = null;
    target.header_shadow_img = null;
    target.header_shadow_tv = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.title = null;
    target.creation_title = null;
    target.all_read_count = null;
    target.all_like_count = null;
    target.all_comment_count = null;
    target.yesterday_read_count = null;
    target.yesterday_like_count = null;
    target.yesterday_comment_count = null;
    target.create = null;
    target.button_create = null;
    target.top_tab_layout = null;
    target.header_layout = null;
    target.count_layout = null;
    target.draft = null;
    target.all_button = null;
    target.published_button = null;
    target.auditing_button = null;
    target.not_pass_button = null;
    target.all_bottom_view = null;
    target.published_bottom_view = null;
    target.auditing_bottom_view = null;
    target.not_pass_bottom_view = null;
    target.frameLayout = null;

    // Listeners are removed through the stored views because the target's fields were cleared
    // above. Each stored reference is then set to null as well.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    createView.setOnClickListener(null);
    createView = null;
    buttonCreateView.setOnClickListener(null);
    buttonCreateView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    allButtonView.setOnClickListener(null);
    allButtonView = null;
    publishedButtonView.setOnClickListener(null);
    publishedButtonView = null;
    auditingButtonView.setOnClickListener(null);
    auditingButtonView = null;
    notPassButtonView.setOnClickListener(null);
    notPassButtonView = null;
  }
}
