/*
 * Binds the question-form views of an AskQuestionFragment to its fields and routes clicks on seven
 * of them to the fragment's onViewClicked method. The constructor first resolves the privacy,
 * user-detail and text-entry views. For each clickable view it then casts the view into its
 * fragment field, keeps it in a private field here and attaches a debouncing listener. Last, it
 * binds the attachment grids and size labels. unbind nulls all fragment fields and then detaches
 * the seven listeners through the kept views, so it may run only once and only on a fully built
 * binding.
 */
package com.evmeto.news.political.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyGridView;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;

public class AskQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives both the views and the clicks; cleared first in unbind.
   */
  private AskQuestionFragment target;

  /**
   * This and the six View fields after it hold the clickable views apart from the fragment's typed
   * fields, so unbind can still remove the listeners after those fragment fields are nulled.
   */
  private View politicalClassDialogView;

  private View politicalCityDialogView;

  private View politicalGroupDialogView;

  private View groupMoreView;

  private View cityMoreView;

  private View classMoreView;

  private View privacyUrlView;

  /**
   * target is final because each anonymous listener below captures it; clicks reach the fragment
   * passed here until unbind removes the listeners.
   */
  public AskQuestionFragment_ViewBinding(final AskQuestionFragment target, View source) {
    this.target = target;

    target.privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout, "field 'privacy_parent_layout'", RelativeLayout.class);
    // findRequiredViewAsType checks the class, so the view under privacy_parent_layout_tv must be
    // a RelativeLayout or a subclass of it.
    target.privacy_parent_layout_tv = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout_tv, "field 'privacy_parent_layout_tv'", RelativeLayout.class);
    target.political_privacy_pub = Utils.findRequiredViewAsType(source, R.id.political_privacy_pub, "field 'political_privacy_pub'", RadioButton.class);
    target.political_privacy_pri = Utils.findRequiredViewAsType(source, R.id.political_privacy_pri, "field 'political_privacy_pri'", RadioButton.class);
    target.political_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.political_privacy_hint_tv, "field 'political_privacy_hint_tv'", TypefaceTextView.class);
    // Separator views are fetched with findRequiredView, which checks only that the id exists, not
    // the view's class.
    target.political_privacy_bottom_splite1 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite1, "field 'political_privacy_bottom_splite1'");
    target.political_privacy_bottom_splite2 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite2, "field 'political_privacy_bottom_splite2'");
    target.user_privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_parent_layout, "field 'user_privacy_parent_layout'", RelativeLayout.class);
    target.user_privacy_pub = Utils.findRequiredViewAsType(source, R.id.user_privacy_pub, "field 'user_privacy_pub'", RadioButton.class);
    target.user_privacy_pri = Utils.findRequiredViewAsType(source, R.id.user_privacy_pri, "field 'user_privacy_pri'", RadioButton.class);
    target.user_privacy_hint_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_layout, "field 'user_privacy_hint_layout'", RelativeLayout.class);
    target.user_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_tv, "field 'user_privacy_hint_tv'", TypefaceTextView.class);
    target.user_privacy_splite1 = Utils.findRequiredView(source, R.id.user_privacy_splite1, "field 'user_privacy_splite1'");
    target.user_privacy_splite2 = Utils.findRequiredView(source, R.id.user_privacy_splite2, "field 'user_privacy_splite2'");
    target.user_name_layout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'user_name_layout'", RelativeLayout.class);
    target.user_phone_layout = Utils.findRequiredViewAsType(source, R.id.user_phone_layout, "field 'user_phone_layout'", RelativeLayout.class);
    target.political_user_phone_edit = Utils.findRequiredViewAsType(source, R.id.political_user_phone_edit, "field 'political_user_phone_edit'", TypefaceEditText.class);
    target.user_phone_bottom_splite = Utils.findRequiredView(source, R.id.user_phone_bottom_splite, "field 'user_phone_bottom_splite'");
    target.user_name_bottom_splite = Utils.findRequiredView(source, R.id.user_name_bottom_splite, "field 'user_name_bottom_splite'");
    target.political_title_edit = Utils.findRequiredViewAsType(source, R.id.political_title_edit, "field 'political_title_edit'", TypefaceEditText.class);
    target.political_content_edit = Utils.findRequiredViewAsType(source, R.id.political_content_edit, "field 'political_content_edit'", TypefaceEditText.class);
    target.political_user_name_edit = Utils.findRequiredViewAsType(source, R.id.political_user_name_edit, "field 'political_user_name_edit'", TypefaceEditText.class);
    target.political_privacy_check = Utils.findRequiredViewAsType(source, R.id.political_privacy_check, "field 'political_privacy_check'", CheckBox.class);
    // The description names both the field and the method, so the error for a missing id reports
    // both uses.
    View view = Utils.findRequiredView(source, R.id.political_class_dialog, "field 'political_class_dialog' and method 'onViewClicked'");
    // castView checks that the view already found is a TypefaceTextView; the untyped view is the
    // one kept below for unbind.
    target.political_class_dialog = Utils.castView(view, R.id.political_class_dialog, "field 'political_class_dialog'", TypefaceTextView.class);
    politicalClassDialogView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before a previous click
    // has been let through, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views forward here, so onViewClicked gets the clicked view as its
        // only way to tell which one was tapped.
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for each clickable view; each one is stored in its own
    // binding field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.political_city_dialog, "field 'political_city_dialog' and method 'onViewClicked'");
    target.political_city_dialog = Utils.castView(view, R.id.political_city_dialog, "field 'political_city_dialog'", TypefaceTextView.class);
    politicalCityDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.political_group_dialog, "field 'political_group_dialog' and method 'onViewClicked'");
    target.political_group_dialog = Utils.castView(view, R.id.political_group_dialog, "field 'political_group_dialog'", TypefaceTextView.class);
    politicalGroupDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three more icons are ImageViews, yet they share the same click handler as the text
    // dialogs.
    view = Utils.findRequiredView(source, R.id.group_more, "field 'group_more' and method 'onViewClicked'");
    target.group_more = Utils.castView(view, R.id.group_more, "field 'group_more'", ImageView.class);
    groupMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_more, "field 'city_more' and method 'onViewClicked'");
    target.city_more = Utils.castView(view, R.id.city_more, "field 'city_more'", ImageView.class);
    cityMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_more, "field 'class_more' and method 'onViewClicked'");
    target.class_more = Utils.castView(view, R.id.class_more, "field 'class_more'", ImageView.class);
    classMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; like the others, its listener is removed only in unbind.
    view = Utils.findRequiredView(source, R.id.privacy_url, "field 'privacy_url' and method 'onViewClicked'");
    target.privacy_url = Utils.castView(view, R.id.privacy_url, "field 'privacy_url'", TypefaceTextView.class);
    privacyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // These lookups come after all listeners are set, so if a grid id is missing the constructor
    // throws after seven listeners are already attached to views of source.
    target.grideview_images_bl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideview_images_bl'", MyGridView.class);
    target.grideview_video_bl = Utils.findRequiredViewAsType(source, R.id.grideview_video_bl, "field 'grideview_video_bl'", MyGridView.class);
    target.grideview_audio_bl = Utils.findRequiredViewAsType(source, R.id.grideview_audio_bl, "field 'grideview_audio_bl'", MyGridView.class);
    target.political_attachments_img_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_img_size, "field 'political_attachments_img_size'", TypefaceTextView.class);
    target.political_attachments_video_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_video_size, "field 'political_attachments_video_size'", TypefaceTextView.class);
    target.political_attachments_audio_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_audio_size, "field 'political_attachments_audio_size'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    AskQuestionFragment target = this.target;
    // The check runs before any field is touched, so a repeated call changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared before the listeners are removed; the binding's own view fields
    // keep the clickable views reachable for the steps below.
    target.privacy_parent_layout = null;
    target.privacy_parent_layout_tv = null;
    target.political_privacy_pub = null;
    target.political_privacy_pri = null;
    target.political_privacy_hint_tv = null;
    target.political_privacy_bottom_splite1 = null;
    target.political_privacy_bottom_splite2 = null;
    target.user_privacy_parent_layout = null;
    target.user_privacy_pub = null;
    target.user_privacy_pri = null;
    target.user_privacy_hint_layout = null;
    target.user_privacy_hint_tv = null;
    target.user_privacy_splite1 = null;
    target.user_privacy_splite2 = null;
    target.user_name_layout = null;
    target.user_phone_layout = null;
    target.political_user_phone_edit = null;
    target.user_phone_bottom_splite = null;
    target.user_name_bottom_splite = null;
    target.political_title_edit = null;
    target.political_content_edit = null;
    target.political_user_name_edit = null;
    target.political_privacy_check = null;
    target.political_class_dialog = null;
    target.political_city_dialog = null;
    target.political_group_dialog = null;
    target.group_more = null;
    target.city_more = null;
    target.class_more = null;
    target.privacy_url = null;
    target.bottom_layout = null;
    target.grideview_images_bl = null;
    target.grideview_video_bl = null;
    target.grideview_audio_bl = null;
    target.political_attachments_img_size = null;
    target.political_attachments_video_size = null;
    target.political_attachments_audio_size = null;

    // A null listener detaches the anonymous one that captured the fragment; otherwise the views
    // would keep calling onViewClicked on a fragment whose view fields are now null.
    politicalClassDialogView.setOnClickListener(null);
    // The kept reference is dropped right after, so this binding no longer holds the layout's
    // views.
    politicalClassDialogView = null;
    politicalCityDialogView.setOnClickListener(null);
    politicalCityDialogView = null;
    politicalGroupDialogView.setOnClickListener(null);
    politicalGroupDialogView = null;
    groupMoreView.setOnClickListener(null);
    groupMoreView = null;
    cityMoreView.setOnClickListener(null);
    cityMoreView = null;
    classMoreView.setOnClickListener(null);
    classMoreView = null;
    privacyUrlView.setOnClickListener(null);
    privacyUrlView = null;
  }
}
