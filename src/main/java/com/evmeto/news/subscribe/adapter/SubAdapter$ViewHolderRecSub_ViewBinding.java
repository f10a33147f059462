/*
 * Binds the views of one inflated item layout into a SubAdapter.ViewHolderRecSub and clears them
 * on unbind. Most lookups cast to LinearLayout, RecyclerView or TextView, while two ids are taken
 * as plain View. The target reference set in the constructor is cleared by the first unbind, and a
 * second call throws.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderRecSub target;

  public SubAdapter$ViewHolderRecSub_ViewBinding(SubAdapter.ViewHolderRecSub target, View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
    // column_gallery must be an androidx RecyclerView.
    target.columnGallery = Utils.findRequiredViewAsType(source, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
    // splite_column_line and news_list_item_sub_view are bound without a cast, so any View type is
    // accepted for them.
    target.spliteColumnLine = Utils.findRequiredView(source, R.id.splite_column_line, "field 'spliteColumnLine'");
    target.rec_top_layout = Utils.findRequiredViewAsType(source, R.id.rec_top_layout, "field 'rec_top_layout'", LinearLayout.class);
    target.news_list_item_sub_type = Utils.findRequiredViewAsType(source, R.id.news_list_item_sub_type, "field 'news_list_item_sub_type'", TextView.class);
    target.news_list_item_sub_view = Utils.findRequiredView(source, R.id.news_list_item_sub_view, "field 'news_list_item_sub_view'");
    target.news_sub_item_title_tv = Utils.findRequiredViewAsType(source, R.id.news_sub_item_title_tv, "field 'news_sub_item_title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderRecSub target = this.target;
    // A repeated unbind throws here, since the reference was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set; holder code must not touch them afterwards.
    target.layoutGallery = null;
    target.columnGallery = null;
    target.spliteColumnLine = null;
    target.rec_top_layout = null;
    target.news_list_item_sub_type = null;
    target.news_list_item_sub_view = null;
    target.news_sub_item_title_tv = null;
  }
}
