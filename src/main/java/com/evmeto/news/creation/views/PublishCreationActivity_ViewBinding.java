/*
 * Binds the views of PublishCreationActivity's layout into the activity's fields and routes clicks
 * on eleven of them to the activity's single onViewClicked(View) method. The constructor looks up
 * each view by id under a root view, casts it to the field's type and stores it on the target.
 * Each clickable view gets a DebouncingOnClickListener and is also kept in a private field of this
 * class. unbind() reverses this: it nulls every view field on the activity, then detaches each
 * stored listener, and it may run only once per binding.
 */
package com.evmeto.news.creation.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.floatingAction.FloatingActionButton;
import com.evmeto.news.floatingAction.FloatingActionMenu;
import com.tencent.smtt.sdk.WebView;

import richeditor.RichEditor3;

public class PublishCreationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  private PublishCreationActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind() can remove their
   * listeners after those fields are nulled. Each listener captures the activity, so leaving it
   * attached would keep the activity reachable from the view.
   */
  private View viewLeftBack;

  private View viewThreeImage1;

  private View viewThreeImage2;

  private View viewThreeImage3;

  private View viewSingleImageLayout;

  private View viewButtonPublish;

  private View viewButtonSave;

  private View viewTopicTv;

  private View viewTopicDelete;

  private View viewTopicLayout;

  private View viewArticleContentHint;

  /**
   * The window's decor view is the lookup root, so the activity's content view must already be
   * set; otherwise every required lookup below fails.
   */
  public PublishCreationActivity_ViewBinding(PublishCreationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each Utils lookup throws IllegalStateException naming the field
   * when the id is absent under source or the view is not of the expected class. A layout change
   * that drops or retypes one of these ids therefore fails here at bind time, not as a
   * NullPointerException later. target is final because the anonymous listeners below capture it.
   */
  public PublishCreationActivity_ViewBinding(final PublishCreationActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, so the uncast View can be stored for
    // unbind() and given the listener. The quoted description appears in the exception text if
    // lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // re-enabled on the main thread, so a rapid double tap normally reaches onViewClicked once.
    // Every listener here forwards to that same method, which must tell the views apart by the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view1 is bound as a plain View with no type check and no click handling.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edt_article_title = Utils.findRequiredViewAsType(source, R.id.edt_article_title, "field 'edt_article_title'", EditText.class);
    target.spinnerTitleImage = Utils.findRequiredViewAsType(source, R.id.spinner_title_image, "field 'spinnerTitleImage'", Spinner.class);
    target.three_images_title_layout = Utils.findRequiredViewAsType(source, R.id.three_images_title_layout, "field 'three_images_title_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.three_image1, "field 'three_image1' and method 'onViewClicked'");
    target.three_image1 = Utils.castView(view, R.id.three_image1, "field 'three_image1'", ImageView.class);
    viewThreeImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_image2, "field 'three_image2' and method 'onViewClicked'");
    target.three_image2 = Utils.castView(view, R.id.three_image2, "field 'three_image2'", ImageView.class);
    viewThreeImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_image3, "field 'three_image3' and method 'onViewClicked'");
    target.three_image3 = Utils.castView(view, R.id.three_image3, "field 'three_image3'", ImageView.class);
    viewThreeImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field and id names differ here: the field single_image_parent_layout takes the view whose id
    // is single_image_title_layout.
    target.single_image_parent_layout = Utils.findRequiredViewAsType(source, R.id.single_image_title_layout, "field 'single_image_parent_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.single_image_layout, "field 'single_image_layout' and method 'onViewClicked'");
    target.single_image_layout = Utils.castView(view, R.id.single_image_layout, "field 'single_image_layout'", RelativeLayout.class);
    viewSingleImageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.single_image = Utils.findRequiredViewAsType(source, R.id.single_image, "field 'single_image'", ImageView.class);
    // button_publish and button_save must be instances of the app's own FloatingActionButton
    // class, or castView throws.
    view = Utils.findRequiredView(source, R.id.button_publish, "field 'button_publish' and method 'onViewClicked'");
    target.button_publish = Utils.castView(view, R.id.button_publish, "field 'button_publish'", FloatingActionButton.class);
    viewButtonPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'button_save' and method 'onViewClicked'");
    target.button_save = Utils.castView(view, R.id.button_save, "field 'button_save'", FloatingActionButton.class);
    viewButtonSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_tv, "field 'topic_tv' and method 'onViewClicked'");
    target.topic_tv = Utils.castView(view, R.id.topic_tv, "field 'topic_tv'", TextView.class);
    viewTopicTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_delete, "field 'topic_delete' and method 'onViewClicked'");
    target.topic_delete = Utils.castView(view, R.id.topic_delete, "field 'topic_delete'", ImageView.class);
    viewTopicDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_layout, "field 'topic_layout' and method 'onViewClicked'");
    target.topic_layout = Utils.castView(view, R.id.topic_layout, "field 'topic_layout'", LinearLayout.class);
    viewTopicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_content_hint, "field 'article_content_hint' and method 'onViewClicked'");
    target.article_content_hint = Utils.castView(view, R.id.article_content_hint, "field 'article_content_hint'", TextView.class);
    viewArticleContentHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound by type only and get no listener, so unbind() does not need to
    // track them.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor3.class);
    // editor_height is typed as the imported WebView class, so the layout must declare that class
    // or a subclass at this id.
    target.editor_height = Utils.findRequiredViewAsType(source, R.id.editor_height, "field 'editor_height'", WebView.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
    target.three_framelayout1 = Utils.findRequiredViewAsType(source, R.id.three_framelayout1, "field 'three_framelayout1'", FrameLayout.class);
    target.three_framelayout2 = Utils.findRequiredViewAsType(source, R.id.three_framelayout2, "field 'three_framelayout2'", FrameLayout.class);
    target.three_framelayout3 = Utils.findRequiredViewAsType(source, R.id.three_framelayout3, "field 'three_framelayout3'", FrameLayout.class);
    target.fa_artical_operation = Utils.findRequiredViewAsType(source, R.id.fa_artical_operation, "field 'fa_artical_operation'", FloatingActionMenu.class);
    target.add_icon = Utils.findRequiredViewAsType(source, R.id.add_icon, "field 'add_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishCreationActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer holds the activity.
    this.target = null;

    // Nulling the view fields drops the activity's references to its view tree; activity code that
    // touches these fields after unbind() gets null.
    target.left_back = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.title = null;
    target.edt_article_title = null;
    target.spinnerTitleImage = null;
    target.three_images_title_layout = null;
    target.three_image1 = null;
    target.three_image2 = null;
    target.three_image3 = null;
    target.single_image_parent_layout = null;
    target.single_image_layout = null;
    target.single_image = null;
    target.button_publish = null;
    target.button_save = null;
    target.topic_tv = null;
    target.topic_delete = null;
    target.topic_layout = null;
    target.article_content_hint = null;
    target.editor = null;
    target.editor_height = null;
    target.red_dot = null;
    target.three_framelayout1 = null;
    target.three_framelayout2 = null;
    target.three_framelayout3 = null;
    target.fa_artical_operation = null;
    target.add_icon = null;

    // Listeners are removed through the fields kept in this class, because the activity's own
    // references were just cleared. Removing a listener also drops its captured activity from the
    // view.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewThreeImage1.setOnClickListener(null);
    viewThreeImage1 = null;
    viewThreeImage2.setOnClickListener(null);
    viewThreeImage2 = null;
    viewThreeImage3.setOnClickListener(null);
    viewThreeImage3 = null;
    viewSingleImageLayout.setOnClickListener(null);
    viewSingleImageLayout = null;
    viewButtonPublish.setOnClickListener(null);
    viewButtonPublish = null;
    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
    viewTopicTv.setOnClickListener(null);
    viewTopicTv = null;
    viewTopicDelete.setOnClickListener(null);
    viewTopicDelete = null;
    viewTopicLayout.setOnClickListener(null);
    viewTopicLayout = null;
    viewArticleContentHint.setOnClickListener(null);
    viewArticleContentHint = null;
  }
}
