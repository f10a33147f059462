/*
 * Connects NewsViewPagerFragment to its pager, its restriction error views, its voice-playback bar
 * and its floating controls, and sends their input to the fragment. Five views send clicks to the
 * fragment's single onClick, which must tell them apart by view id, and one view sends touches to
 * onTouchEvent. Each view that gets a listener is also kept in a private field, so unbind can
 * detach the listener after setting the fragment's fields to null.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;

public class NewsViewPagerFragment_ViewBinding implements Unbinder {
  private NewsViewPagerFragment target;

  /**
   * Each of these six fields holds a view that received a listener, so unbind can remove that
   * listener again.
   */
  private View voiceImageView;

  private View tvTitleView;

  private View btnCheckHomeLocationView;

  private View voiceLayoutControllerView;

  private View voiceLayoutControllerPlayPauseView;

  private View voiceLayoutItemView;

  /**
   * A view bound to both a field and a method is looked up once, cast to the field's type, and
   * given a debouncing click listener that passes the clicked view to onClick. All lookups are
   * required, so any missing id throws.
   */
  public NewsViewPagerFragment_ViewBinding(final NewsViewPagerFragment target, View source) {
    this.target = target;

    View view;
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
    target.voiceImage = Utils.castView(view, R.id.icon_iv_voice, "field 'voiceImage'", ImageView.class);
    voiceImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'", TypefaceTextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
    target.btn_check_home_location = Utils.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'", Button.class);
    btnCheckHomeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The controller and its play-pause area are only click targets; the fragment keeps no field
    // for either of them.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    voiceLayoutControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    voiceLayoutControllerPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
    voiceLayoutItemView = view;
    // The touch listener passes only the view, not the MotionEvent. The fragment's boolean return
    // decides whether the touch is consumed, and returning true keeps the item's own touch
    // handling from running.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsViewPagerFragment target = this.target;
    // A second call throws. The fragment's fields are set to null before the listeners are
    // removed, and the six listener views are then cleared too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpNews = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.layoutVoice = null;
    target.voiceImage = null;
    target.voiceBtnPlayPause = null;
    target.tvTitle = null;
    target.audioProgressBar = null;
    target.imgFloatingHomeMsg = null;
    target.btn_check_home_location = null;

    voiceImageView.setOnClickListener(null);
    voiceImageView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btnCheckHomeLocationView.setOnClickListener(null);
    btnCheckHomeLocationView = null;
    voiceLayoutControllerView.setOnClickListener(null);
    voiceLayoutControllerView = null;
    voiceLayoutControllerPlayPauseView.setOnClickListener(null);
    voiceLayoutControllerPlayPauseView = null;
    voiceLayoutItemView.setOnTouchListener(null);
    voiceLayoutItemView = null;
  }
}
