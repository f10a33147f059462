/*
 * Binds episodes_tv of an EpisodesListAdapter holder from its item view and clears it on unbind;
 * target is nulled before the field is cleared, so a second unbind throws IllegalStateException.
 */
package com.evmeto.news.audio.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class EpisodesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EpisodesListAdapter.MyViewHolder target;

  public EpisodesListAdapter$MyViewHolder_ViewBinding(EpisodesListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item view lacks that id or the view found is not a TextView.
    target.episodes_tv = Utils.findRequiredViewAsType(source, R.id.episodes_tv, "field 'episodes_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    EpisodesListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodes_tv = null;
  }
}
