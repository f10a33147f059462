/*
 * Connects the views of an inflated layout to the view fields of an AskPoliticalFragment, and
 * later disconnects them, under ButterKnife's Unbinder contract. The constructor looks up each
 * view by resource id in the given root and assigns it to the matching field. unbind drops those
 * references and the link to the fragment. It may be called once, after which all nine view fields
 * are null.
 */
package com.evmeto.news.political.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class AskPoliticalFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private AskPoliticalFragment target;

  public AskPoliticalFragment_ViewBinding(AskPoliticalFragment target, View source) {
    this.target = target;

    // If the id is absent from source or the view is not of the requested class, each lookup
    // throws an exception that quotes the description string. So the layout must contain every id
    // below.
    target.lvPolitical = Utils.findRequiredViewAsType(source, R.id.lv_political, "field 'lvPolitical'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
    target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
    target.group_parent_layout = Utils.findRequiredViewAsType(source, R.id.group_parent_layout, "field 'group_parent_layout'", LinearLayout.class);
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    AskPoliticalFragment target = this.target;
    // A second unbind throws rather than doing nothing, because the first call already nulled this
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPolitical = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.political_group_layout = null;
    target.btn_search = null;
    target.tv_political_detail_i_take = null;
    target.group_parent_layout = null;
    target.top_scroll_view = null;
  }
}
