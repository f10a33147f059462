/*
 * Connects the view fields of a SubDetailAdapter.ViewHolderSubMarkRanking to a ranking item layout
 * and later releases them. The constructor binds a title button, a "see ranking" row, three ranked
 * entries with their icons, and a divider, casting each to its declared widget class. Any missing
 * id or wrong widget type throws during construction. unbind() runs once, clearing the target
 * reference before nulling the same 23 fields.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceTextView;

/**
 * Implements Butter Knife's Unbinder, so the owner can release this holder's views through that
 * interface alone.
 */
public class SubDetailAdapter$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. unbind() sets it to null, which also makes any later unbind() call
   * fail.
   */
  private SubDetailAdapter.ViewHolderSubMarkRanking target;

  public SubDetailAdapter$ViewHolderSubMarkRanking_ViewBinding(SubDetailAdapter.ViewHolderSubMarkRanking target,
      View source) {
    this.target = target;

    // The title is cast to the app's TypefaceButton, so the layout must use that widget or a
    // subclass under id title; a plain Button fails the check.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // Each of the three ranked entries (lv1, lv2, lv3) binds four views: a RelativeLayout parent,
    // a CircleImageView, a name text and a hot-count text. All twelve are required, so the layout
    // must contain every entry even if fewer are filled.
    target.lv1_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv1_parent_layout, "field 'lv1_parent_layout'", RelativeLayout.class);
    target.lv1_img = Utils.findRequiredViewAsType(source, R.id.lv1_img, "field 'lv1_img'", CircleImageView.class);
    target.lv1_name = Utils.findRequiredViewAsType(source, R.id.lv1_name, "field 'lv1_name'", TypefaceTextView.class);
    target.lv1_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv1_hot_tv, "field 'lv1_hot_tv'", TypefaceTextView.class);
    target.lv2_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv2_parent_layout, "field 'lv2_parent_layout'", RelativeLayout.class);
    target.lv2_img = Utils.findRequiredViewAsType(source, R.id.lv2_img, "field 'lv2_img'", CircleImageView.class);
    target.lv2_name = Utils.findRequiredViewAsType(source, R.id.lv2_name, "field 'lv2_name'", TypefaceTextView.class);
    target.lv2_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv2_hot_tv, "field 'lv2_hot_tv'", TypefaceTextView.class);
    target.lv3_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv3_parent_layout, "field 'lv3_parent_layout'", RelativeLayout.class);
    target.lv3_img = Utils.findRequiredViewAsType(source, R.id.lv3_img, "field 'lv3_img'", CircleImageView.class);
    target.lv3_name = Utils.findRequiredViewAsType(source, R.id.lv3_name, "field 'lv3_name'", TypefaceTextView.class);
    target.lv3_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv3_hot_tv, "field 'lv3_hot_tv'", TypefaceTextView.class);
    // The divider is bound as a plain View with no cast, so any widget type under view_nomal_line
    // is accepted.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    target.subRankParentLayout = Utils.findRequiredViewAsType(source, R.id.subRankParentLayout, "field 'subRankParentLayout'", RelativeLayout.class);
    // The v and fire icons are numbered 1 to 3, in line with the lv1 to lv3 entries, and each is a
    // required ImageView lookup.
    target.v1_icon = Utils.findRequiredViewAsType(source, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
    target.v2_icon = Utils.findRequiredViewAsType(source, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
    target.v3_icon = Utils.findRequiredViewAsType(source, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
    target.fire1_icon = Utils.findRequiredViewAsType(source, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
    target.fire2_icon = Utils.findRequiredViewAsType(source, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
    target.fire3_icon = Utils.findRequiredViewAsType(source, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
  }

  /**
   * Clears this.target first and throws if it was already null, so only the first call nulls the
   * 23 fields bound above.
   */
  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderSubMarkRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.lv1_parent_layout = null;
    target.lv1_img = null;
    target.lv1_name = null;
    target.lv1_hot_tv = null;
    target.lv2_parent_layout = null;
    target.lv2_img = null;
    target.lv2_name = null;
    target.lv2_hot_tv = null;
    target.lv3_parent_layout = null;
    target.lv3_img = null;
    target.lv3_name = null;
    target.lv3_hot_tv = null;
    target.viewNomalLine = null;
    target.subRankParentLayout = null;
    target.v1_icon = null;
    target.v2_icon = null;
    target.v3_icon = null;
    target.fire1_icon = null;
    target.fire2_icon = null;
    target.fire3_icon = null;
  }
}
