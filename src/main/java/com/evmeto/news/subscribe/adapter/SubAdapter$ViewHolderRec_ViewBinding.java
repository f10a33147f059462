/*
 * Fills the view fields of a SubAdapter.ViewHolderRec from an inflated item view, and clears them
 * again later. The constructor looks up each field's view by layout id inside source and casts it
 * to the field's type, so all twenty-two fields are set once construction returns. unbind is the
 * matching teardown: it drops the stored holder and nulls every field it set, and it may run only
 * once per binding.
 */
package com.evmeto.news.subscribe.adapter;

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

public class SubAdapter$ViewHolderRec_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until the first unbind, and that null is
   * how a repeated unbind is detected.
   */
  private SubAdapter.ViewHolderRec target;

  /**
   * source must be the item view that contains every id below. A missing id, or a view of another
   * class, makes the lookup throw IllegalStateException, and the quoted field description is the
   * text that message names.
   */
  public SubAdapter$ViewHolderRec_ViewBinding(SubAdapter.ViewHolderRec target, View source) {
    this.target = target;

    // The assignments run in order, so an exception on one id leaves the earlier fields already
    // set and the later ones untouched.
    target.layRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'", LinearLayout.class);
    target.tvRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'", TextView.class);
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
    // subRecommendGv is typed as GridView, while item_sub_home_rec_new_gridview below is looked up
    // as MyGridView, so the view at that second id must be a MyGridView instance.
    target.subRecommendGv = Utils.findRequiredViewAsType(source, R.id.sub_recommend_gv, "field 'subRecommendGv'", GridView.class);
    target.subRecommendTv = Utils.findRequiredViewAsType(source, R.id.sub_recommend_tv, "field 'subRecommendTv'", TextView.class);
    target.itemSubHomeRecLogins = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'", LinearLayout.class);
    target.itemSubHomeRecLogouts = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'", LinearLayout.class);
    target.item_sub_home_rec_new_gridview = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_new_gridview, "field 'item_sub_home_rec_new_gridview'", MyGridView.class);
    target.item_sub_home_rec_old_layout = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_old_layout, "field 'item_sub_home_rec_old_layout'", LinearLayout.class);
    // These two ids must resolve to TypefaceTextView and TypefaceTextViewNoPadding instances, not
    // a plain TextView, or the cast check fails.
    target.item_sub_home_rec_name = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_name, "field 'item_sub_home_rec_name'", TypefaceTextView.class);
    target.item_sub_rec_left_splite = Utils.findRequiredViewAsType(source, R.id.item_sub_rec_left_splite, "field 'item_sub_rec_left_splite'", TypefaceTextViewNoPadding.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is cleared, so the nulling below still
    // reaches it.
    SubAdapter.ViewHolderRec target = this.target;
    // A second call finds target already null and throws. For example, the sequence bind, unbind,
    // unbind fails on the last call rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references into the item view tree, so the
    // holder must not use these fields after this point.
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
    target.item_sub_home_rec_new_gridview = null;
    target.item_sub_home_rec_old_layout = null;
    target.item_sub_home_rec_name = null;
    target.item_sub_rec_left_splite = null;
  }
}
