/*
 * Fills the five view fields of a channel row holder by id through Butter Knife's
 * findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind nulls the
 * same fields.
 */
package com.evmeto.news.tvcast.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.shadowLayout.ShadowLayout;

public class TvChannelListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TvChannelListAdapter.MyViewHolder target;

  public TvChannelListAdapter$MyViewHolder_ViewBinding(TvChannelListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.select_bg = Utils.findRequiredViewAsType(source, R.id.select_bg, "field 'select_bg'", ImageView.class);
    target.select_bg2 = Utils.findRequiredViewAsType(source, R.id.select_bg2, "field 'select_bg2'", ImageView.class);
    target.shadow_layout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadow_layout'", ShadowLayout.class);
    target.playing_icon = Utils.findRequiredViewAsType(source, R.id.playing_icon, "field 'playing_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TvChannelListAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because the holder reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.select_bg = null;
    target.select_bg2 = null;
    target.shadow_layout = null;
    target.playing_icon = null;
  }
}
