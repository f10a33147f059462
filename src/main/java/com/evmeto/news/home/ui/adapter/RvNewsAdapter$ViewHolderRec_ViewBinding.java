/*
 * Binds a ViewHolderRec to 22 views in source and releases them in unbind. The constructor looks
 * up each id in order and stops with IllegalStateException at the first one that is missing or of
 * the wrong class. unbind copies target, clears it, and then nulls all 22 fields, throwing if
 * target was already null. The only state kept between the two calls is target, so one binder
 * serves one holder for one bind cycle.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyGridView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;

/**
 * Holder fields are assigned directly from this class, so they must stay accessible within the
 * package.
 */
public class RvNewsAdapter$ViewHolderRec_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderRec target;

  public RvNewsAdapter$ViewHolderRec_ViewBinding(RvNewsAdapter.ViewHolderRec target,
      View source) {
    this.target = target;

    // If this first lookup fails, none of the holder's fields are set. A failure further down
    // leaves the earlier fields assigned.
    target.layRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'", LinearLayout.class);
    target.tvRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'", TextView.class);
    // The four numbered item slots each need a layout, an ImageView and a TextView, so source must
    // hold all 12 of these ids.
    target.layRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'", LinearLayout.class);
    target.layRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'", LinearLayout.class);
    target.layRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'", LinearLayout.class);
    target.layRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'", LinearLayout.class);
    target.ivRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'", ImageView.class);
    target.ivRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'", ImageView.class);
    target.ivRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'", ImageView.class);
    target.ivRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'", ImageView.class);
    target.tvRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'", TextView.class);
    target.tvRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'", TextView.class);
    target.tvRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'", TextView.class);
    target.tvRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'", TextView.class);
    // subRecommendGv accepts any GridView. item_sub_home_rec_new_gridview below requires
    // MyGridView, so the layout must supply that class for its id.
    target.subRecommendGv = Utils.findRequiredViewAsType(source, R.id.sub_recommend_gv, "field 'subRecommendGv'", GridView.class);
    // The tv_see_more_columns id fills subRecommendTv, so a lookup error names subRecommendTv, not
    // the id.
    target.subRecommendTv = Utils.findRequiredViewAsType(source, R.id.tv_see_more_columns, "field 'subRecommendTv'", TextView.class);
    // The logins and logouts layouts are both required; the layout cannot leave either one out.
    target.itemSubHomeRecLogins = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'", LinearLayout.class);
    target.itemSubHomeRecLogouts = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'", LinearLayout.class);
    target.item_sub_home_rec_name = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_name, "field 'item_sub_home_rec_name'", TypefaceTextView.class);
    // This id must resolve to a TypefaceTextViewNoPadding or a subclass of it.
    target.item_sub_rec_left_splite = Utils.findRequiredViewAsType(source, R.id.item_sub_rec_left_splite, "field 'item_sub_rec_left_splite'", TypefaceTextViewNoPadding.class);
    target.item_sub_home_rec_new_gridview = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_new_gridview, "field 'item_sub_home_rec_new_gridview'", MyGridView.class);
    target.item_sub_home_rec_old_layout = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_old_layout, "field 'item_sub_home_rec_old_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderRec target = this.target;
    // Stops a second unbind, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets every bound field on the holder is null, and dereferencing one would
    // throw NullPointerException.
    target.layRecTitle = null;
    target.tvRecTitle = null;
    target.layRecItem1 = null;
    target.layRecItem2 = null;
    target.layRecItem3 = null;
    target.layRecItem4 = null;
    target.ivRecItem1 = null;
    target.ivRecItem2 = null;
    target.ivRecItem3 = null;
    target.ivRecItem4 = null;
    target.tvRecItem1 = null;
    target.tvRecItem2 = null;
    target.tvRecItem3 = null;
    target.tvRecItem4 = null;
    target.subRecommendGv = null;
    target.subRecommendTv = null;
    target.itemSubHomeRecLogins = null;
    target.itemSubHomeRecLogouts = null;
    target.item_sub_home_rec_name = null;
    target.item_sub_rec_left_splite = null;
    target.item_sub_home_rec_new_gridview = null;
    target.item_sub_home_rec_old_layout = null;
  }
}
