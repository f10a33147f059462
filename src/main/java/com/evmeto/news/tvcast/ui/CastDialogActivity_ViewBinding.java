/*
 * Binds the cast dialog activity's views after its layout is inflated, using ButterKnife's
 * helpers. The constructor looks up each required view by id under the source root, casts it, and
 * stores it into a field of the activity. Five image buttons also get a debouncing click listener
 * that forwards to the activity's single onClick. The binder keeps its own references to those
 * five buttons so that unbind can detach their listeners after the activity's fields have been
 * nulled. A call to unbind after the first one throws.
 */
package com.evmeto.news.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.RoundImageView;

public class CastDialogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings were already
   * cleared.
   */
  private CastDialogActivity target;

  /**
   * This field and the four like it below exist only so unbind can remove the click listener from
   * each clickable view.
   */
  private View leftAudioPlayListBtnView;

  private View lastCheckBtnView;

  private View nextCheckBtnView;

  private View centerPlayBtnView;

  private View leftBackView;

  /**
   * Searches from the window's decor view, so the activity must have set its content view before
   * this runs, or the required lookups throw.
   */
  public CastDialogActivity_ViewBinding(CastDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CastDialogActivity_ViewBinding(final CastDialogActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is absent; this
    // view is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn' and method 'onClick'");
    target.mLeftAudioPlayListBtn = Utils.castView(view, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn'", ImageView.class);
    leftAudioPlayListBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_check_btn, "field 'last_check_btn' and method 'onClick'");
    target.last_check_btn = Utils.castView(view, R.id.last_check_btn, "field 'last_check_btn'", ImageView.class);
    lastCheckBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_check_btn, "field 'next_check_btn' and method 'onClick'");
    target.mNextCheckBtn = Utils.castView(view, R.id.next_check_btn, "field 'next_check_btn'", ImageView.class);
    nextCheckBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onClick'");
    target.mCenterPlayBtn = Utils.castView(view, R.id.center_play_btn, "field 'center_play_btn'", ImageView.class);
    centerPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType both finds and casts, throwing if the view is missing or is not a
    // SeekBar; the field audio_seek_bak is filled from the bottom_progress_bar id.
    target.audio_seek_bak = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'audio_seek_bak'", SeekBar.class);
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", TextView.class);
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.control_layout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'control_layout'", FrameLayout.class);
    target.mCenterImg = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'center_img'", RoundImageView.class);
    // All five clickable views call the same target.onClick, so the activity must tell them apart
    // by the view's id.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.center_layout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'center_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so its fields can still be cleared after this.target is set to
    // null; that null is what makes a second unbind throw.
    CastDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftAudioPlayListBtn = null;
    target.last_check_btn = null;
    target.mNextCheckBtn = null;
    target.mCenterPlayBtn = null;
    target.audio_seek_bak = null;
    target.loading_progress = null;
    target.current_time = null;
    target.total_time = null;
    target.mCenterTitle = null;
    target.bg_img = null;
    target.top_layout = null;
    target.control_layout = null;
    target.mCenterImg = null;
    target.left_back = null;
    target.parent_layout = null;
    target.center_layout = null;

    // Listeners are removed last so a click can no longer call onClick on an activity whose view
    // fields are now null.
    leftAudioPlayListBtnView.setOnClickListener(null);
    leftAudioPlayListBtnView = null;
    lastCheckBtnView.setOnClickListener(null);
    lastCheckBtnView = null;
    nextCheckBtnView.setOnClickListener(null);
    nextCheckBtnView = null;
    centerPlayBtnView.setOnClickListener(null);
    centerPlayBtnView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
