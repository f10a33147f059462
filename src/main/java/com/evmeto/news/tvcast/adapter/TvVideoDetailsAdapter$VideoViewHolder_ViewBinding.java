/*
 * Binds the thumbnail and the title view of one video-details row to the fields of
 * TvVideoDetailsAdapter.VideoViewHolder. The constructor finds and casts each view by id, and
 * throws if one is missing. unbind clears both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.evmeto.news.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;

public class TvVideoDetailsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private TvVideoDetailsAdapter.VideoViewHolder target;

  public TvVideoDetailsAdapter$VideoViewHolder_ViewBinding(
      TvVideoDetailsAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.videoImg = Utils.findRequiredViewAsType(source, R.id.voideo_img, "field 'videoImg'", SelfadaptionImageView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
  }

  @Override
  public void unbind() {
    TvVideoDetailsAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImg = null;
    target.videoName = null;
  }
}
