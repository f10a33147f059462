/*
 * Binds the six views of a ChannelImgViewHolder's item layout to its fields and clears them again.
 * The constructor looks up each id inside source and fails with the quoted field name if a view is
 * missing or has the wrong type. unbind may run only once, because a second call finds target
 * already null and throws.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class ChannelAdapter$ChannelImgViewHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.ChannelImgViewHolder target;

  public ChannelAdapter$ChannelImgViewHolder_ViewBinding(ChannelAdapter.ChannelImgViewHolder target,
      View source) {
    this.target = target;

    target.lay_channel_item = Utils.findRequiredViewAsType(source, R.id.lay_channel_item, "field 'lay_channel_item'", LinearLayout.class);
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.channelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'channelImg'", ImageView.class);
    target.unSelectBg = Utils.findRequiredViewAsType(source, R.id.unselect_bg, "field 'unSelectBg'", FrameLayout.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelAdapter.ChannelImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are cleared, so a repeated unbind is
    // caught by the null check above instead of nulling fields twice.
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.channelImg = null;
    target.unSelectBg = null;
    target.lineDistance = null;
  }
}
