/*
 * Binds the comment sheet's ViewHolder to the views under a source view. Each required view is
 * looked up by id and cast to the holder field's type. Eight of those views also get a debouncing
 * click listener that forwards to the holder's single onClick. The clickable views are kept in
 * fields so that unbind can detach their listeners later. unbind clears every holder field and
 * listener; a second call finds target null and throws.
 */
package com.evmeto.news.activites.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;

public class ActivitesDetailsActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the bound views. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ActivitesDetailsActivity.ViewHolder target;

  /**
   * Each view field in this group exists only so unbind can later remove the click listener from
   * that clickable view.
   */
  private View view7f090266;

  private View view7f09027a;

  private View view7f090267;

  private View view7f09026f;

  private View view7f0901c8;

  private View view7f0901a7;

  private View view7f090967;

  private View view7f0901cb;

  @UiThread
  public ActivitesDetailsActivity$ViewHolder_ViewBinding(final ActivitesDetailsActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type. A layout without any of these ids therefore fails here, not later with a null field.
    target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
    // Lookup and cast are split here because the same View is both stored in the holder field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    view7f090266 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
    // reaches onClick once. Every clickable view routes to the same onClick, which branches on the
    // view id.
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
    view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
    view7f09026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These layouts, and the text and image views bound at the end, get no listener. The holder
    // only changes their visibility or text.
    target.bottom_new_style_layout = Utils.findRequiredViewAsType(source, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'", RelativeLayout.class);
    target.bottom_speech_layout = Utils.findRequiredViewAsType(source, R.id.bottom_speech_layout, "field 'bottom_speech_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_speech, "field 'btn_speech' and method 'onClick'");
    target.btn_speech = Utils.castView(view, R.id.btn_speech, "field 'btn_speech'", ImageView.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_key, "field 'btn_key' and method 'onClick'");
    target.btn_key = Utils.castView(view, R.id.btn_key, "field 'btn_key'", ImageView.class);
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bottom_submit, "field 'right_bottom_submit' and method 'onClick'");
    target.right_bottom_submit = Utils.castView(view, R.id.right_bottom_submit, "field 'right_bottom_submit'", TypefaceTextView.class);
    view7f090967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_speech, "field 'btn_start_speech' and method 'onClick'");
    target.btn_start_speech = Utils.castView(view, R.id.btn_start_speech, "field 'btn_start_speech'", ImageView.class);
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_start_speech = Utils.findRequiredViewAsType(source, R.id.tv_start_speech, "field 'tv_start_speech'", TypefaceTextView.class);
    target.speech_bo = Utils.findRequiredViewAsType(source, R.id.speech_bo, "field 'speech_bo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitesDetailsActivity.ViewHolder target = this.target;
    // Fails fast on a second unbind instead of working on view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any view is touched.
    this.target = null;

    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.bottom_new_style_layout = null;
    target.bottom_speech_layout = null;
    target.btn_speech = null;
    target.btn_key = null;
    target.right_bottom_submit = null;
    target.btn_start_speech = null;
    target.tv_start_speech = null;
    target.speech_bo = null;

    // Listeners are removed before the view references are dropped. Otherwise the anonymous
    // listeners, which capture the holder, would keep it reachable through views that outlive the
    // sheet.
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f09026f.setOnClickListener(null);
    view7f09026f = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f090967.setOnClickListener(null);
    view7f090967 = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
  }
}
