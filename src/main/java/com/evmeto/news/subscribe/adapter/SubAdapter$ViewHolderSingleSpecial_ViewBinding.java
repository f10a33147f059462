/*
 * Binds the eight view fields of a SubAdapter.ViewHolderSingleSpecial from its item view and
 * clears them again in unbind, which may run once. The lookups follow the same required-view rule:
 * a missing or mistyped id throws IllegalStateException naming the quoted field.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.cardslideview.BannerView;

public class SubAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind, and null marks the binding as cleared.
   */
  private SubAdapter.ViewHolderSingleSpecial target;

  public SubAdapter$ViewHolderSingleSpecial_ViewBinding(SubAdapter.ViewHolderSingleSpecial target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    // banner_view must be a BannerView instance in the layout, not just any view.
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", BannerView.class);
    target.rec_top_layout = Utils.findRequiredViewAsType(source, R.id.rec_top_layout, "field 'rec_top_layout'", LinearLayout.class);
    target.news_list_item_sub_type = Utils.findRequiredViewAsType(source, R.id.news_list_item_sub_type, "field 'news_list_item_sub_type'", TextView.class);
    // findRequiredView skips the cast, so news_list_item_sub_view and splite_column_line accept
    // any View subclass under their ids.
    target.news_list_item_sub_view = Utils.findRequiredView(source, R.id.news_list_item_sub_view, "field 'news_list_item_sub_view'");
    target.news_sub_item_title_tv = Utils.findRequiredViewAsType(source, R.id.news_sub_item_title_tv, "field 'news_sub_item_title_tv'", TextView.class);
    target.splite_column_line = Utils.findRequiredView(source, R.id.splite_column_line, "field 'splite_column_line'");
    target.right_into = Utils.findRequiredViewAsType(source, R.id.right_into, "field 'right_into'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is cleared first, so a second unbind throws
    // instead of nulling again.
    SubAdapter.ViewHolderSingleSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
    target.banner_view = null;
    target.rec_top_layout = null;
    target.news_list_item_sub_type = null;
    target.news_list_item_sub_view = null;
    target.news_sub_item_title_tv = null;
    target.splite_column_line = null;
    target.right_into = null;
  }
}
