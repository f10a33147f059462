/*
 * Connects a SettingActivity to the views of its settings screen through ButterKnife, and later
 * releases them. The two-argument constructor finds every required id under a root view, casts
 * each view to the type of the matching activity field and assigns it. Seventeen of those views
 * also get a debounced click listener that forwards to the activity's single onClick(View), and
 * this class keeps a field for each of them so their listeners can be removed later. unbind() can
 * succeed only once: it nulls the activity's fields, detaches the seventeen listeners and drops
 * its own view references.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

/**
 * As an Unbinder, it lets the owner release every view reference and listener set up here with one
 * unbind() call.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; the constructor sets it and unbind() sets it to null, and that null is
   * how a second unbind() is detected.
   */
  private SettingActivity target;

  /**
   * Holds the left_back view so unbind() can take its click listener off again.
   */
  private View view2131297808;

  /**
   * Holds the btn_setting_fontsize row, kept for the same listener cleanup.
   */
  private View view2131296624;

  /**
   * Holds the btn_setting_push row.
   */
  private View view2131296675;

  /**
   * Holds the btn_setting_clean row.
   */
  private View view2131297518;

  /**
   * Holds the btn_setting_feedback row.
   */
  private View view2131296917;

  /**
   * Holds the btn_setting_mine row.
   */
  private View view2131296607;

  /**
   * Holds the btn_setting_update row.
   */
  private View view2131296839;

  /**
   * Holds the rl_setting_tts row.
   */
  private View view2131297793;

  /**
   * Holds the btn_setting_scan row, which the activity knows as rlScan.
   */
  private View view2131297176;

  /**
   * Holds the setting_logout_tv text view, which the activity knows as tvLogout.
   */
  private View view2131297585;

  /**
   * Holds the setting_logout_cancellation view.
   */
  private View view2131296656;

  /**
   * Holds the rl_setting_speech row.
   */
  private View view2131297792;

  /**
   * Holds the btn_setting_protocol row.
   */
  private View view2131296904;

  /**
   * Holds the btn_setting_privacy row.
   */
  private View view2131296911;

  /**
   * Holds the rl_setting_dark row.
   */
  private View view2131297789;

  /**
   * Holds the btn_user_layout row.
   */
  private View view2131296608;

  /**
   * Holds the btn_setting_permission row, the last of the seventeen click-bound views.
   */
  private View view2131296664;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the first required lookup throws.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException, quoting the field text, when an id is missing under source, and
   * castView throws when the view has another type. A layout that drops or retypes any of these
   * ids therefore fails here, not later with a null field.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Temporary reused for every view that needs both a field and a click listener.
    View view;
    // Fetched once as a plain View so the same instance can be cast into the field, remembered for
    // unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    view2131297808 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset it
    // posts to the main thread has run, so a quick double tap calls onClick once. Every listener
    // here passes the clicked view to the same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a cast, so any View type in the layout satisfies this id.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    // findRequiredViewAsType joins the lookup and the cast for views that need a field but no
    // listener.
    target.mysettingClearTv = Utils.findRequiredViewAsType(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'", TypefaceTextView.class);
    // No listener is attached to any switch here; their checked state is not routed to onClick by
    // this binding.
    target.pushWiperswitch = Utils.findRequiredViewAsType(source, R.id.push_wiperswitch, "field 'pushWiperswitch'", SwitchCompat.class);
    target.quiet_push_wiperswitch = Utils.findRequiredViewAsType(source, R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'", SwitchCompat.class);
    target.fonstsize = Utils.findRequiredViewAsType(source, R.id.fonstsize, "field 'fonstsize'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_fontsize, "field 'btnSettingFontsize' and method 'onClick'");
    target.btnSettingFontsize = Utils.castView(view, R.id.btn_setting_fontsize, "field 'btnSettingFontsize'", RelativeLayout.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quiet-push row gets only a field, so clicks on it do not reach onClick through this
    // binding.
    target.btn_setting_quiet_push = Utils.findRequiredViewAsType(source, R.id.btn_setting_quiet_push, "field 'btn_setting_quiet_push'", RelativeLayout.class);
    target.fontsizeset = Utils.findRequiredViewAsType(source, R.id.fontsizeset, "field 'fontsizeset'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_push, "field 'btnSettingPush' and method 'onClick'");
    target.btnSettingPush = Utils.castView(view, R.id.btn_setting_push, "field 'btnSettingPush'", RelativeLayout.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
    target.btnSettingClean = Utils.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'", RelativeLayout.class);
    view2131297518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_feedback, "field 'btnSettingFeedback' and method 'onClick'");
    target.btnSettingFeedback = Utils.castView(view, R.id.btn_setting_feedback, "field 'btnSettingFeedback'", RelativeLayout.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_mine, "field 'btnSettingMine' and method 'onClick'");
    target.btnSettingMine = Utils.castView(view, R.id.btn_setting_mine, "field 'btnSettingMine'", RelativeLayout.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_update, "field 'btnSettingUpdate' and method 'onClick'");
    target.btnSettingUpdate = Utils.castView(view, R.id.btn_setting_update, "field 'btnSettingUpdate'", RelativeLayout.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingVersionUpdate = Utils.findRequiredViewAsType(source, R.id.setting_version_update, "field 'settingVersionUpdate'", TextView.class);
    // Like view1, bound as a plain View with no type check.
    target.viewIsNewVersion = Utils.findRequiredView(source, R.id.view_is_new_version, "field 'viewIsNewVersion'");
    view = Utils.findRequiredView(source, R.id.rl_setting_tts, "field 'rlSettingTTS' and method 'onClick'");
    target.rlSettingTTS = Utils.castView(view, R.id.rl_setting_tts, "field 'rlSettingTTS'", RelativeLayout.class);
    view2131297793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id; failure messages quote the field name rlScan.
    view = Utils.findRequiredView(source, R.id.btn_setting_scan, "field 'rlScan' and method 'onClick'");
    target.rlScan = Utils.castView(view, R.id.btn_setting_scan, "field 'rlScan'", RelativeLayout.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A TextView rather than a row layout, but its clicks go to the same onClick.
    view = Utils.findRequiredView(source, R.id.setting_logout_tv, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.setting_logout_tv, "field 'tvLogout'", TextView.class);
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation' and method 'onClick'");
    // Cast to TypefaceTextViewInCircle, so a layout that declares this id with another view class
    // throws here.
    target.setting_logout_cancellation = Utils.castView(view, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation'", TypefaceTextViewInCircle.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The network and autoplay rows and their switches are stored without listeners.
    target.rlSettingNet = Utils.findRequiredViewAsType(source, R.id.setting_net_ray, "field 'rlSettingNet'", RelativeLayout.class);
    target.setting_isautoplay_ray = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_ray, "field 'setting_isautoplay_ray'", RelativeLayout.class);
    target.scSettingNet = Utils.findRequiredViewAsType(source, R.id.setting_net_sc, "field 'scSettingNet'", SwitchCompat.class);
    target.setting_isautoplay_sc = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_sc, "field 'setting_isautoplay_sc'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_speech, "field 'rl_setting_speech' and method 'onClick'");
    target.rl_setting_speech = Utils.castView(view, R.id.rl_setting_speech, "field 'rl_setting_speech'", RelativeLayout.class);
    view2131297792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.speech_language = Utils.findRequiredViewAsType(source, R.id.speech_language, "field 'speech_language'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_protocol, "field 'btn_setting_protocol' and method 'onClick'");
    target.btn_setting_protocol = Utils.castView(view, R.id.btn_setting_protocol, "field 'btn_setting_protocol'", RelativeLayout.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_privacy, "field 'btn_setting_privacy' and method 'onClick'");
    target.btn_setting_privacy = Utils.castView(view, R.id.btn_setting_privacy, "field 'btn_setting_privacy'", RelativeLayout.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows and switches, down to setting_download_sc, get fields only.
    target.btn_older_layout = Utils.findRequiredViewAsType(source, R.id.btn_older_layout, "field 'btn_older_layout'", RelativeLayout.class);
    target.older_wiperswitch = Utils.findRequiredViewAsType(source, R.id.older_wiperswitch, "field 'older_wiperswitch'", SwitchCompat.class);
    target.setting_isautoplay_smallvideo_sc = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_smallvideo_sc, "field 'setting_isautoplay_smallvideo_sc'", SwitchCompat.class);
    target.setting_download_ray = Utils.findRequiredViewAsType(source, R.id.setting_download_ray, "field 'setting_download_ray'", RelativeLayout.class);
    target.setting_download_sc = Utils.findRequiredViewAsType(source, R.id.setting_download_sc, "field 'setting_download_sc'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_dark, "field 'rl_setting_dark' and method 'onClick'");
    target.rl_setting_dark = Utils.castView(view, R.id.rl_setting_dark, "field 'rl_setting_dark'", RelativeLayout.class);
    view2131297789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dark_tv = Utils.findRequiredViewAsType(source, R.id.dark_tv, "field 'dark_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_layout, "field 'btn_user_layout' and method 'onClick'");
    target.btn_user_layout = Utils.castView(view, R.id.btn_user_layout, "field 'btn_user_layout'", RelativeLayout.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_permission, "field 'btn_setting_permission' and method 'onClick'");
    target.btn_setting_permission = Utils.castView(view, R.id.btn_setting_permission, "field 'btn_setting_permission'", RelativeLayout.class);
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup: if it throws, every earlier field is already assigned and all listeners are
    // already attached, but the caller never receives this object to unbind them.
    target.clientid = Utils.findRequiredViewAsType(source, R.id.clientid, "field 'clientid'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and then nulls the field, so a repeated call sees null and
    // throws instead of touching the views again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields in binding order, so the activity holds none of these views
    // afterwards.
    target.left_back = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.mysettingClearTv = null;
    target.pushWiperswitch = null;
    target.quiet_push_wiperswitch = null;
    target.fonstsize = null;
    target.btnSettingFontsize = null;
    target.btn_setting_quiet_push = null;
    target.fontsizeset = null;
    target.btnSettingPush = null;
    target.btnSettingClean = null;
    target.btnSettingFeedback = null;
    target.settingVersion = null;
    target.btnSettingMine = null;
    target.btnSettingUpdate = null;
    target.settingVersionUpdate = null;
    target.viewIsNewVersion = null;
    target.rlSettingTTS = null;
    target.rlScan = null;
    target.tvLogout = null;
    target.setting_logout_cancellation = null;
    target.rlSettingNet = null;
    target.setting_isautoplay_ray = null;
    target.scSettingNet = null;
    target.setting_isautoplay_sc = null;
    target.rl_setting_speech = null;
    target.speech_language = null;
    target.btn_setting_protocol = null;
    target.btn_setting_privacy = null;
    target.btn_older_layout = null;
    target.older_wiperswitch = null;
    target.setting_isautoplay_smallvideo_sc = null;
    target.setting_download_ray = null;
    target.setting_download_sc = null;
    target.rl_setting_dark = null;
    target.dark_tv = null;
    target.btn_user_layout = null;
    target.title = null;
    target.btn_setting_permission = null;
    target.clientid = null;

    // Removing each listener drops an anonymous class that captured the activity, so the views can
    // no longer reach it; each view field is nulled right after its listener is removed.
    view2131297808.setOnClickListener(null);
    view2131297808 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131297518.setOnClickListener(null);
    view2131297518 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131297793.setOnClickListener(null);
    view2131297793 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131297792.setOnClickListener(null);
    view2131297792 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131297789.setOnClickListener(null);
    view2131297789 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
  }
}
