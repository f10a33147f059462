/*
 * Connects the view fields of a SubDetailAdapter.ViewHolderSubNewsRanking to a ranking item layout
 * and later releases them. The constructor binds a title button, a vertical list container, a "see
 * ranking" row and a divider, and throws if any id is missing or has the wrong widget type.
 * unbind() may run once and nulls all five fields.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.subscribe.ui.SubNewsVerticalList;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceTextView;

public class SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderSubNewsRanking target;

  public SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding(SubDetailAdapter.ViewHolderSubNewsRanking target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    // The cast is to the app's SubNewsVerticalList, so the list_layout id must be that custom view
    // or a subclass; any other container fails this lookup.
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  /**
   * Clears this.target before the fields, so a second call finds null and throws
   * IllegalStateException instead of nulling again.
   */
  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderSubNewsRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
