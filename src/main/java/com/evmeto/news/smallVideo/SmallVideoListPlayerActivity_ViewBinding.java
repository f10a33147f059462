/*
 * Connects SmallVideoListPlayerActivity's fields to views in its layout. The constructor looks up
 * each required view by ID and assigns it to the activity. It also routes share-icon clicks
 * through a debouncing listener to the activity's onClick. unbind nulls those fields and detaches
 * the listener, and it may run only once.
 */
package com.evmeto.news.smallVideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.smallVideo.view.AliyunListPlayerView;

public class SmallVideoListPlayerActivity_ViewBinding implements Unbinder {
  private SmallVideoListPlayerActivity target;

  /**
   * Kept so that unbind can remove the share click listener.
   */
  private View view7f0905b8;

  public SmallVideoListPlayerActivity_ViewBinding(SmallVideoListPlayerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoListPlayerActivity_ViewBinding(final SmallVideoListPlayerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is absent or the view has a different type; the
    // message names the field.
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
    target.NetSpeed = Utils.findRequiredViewAsType(source, R.id.net_speed, "field 'NetSpeed'", TextView.class);
    target.mListPlayerView = Utils.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.iv_share, "field 'share'", ImageView.class);
    view7f0905b8 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.prompt_text = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'prompt_text'", TextView.class);
    target.promptLayout = Utils.findRequiredViewAsType(source, R.id.prompt_layout, "field 'promptLayout'", FrameLayout.class);
    target.playVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallVideoListPlayerActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedLayout = null;
    target.NetSpeed = null;
    target.mListPlayerView = null;
    target.mBackImageView = null;
    target.share = null;
    target.prompt_text = null;
    target.promptLayout = null;
    target.playVideo = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    view7f0905b8.setOnClickListener(null);
    view7f0905b8 = null;
  }
}
