/*
 * Binds the number, title and more texts and one background image of
 * NewsAdapter.ViewHolderSpecial, and releases all four on unbind.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSpecial target;

  public NewsAdapter$ViewHolderSpecial_ViewBinding(NewsAdapter.ViewHolderSpecial target,
      View source) {
    this.target = target;

    // All four views are required. A missing id or a wrong view class throws an
    // IllegalStateException naming the quoted field before the holder can be used.
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSpecial target = this.target;
    // unbind works only once, because this check rejects any call made after the line below has
    // cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
    target.imgBj = null;
  }
}
