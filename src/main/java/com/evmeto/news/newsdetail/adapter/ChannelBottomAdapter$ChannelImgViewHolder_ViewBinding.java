/*
 * Binds the views of a ChannelImgViewHolder from its inflated item layout and releases them later.
 * The constructor looks up six views by resource id under source and assigns each one to the
 * matching holder field. Each lookup is checked against the widget class that field declares.
 * unbind nulls those same fields and may run only once per binding.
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

public class ChannelBottomAdapter$ChannelImgViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ChannelBottomAdapter.ChannelImgViewHolder target;

  public ChannelBottomAdapter$ChannelImgViewHolder_ViewBinding(
      ChannelBottomAdapter.ChannelImgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the requested class, so the item layout must contain all six ids.
    target.lay_channel_item = Utils.findRequiredViewAsType(source, R.id.lay_channel_item, "field 'lay_channel_item'", LinearLayout.class);
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.channelImg = Utils.findRequiredViewAsType(source, R.id.channel_img, "field 'channelImg'", ImageView.class);
    target.unSelectBg = Utils.findRequiredViewAsType(source, R.id.unselect_bg, "field 'unSelectBg'", FrameLayout.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelBottomAdapter.ChannelImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above instead of running
    // twice.
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.channelImg = null;
    target.unSelectBg = null;
    target.lineDistance = null;
  }
}
