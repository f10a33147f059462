/*
 * Binds the title image, title text and more-link container of NewsAdapter.ViewHolderSingleSub
 * from one item view, and nulls all three on unbind.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderSingleSub_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSingleSub target;

  public NewsAdapter$ViewHolderSingleSub_ViewBinding(NewsAdapter.ViewHolderSingleSub target,
      View source) {
    this.target = target;

    // The field is typed ImageView, so any ImageView subclass placed under
    // item_single_sub_title_civ passes the type check.
    target.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", ImageView.class);
    // Field names and ids do not match here. singleSubTv reads item_single_sub_title_tv, and
    // singleSubMore below reads rl_news_item_single_subscribe_more.
    target.singleSubTv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
    target.singleSubMore = Utils.findRequiredViewAsType(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSingleSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSingleSubTitleCiv = null;
    target.singleSubTv = null;
    target.singleSubMore = null;
  }
}
