/*
 * Binds the views of one live-grid item to the fields of TvLiveGridAdapter.ViewHolder, and clears
 * them again. The constructor looks up each view by id in the inflated item and casts it to the
 * field's type. ButterKnife's required-view lookup throws if a view is missing, so a layout
 * without one of these ids fails as soon as the holder is built. unbind nulls every field and the
 * stored target, and may run only once.
 */
package com.evmeto.news.tvcast.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;

public class TvLiveGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TvLiveGridAdapter.ViewHolder target;

  public TvLiveGridAdapter$ViewHolder_ViewBinding(TvLiveGridAdapter.ViewHolder target,
      View source) {
    // The target is kept only so that unbind can find the holder later; every view lookup below
    // reads from source.
    this.target = target;

    target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", SelfadaptionImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.liveNowInfo = Utils.findRequiredViewAsType(source, R.id.live_nowInfo, "field 'liveNowInfo'", TextView.class);
    target.live_state_d = Utils.findRequiredViewAsType(source, R.id.live_state_d, "field 'live_state_d'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TvLiveGridAdapter.ViewHolder target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveImg = null;
    target.liveName = null;
    target.liveTime = null;
    target.liveNowInfo = null;
    target.live_state_d = null;
    target.cardLayout = null;
    target.parent_layout = null;
  }
}
