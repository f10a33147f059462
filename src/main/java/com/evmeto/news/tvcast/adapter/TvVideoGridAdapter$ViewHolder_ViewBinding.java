/*
 * Binds the image, name and time views of one video-grid item to the fields of
 * TvVideoGridAdapter.ViewHolder. The constructor finds and casts each view by id, throwing if a
 * view is missing. unbind clears the three fields and the target, and throws IllegalStateException
 * if called again.
 */
package com.evmeto.news.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;

public class TvVideoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TvVideoGridAdapter.ViewHolder target;

  public TvVideoGridAdapter$ViewHolder_ViewBinding(TvVideoGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", SelfadaptionImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TvVideoGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveImg = null;
    target.liveName = null;
    target.liveTime = null;
  }
}
