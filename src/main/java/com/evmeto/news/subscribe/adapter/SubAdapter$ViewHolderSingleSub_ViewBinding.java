/*
 * Binds and clears the three view fields of a SubAdapter.ViewHolderSingleSub: the constructor
 * resolves each one by id from source, and unbind nulls them once.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.RoundImageView;
import com.evmeto.news.widget.TypefaceTextView;

public class SubAdapter$ViewHolderSingleSub_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what the guard in unbind checks.
   */
  private SubAdapter.ViewHolderSingleSub target;

  public SubAdapter$ViewHolderSingleSub_ViewBinding(SubAdapter.ViewHolderSingleSub target,
      View source) {
    this.target = target;

    // Each id must exist in source and hold the named class (RoundImageView, TypefaceTextView,
    // RelativeLayout), otherwise construction throws IllegalStateException.
    target.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", RoundImageView.class);
    target.singleSubTv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
    target.singleSubMore = Utils.findRequiredViewAsType(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderSingleSub target = this.target;
    // Null here means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSingleSubTitleCiv = null;
    target.singleSubTv = null;
    target.singleSubMore = null;
  }
}
