/*
 * Binds the three views of a NewsSpecialAdapter row holder and later releases them. Each view is
 * looked up by id in the row view and cast to its field's type. The constructor must run before
 * the holder's fields are used, and unbind may run only once, because a second call finds the
 * target cleared and throws.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyListView;

public class NewsSpecialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsSpecialAdapter.ViewHolder target;

  public NewsSpecialAdapter$ViewHolder_ViewBinding(NewsSpecialAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the source view or the
    // view is of another type.
    target.tvSpecialSubColumnName = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'", TextView.class);
    target.tvSpecialSubMore = Utils.findRequiredViewAsType(source, R.id.tv_special_sub_more, "field 'tvSpecialSubMore'", TextView.class);
    target.mlvSubColumnList = Utils.findRequiredViewAsType(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'", MyListView.class);
  }

  @Override
  public void unbind() {
    NewsSpecialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail instead of clearing
    // again.
    this.target = null;

    target.tvSpecialSubColumnName = null;
    target.tvSpecialSubMore = null;
    target.mlvSubColumnList = null;
  }
}
