/*
 * Binds the four view fields of a SubAdapter.ViewHolderSpecial (three TextViews and one ImageView)
 * from the item view, and nulls them in a one-time unbind.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderSpecial target;

  public SubAdapter$ViewHolderSpecial_ViewBinding(SubAdapter.ViewHolderSpecial target,
      View source) {
    this.target = target;

    // All four ids are required. If any is absent or of another type, construction stops with
    // IllegalStateException and leaves the later fields unset.
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderSpecial target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
    target.imgBj = null;
  }
}
