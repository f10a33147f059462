/*
 * Copies six child views of a download-queue row into the fields of an adapter row holder, looking
 * each one up by resource id and checking its type, and clears those fields again on unbind. The
 * constructor does all the lookups at once, and unbind can run only once per binding.
 */
package com.evmeto.news.audio.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class DownloadQueeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DownloadQueeListAdapter.MyViewHolder target;

  /**
   * Fails with an exception naming the field if any id is missing from source or has the wrong
   * view type, so the row layout must hold all six views.
   */
  public DownloadQueeListAdapter$MyViewHolder_ViewBinding(DownloadQueeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.left_checkbox = Utils.findRequiredViewAsType(source, R.id.left_checkbox, "field 'left_checkbox'", CheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.publish_time = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publish_time'", TextView.class);
    target.audio_time = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audio_time'", TextView.class);
    target.audio_size = Utils.findRequiredViewAsType(source, R.id.audio_size, "field 'audio_size'", TextView.class);
    target.right_selected_flag = Utils.findRequiredViewAsType(source, R.id.right_selected_flag, "field 'right_selected_flag'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadQueeListAdapter.MyViewHolder target = this.target;
    // A second unbind throws rather than silently doing nothing, because target was set to null by
    // the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_checkbox = null;
    target.title = null;
    target.publish_time = null;
    target.audio_time = null;
    target.audio_size = null;
    target.right_selected_flag = null;
  }
}
