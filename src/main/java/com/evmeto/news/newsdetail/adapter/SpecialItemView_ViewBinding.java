/*
 * Finds SpecialItemView's header, column name and nested list views by id and assigns them to its
 * fields, casting each to the field's type. unbind clears those fields. A missing or mistyped view
 * throws during construction, and a second unbind throws because the target is already cleared.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyListView;

public class SpecialItemView_ViewBinding implements Unbinder {
  private SpecialItemView target;

  public SpecialItemView_ViewBinding(SpecialItemView target) {
    // The one-argument form uses the target view as its own search root for the views.
    this(target, target);
  }

  public SpecialItemView_ViewBinding(SpecialItemView target, View source) {
    this.target = target;

    target.rlNewsSpecailItem = Utils.findRequiredViewAsType(source, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'", RelativeLayout.class);
    target.tvSpecialSubColumnName = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'", TextView.class);
    target.mlvSubColumnList = Utils.findRequiredViewAsType(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'", MyListView.class);
  }

  @Override
  public void unbind() {
    SpecialItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail rather than clear the fields twice.
    this.target = null;

    target.rlNewsSpecailItem = null;
    target.tvSpecialSubColumnName = null;
    target.mlvSubColumnList = null;
  }
}
