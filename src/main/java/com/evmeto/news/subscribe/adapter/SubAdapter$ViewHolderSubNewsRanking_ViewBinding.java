/*
 * Binds the five view fields of a SubAdapter.ViewHolderSubNewsRanking from its item view and nulls
 * them in a once-only unbind.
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

public class SubAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind.
   */
  private SubAdapter.ViewHolderSubNewsRanking target;

  public SubAdapter$ViewHolderSubNewsRanking_ViewBinding(
      SubAdapter.ViewHolderSubNewsRanking target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    // list_layout must be a SubNewsVerticalList instance. A different view at that id makes the
    // cast check throw IllegalStateException during construction.
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // viewNomalLine is fetched untyped, so any View is accepted.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderSubNewsRanking target = this.target;
    // A second unbind finds target null and throws rather than repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.viewNomalLine = null;
  }
}
