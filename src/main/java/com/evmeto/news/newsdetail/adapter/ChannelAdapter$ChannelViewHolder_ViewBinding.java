/*
 * Binds the six views of a ChannelViewHolder's text item layout to the holder's fields and clears
 * them on unbind. Each lookup is required, so a missing id or a view of the wrong type fails at
 * construction with the quoted field name. After the first unbind the target is null, and any
 * later call throws.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class ChannelAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.ChannelViewHolder target;

  public ChannelAdapter$ChannelViewHolder_ViewBinding(ChannelAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    // This one uses findRequiredView without a type, because the holder declares lay_channel_item
    // as a plain View rather than a specific layout class.
    target.lay_channel_item = Utils.findRequiredView(source, R.id.lay_channel_item, "field 'lay_channel_item'");
    target.channel_line = Utils.findRequiredViewAsType(source, R.id.channel_line, "field 'channel_line'", TextView.class);
    target.channel_name = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channel_name'", TextView.class);
    target.imgSelelct = Utils.findRequiredViewAsType(source, R.id.img_selelct, "field 'imgSelelct'", ImageView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.lineDistance = Utils.findRequiredViewAsType(source, R.id.line_distance, "field 'lineDistance'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChannelAdapter.ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind reaches the check above and throws.
    this.target = null;

    target.lay_channel_item = null;
    target.channel_line = null;
    target.channel_name = null;
    target.imgSelelct = null;
    target.lineLayout = null;
    target.lineDistance = null;
  }
}
