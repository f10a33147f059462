/*
 * Binds the views of a ShowCommitDiscussDialogView.ViewHolder. It looks up each required child of
 * the given source view and stores it in the holder's fields. Clicks on four of those views are
 * routed to the holder's single onClick through debouncing listeners. The same four views are also
 * kept in this object's own fields, so unbind can detach their listeners. unbind clears the
 * holder's fields and those listeners, and it can run only once.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;

public class ShowCommitDiscussDialogView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object fills. unbind sets it to null, and a null here is how a
   * repeated unbind is detected.
   */
  private ShowCommitDiscussDialogView.ViewHolder target;

  /**
   * Each clickable view is also kept here, so unbind can detach its listener after the holder's
   * own fields have been nulled.
   */
  private View view7f090266;

  private View view7f09027a;

  private View view7f090267;

  private View view7f0904f3;

  public ShowCommitDiscussDialogView$ViewHolder_ViewBinding(
      final ShowCommitDiscussDialogView.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.bottomSheetDialogLayouttopicDiscuss = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout_topic_discuss, "field 'bottomSheetDialogLayouttopicDiscuss'", LinearLayout.class);
    // findRequiredView throws when the id is absent from source. The quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    view7f090266 = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // finished handling the current one. It then forwards to the holder's onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit field, the divider line and the image list are bound without a click listener, so
    // unbind has nothing to detach for them.
    target.editTopicDicussContent = Utils.findRequiredViewAsType(source, R.id.edit_topic_discuss_content, "field 'editTopicDicussContent'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.img_topic_discuss_add_image, "field 'imgTopicDiscussAddImage' and method 'onClick'");
    target.imgTopicDiscussAddImage = Utils.castView(view, R.id.img_topic_discuss_add_image, "field 'imgTopicDiscussAddImage'", ImageView.class);
    view7f0904f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewTopicDiscussAddPiscLines = Utils.findRequiredView(source, R.id.view_topic_discuss_add_pisc_lines, "field 'viewTopicDiscussAddPiscLines'");
    target.rvTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_images, "field 'rvTopicDiscussImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowCommitDiscussDialogView.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetDialogLayouttopicDiscuss = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.editTopicDicussContent = null;
    target.imgTopicDiscussAddImage = null;
    target.viewTopicDiscussAddPiscLines = null;
    target.rvTopicDiscussImages = null;

    // Removing each listener drops the anonymous listener's reference to the holder before the
    // stored view is released.
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;
  }
}
