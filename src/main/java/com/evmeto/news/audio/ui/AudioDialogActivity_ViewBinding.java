/*
 * Binds forty of the audio dialog activity's view fields from a source view and connects sixteen
 * of them to the activity's single onClick handler. Every lookup happens in the constructor, which
 * throws on the first id that is missing or whose view is not the expected class, so the layout
 * must contain all of them. The clickable views are also kept in this object's own fields. unbind
 * nulls the activity's fields and then uses these kept views to remove their listeners. unbind may
 * run once; a second call throws IllegalStateException.
 */
package com.evmeto.news.audio.ui;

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

public class AudioDialogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker.
   */
  private AudioDialogActivity target;

  /**
   * Each of the sixteen View fields below holds one clickable view found by the constructor and is
   * kept only so unbind can call setOnClickListener(null) on it; they are filled in the same order
   * the views are looked up.
   */
  private View view7f090aef;

  private View view7f090893;

  private View view7f090c2e;

  private View view7f09060f;

  private View view7f0905ce;

  private View view7f090809;

  private View view7f090204;

  private View view7f090610;

  private View view7f09061a;

  private View view7f090892;

  private View view7f090aee;

  private View view7f0900d4;

  private View view7f0900cf;

  private View view7f090270;

  private View view7f090a9d;

  private View view7f0900d1;

  /**
   * Uses the window's decor view as the search root, so every id is searched across the whole
   * activity window; the activity's content must already be set, or the first required lookup
   * throws.
   */
  public AudioDialogActivity_ViewBinding(AudioDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up once. A clickable one is stored both in the activity field, cast to its
   * declared class, and in a local tracking field before its listener is attached.
   */
  public AudioDialogActivity_ViewBinding(final AudioDialogActivity target, View source) {
    this.target = target;

    View view;
    // The speed control has two click targets, this text and speed_dialog_img further down, and
    // both reach onClick; the handler receives the clicked View and must branch on it.
    view = Utils.findRequiredView(source, R.id.speed_dialog_tv, "field 'speed_dialog_tv' and method 'onClick'");
    target.speed_dialog_tv = Utils.castView(view, R.id.speed_dialog_tv, "field 'speed_dialog_tv'", TextView.class);
    view7f090aef = view;
    // The debouncing base class ignores a second click that arrives before the main thread has
    // re-enabled clicks after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order control likewise pairs this text with player_order_dialog_img, and both end in the
    // same onClick call.
    view = Utils.findRequiredView(source, R.id.player_order_dialog_tv, "field 'player_order_dialog_tv' and method 'onClick'");
    target.player_order_dialog_tv = Utils.castView(view, R.id.player_order_dialog_tv, "field 'player_order_dialog_tv'", TextView.class);
    view7f090893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // timing_close_btn, left_audio_play_list_btn, last_check_btn, next_check_btn and
    // center_play_btn are all cast to ImageView; castView throws if the layout declares another
    // class under these ids.
    view = Utils.findRequiredView(source, R.id.timing_close_btn, "field 'timing_close_btn' and method 'onClick'");
    target.timing_close_btn = Utils.castView(view, R.id.timing_close_btn, "field 'timing_close_btn'", ImageView.class);
    view7f090c2e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn' and method 'onClick'");
    target.left_audio_play_list_btn = Utils.castView(view, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn'", ImageView.class);
    view7f09060f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_check_btn, "field 'last_check_btn' and method 'onClick'");
    target.last_check_btn = Utils.castView(view, R.id.last_check_btn, "field 'last_check_btn'", ImageView.class);
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_check_btn, "field 'next_check_btn' and method 'onClick'");
    target.next_check_btn = Utils.castView(view, R.id.next_check_btn, "field 'next_check_btn'", ImageView.class);
    view7f090809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onClick'");
    target.center_play_btn = Utils.castView(view, R.id.center_play_btn, "field 'center_play_btn'", ImageView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field audio_seek_bak is bound to the id bottom_progress_bar; the message string uses the
    // field name, so an error from this lookup names audio_seek_bak rather than the id.
    target.audio_seek_bak = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'audio_seek_bak'", SeekBar.class);
    // From here through center_img the views are only assigned to fields, with no listener and no
    // tracking, so unbind just nulls them.
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.center_author = Utils.findRequiredViewAsType(source, R.id.center_author, "field 'center_author'", TextView.class);
    target.center_editor = Utils.findRequiredViewAsType(source, R.id.center_editor, "field 'center_editor'", TextView.class);
    target.center_report = Utils.findRequiredViewAsType(source, R.id.center_report, "field 'center_report'", TextView.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.control_layout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'control_layout'", FrameLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // center_img must be the app's RoundImageView; the typed lookup fails if the layout holds a
    // plain ImageView under this id.
    target.center_img = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'center_img'", RoundImageView.class);
    // left_back and left_destails_btn are clickable views placed between plain bindings; each
    // lookup is independent, so this order does not change the result.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    view7f090610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_destails_btn, "field 'left_destails_btn' and method 'onClick'");
    target.left_destails_btn = Utils.castView(view, R.id.left_destails_btn, "field 'left_destails_btn'", ImageView.class);
    view7f09061a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // player_order_dialog_img and speed_dialog_img complete the text-and-icon pairs that began
    // with the two text views at the top.
    view = Utils.findRequiredView(source, R.id.player_order_dialog_img, "field 'player_order_dialog_img' and method 'onClick'");
    target.player_order_dialog_img = Utils.castView(view, R.id.player_order_dialog_img, "field 'player_order_dialog_img'", ImageView.class);
    view7f090892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_dialog_img, "field 'speed_dialog_img' and method 'onClick'");
    target.speed_dialog_img = Utils.castView(view, R.id.speed_dialog_img, "field 'speed_dialog_img'", ImageView.class);
    view7f090aee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // comment_count gets no listener; in the comment group only comment_layout below is clickable.
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    // audio_like_btn and audio_collect_btn are separate ImageView targets that still share the one
    // onClick.
    view = Utils.findRequiredView(source, R.id.audio_like_btn, "field 'audio_like_btn' and method 'onClick'");
    target.audio_like_btn = Utils.castView(view, R.id.audio_like_btn, "field 'audio_like_btn'", ImageView.class);
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_collect_btn, "field 'audio_collect_btn' and method 'onClick'");
    target.audio_collect_btn = Utils.castView(view, R.id.audio_collect_btn, "field 'audio_collect_btn'", ImageView.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // comment_layout is a FrameLayout that takes clicks as a whole rather than through a single
    // icon.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'onClick'");
    target.comment_layout = Utils.castView(view, R.id.comment_layout, "field 'comment_layout'", FrameLayout.class);
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // like_parent_layout is bound without a listener, while share_parent_layout right after it is
    // a clickable RelativeLayout.
    target.like_parent_layout = Utils.findRequiredViewAsType(source, R.id.like_parent_layout, "field 'like_parent_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_parent_layout, "field 'share_parent_layout' and method 'onClick'");
    target.share_parent_layout = Utils.castView(view, R.id.share_parent_layout, "field 'share_parent_layout'", RelativeLayout.class);
    view7f090a9d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // audio_download_btn is cast to RelativeLayout, not ImageView; download_img is bound
    // separately below with no listener.
    view = Utils.findRequiredView(source, R.id.audio_download_btn, "field 'audio_download_btn' and method 'onClick'");
    target.audio_download_btn = Utils.castView(view, R.id.audio_download_btn, "field 'audio_download_btn'", RelativeLayout.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining eight views are plain typed lookups with no listener.
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", RelativeLayout.class);
    target.blank_view1 = Utils.findRequiredViewAsType(source, R.id.blank_view1, "field 'blank_view1'", RelativeLayout.class);
    target.blank_view2 = Utils.findRequiredViewAsType(source, R.id.blank_view2, "field 'blank_view2'", RelativeLayout.class);
    target.blank_view3 = Utils.findRequiredViewAsType(source, R.id.blank_view3, "field 'blank_view3'", RelativeLayout.class);
    target.center_layout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'center_layout'", LinearLayout.class);
    target.download_img = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'download_img'", ImageView.class);
    target.audio_speed_parent_layout = Utils.findRequiredViewAsType(source, R.id.audio_speed_parent_layout, "field 'audio_speed_parent_layout'", LinearLayout.class);
    target.audio_order_parent_layout = Utils.findRequiredViewAsType(source, R.id.audio_order_parent_layout, "field 'audio_order_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AudioDialogActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeat call is rejected even if a later step
    // here threw.
    this.target = null;

    // Each of the forty fields assigned by the constructor is nulled here, releasing the
    // activity's references to its views.
    target.speed_dialog_tv = null;
    target.player_order_dialog_tv = null;
    target.timing_close_btn = null;
    target.left_audio_play_list_btn = null;
    target.last_check_btn = null;
    target.next_check_btn = null;
    target.center_play_btn = null;
    target.audio_seek_bak = null;
    target.loading_progress = null;
    target.current_time = null;
    target.total_time = null;
    target.center_title = null;
    target.center_author = null;
    target.center_editor = null;
    target.center_report = null;
    target.bg_img = null;
    target.top_layout = null;
    target.control_layout = null;
    target.bottom_layout = null;
    target.center_img = null;
    target.left_back = null;
    target.parent_layout = null;
    target.left_destails_btn = null;
    target.player_order_dialog_img = null;
    target.speed_dialog_img = null;
    target.comment_count = null;
    target.audio_like_btn = null;
    target.audio_collect_btn = null;
    target.comment_layout = null;
    target.like_parent_layout = null;
    target.share_parent_layout = null;
    target.audio_download_btn = null;
    target.comment_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.blank_view3 = null;
    target.center_layout = null;
    target.download_img = null;
    target.audio_speed_parent_layout = null;
    target.audio_order_parent_layout = null;

    // Each of the sixteen tracked views has its listener removed, which drops the anonymous
    // listeners that capture target, and then its tracking field is nulled; the null check above
    // keeps a second call from reaching these already-null fields.
    view7f090aef.setOnClickListener(null);
    view7f090aef = null;
    view7f090893.setOnClickListener(null);
    view7f090893 = null;
    view7f090c2e.setOnClickListener(null);
    view7f090c2e = null;
    view7f09060f.setOnClickListener(null);
    view7f09060f = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
    view7f090809.setOnClickListener(null);
    view7f090809 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090610.setOnClickListener(null);
    view7f090610 = null;
    view7f09061a.setOnClickListener(null);
    view7f09061a = null;
    view7f090892.setOnClickListener(null);
    view7f090892 = null;
    view7f090aee.setOnClickListener(null);
    view7f090aee = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f090a9d.setOnClickListener(null);
    view7f090a9d = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}
