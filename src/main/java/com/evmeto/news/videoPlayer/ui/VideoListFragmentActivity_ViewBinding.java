/*
 * Binds the activity's four annotated view fields by looking up each id under a root view. unbind
 * clears the fields again. Lookups go through Utils.findRequiredViewAsType, which throws when a
 * view is absent or of the wrong type.
 */
package com.evmeto.news.videoPlayer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class VideoListFragmentActivity_ViewBinding implements Unbinder {
  private VideoListFragmentActivity target;

  public VideoListFragmentActivity_ViewBinding(VideoListFragmentActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public VideoListFragmentActivity_ViewBinding(VideoListFragmentActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TypefaceTextView.class);
    target.rv_toolbar = Utils.findRequiredViewAsType(source, R.id.rv_toolbar, "field 'rv_toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoListFragmentActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.rv_toolbar = null;
  }
}
