/*
 * Binds the five views of a ChannelViewHolder to its fields and releases them again through
 * unbind. It mirrors the picture-chip binding, except that the item container is fetched as a
 * plain View and there is a selection image instead of a picture and overlay frame.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class ChannelBottomAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelBottomAdapter.ChannelViewHolder target;

  public ChannelBottomAdapter$ChannelViewHolder_ViewBinding(
      ChannelBottomAdapter.ChannelViewHolder target, View source) {
    this.target = target;

    // Fetched without a type check because the holder declares this field as View, so any widget
    // class in the layout is accepted here.
    target.lay_channel_item = Utils.findRequiredView(source, R.id.lay_channel_item, "field 'lay_channel_item'");
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.imgSelelct = Utils.findRequiredViewAsType(source, R.id.img_selelct, "field 'imgSelelct'", ImageView.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelBottomAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw rather than clear the fields again.
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.imgSelelct = null;
    target.lineDistance = null;
  }
}
