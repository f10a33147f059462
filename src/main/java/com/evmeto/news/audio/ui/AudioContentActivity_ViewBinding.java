/*
 * Connects AudioContentActivity's fields to views in its layout and routes five of those views'
 * clicks to the activity's onClick. The constructor looks up each view, which must exist and have
 * the stated type, and stores it in the activity's field; unbind reverses this exactly once. The
 * five clickable views are also kept here so their listeners can be removed after the activity's
 * fields are cleared.
 */
package com.evmeto.news.audio.ui;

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
import com.evmeto.news.widget.ViewPagerSlide;

/**
 * Binds AudioContentActivity's header, tabs and pager, and routes the back, download, share and tab
 * clicks to onClick.
 */
public class AudioContentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AudioContentActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields before it removes these listeners.
   */
  private View left_backView;
  private View download_btnView;
  private View share_btnView;
  private View audio_layoutView;
  private View intro_layoutView;

  public AudioContentActivity_ViewBinding(AudioContentActivity target) {
    // The window's decor view is used as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AudioContentActivity_ViewBinding(final AudioContentActivity target, View source) {
    this.target = target;
    View view;
    // A missing view or one of another type throws at once, with the quoted field name in the
    // message.
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", FrameLayout.class);
    target.top_center_layout = Utils.findRequiredViewAsType(source, R.id.top_center_layout, "field 'top_center_layout'", LinearLayout.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpNews'", ViewPagerSlide.class);
    target.tab_parent_layout = Utils.findRequiredViewAsType(source, R.id.tab_parent_layout, "field 'tab_parent_layout'", RelativeLayout.class);
    target.bg_img_details = Utils.findRequiredViewAsType(source, R.id.bg_img_details, "field 'bg_img_details'", ImageView.class);
    // The view is found untyped first because it serves both as the typed field and as the host of
    // the click listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    left_backView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.click_count = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'click_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'download_btn' and method 'onClick'");
    target.download_btn = Utils.castView(view, R.id.download_btn, "field 'download_btn'", ImageView.class);
    download_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onClick'");
    target.share_btn = Utils.castView(view, R.id.share_btn, "field 'share_btn'", ImageView.class);
    share_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_layout, "field 'audio_layout' and method 'onClick'");
    target.audio_layout = Utils.castView(view, R.id.audio_layout, "field 'audio_layout'", LinearLayout.class);
    audio_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View, so no type check is made.
    target.audio_line = Utils.findRequiredView(source, R.id.audio_line, "field 'audio_line'");
    target.intro_tv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'intro_tv'", TextView.class);
    target.audio_tv = Utils.findRequiredViewAsType(source, R.id.audio_tv, "field 'audio_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.intro_layout, "field 'intro_layout' and method 'onClick'");
    target.intro_layout = Utils.castView(view, R.id.intro_layout, "field 'intro_layout'", LinearLayout.class);
    intro_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.intro_line = Utils.findRequiredView(source, R.id.intro_line, "field 'intro_line'");
  }

  @Override
  public void unbind() {
    AudioContentActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_layout = null;
    target.top_center_layout = null;
    target.left_img = null;
    target.title = null;
    target.vpNews = null;
    target.tab_parent_layout = null;
    target.bg_img_details = null;
    target.left_back = null;
    target.click_count = null;
    target.download_btn = null;
    target.share_btn = null;
    target.audio_layout = null;
    target.audio_line = null;
    target.intro_tv = null;
    target.audio_tv = null;
    target.intro_layout = null;
    target.intro_line = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // them.
    left_backView.setOnClickListener(null);
    left_backView = null;
    download_btnView.setOnClickListener(null);
    download_btnView = null;
    share_btnView.setOnClickListener(null);
    share_btnView = null;
    audio_layoutView.setOnClickListener(null);
    audio_layoutView = null;
    intro_layoutView.setOnClickListener(null);
    intro_layoutView = null;
  }
}
