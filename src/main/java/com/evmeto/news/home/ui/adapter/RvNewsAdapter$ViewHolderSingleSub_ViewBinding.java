package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

/**
 * Binds the subscription row's icon, title text and "more" container; all three ids must exist in
 * the inflated row, or construction throws.
 */
public class RvNewsAdapter$ViewHolderSingleSub_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSingleSub target;

  public RvNewsAdapter$ViewHolderSingleSub_ViewBinding(RvNewsAdapter.ViewHolderSingleSub target,
      View source) {
    this.target = target;

    target.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", ImageView.class);
    target.singleSubTv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
    target.singleSubMore = Utils.findRequiredViewAsType(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSingleSub target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSingleSubTitleCiv = null;
    target.singleSubTv = null;
    target.singleSubMore = null;
  }
}
