package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.subscribe.ui.SubNewsVerticalList;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceTextView;

/**
 * Binds the subscription news ranking card; list_layout must be a SubNewsVerticalList, and
 * viewNomalLine is taken as a plain View without a type check.
 */
public class RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubNewsRanking target;

  public RvNewsAdapter$ViewHolderSubNewsRanking_ViewBinding(
      RvNewsAdapter.ViewHolderSubNewsRanking target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubNewsRanking target = this.target;
    // Fails on a second unbind, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
