package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * Binds the special row's count, title, "more" label and background image; each view is required,
 * so a layout lacking any of the four ids throws on bind.
 */
public class RvNewsAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSpecial target;

  public RvNewsAdapter$ViewHolderSpecial_ViewBinding(RvNewsAdapter.ViewHolderSpecial target,
      View source) {
    this.target = target;

    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the holder reference first, so a later unbind hits the check above.
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
    target.imgBj = null;
  }
}
