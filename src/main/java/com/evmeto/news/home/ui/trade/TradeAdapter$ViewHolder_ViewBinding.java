/*
 * Populates the five text-view fields of a trade list row holder and later clears them. The
 * constructor looks each view up by id inside the row. unbind nulls the fields and works only
 * once.
 */
package com.evmeto.news.home.ui.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class TradeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeAdapter.ViewHolder target;

  public TradeAdapter$ViewHolder_ViewBinding(TradeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row, so the
    // layout must contain all five ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewInCircle.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TypefaceTextViewInCircle.class);
    target.time_limit = Utils.findRequiredViewAsType(source, R.id.time_limit, "field 'time_limit'", TypefaceTextViewInCircle.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TypefaceTextViewInCircle.class);
    target.publish_time = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publish_time'", TypefaceTextViewInCircle.class);
  }

  @Override
  public void unbind() {
    TradeAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.time_limit = null;
    target.money = null;
    target.publish_time = null;
  }
}
