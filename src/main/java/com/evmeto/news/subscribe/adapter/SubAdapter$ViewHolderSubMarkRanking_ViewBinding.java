/*
 * Binds the twenty-two view fields of a SubAdapter.ViewHolderSubMarkRanking from one item view and
 * nulls them in unbind. The layout holds a title button, a ranking link, and three parallel groups
 * of views whose ids share the prefixes lv1, lv2 and lv3, each with a parent layout, a
 * CircleImageView, a name and a hot text. Matching v and fire icons are numbered 1 to 3 alongside
 * them. Every lookup is required, and unbind may run only once per binding.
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

public class SubAdapter$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind, and unbind uses null to detect a repeated
   * call.
   */
  private SubAdapter.ViewHolderSubMarkRanking target;

  public SubAdapter$ViewHolderSubMarkRanking_ViewBinding(
      SubAdapter.ViewHolderSubMarkRanking target, View source) {
    this.target = target;

    // title is looked up as TypefaceButton, so the view under that id must be of that class, not a
    // plain button or text view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // The three groups are bound in sequence lv1, lv2, lv3. A layout missing any one view of the
    // third group still fails construction, after the first two groups are already set.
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
    // viewNomalLine has no type check and takes whatever View sits at that id.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    // The v and fire icons are plain ImageViews, three of each, numbered 1 to 3 like the groups.
    target.v1_icon = Utils.findRequiredViewAsType(source, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
    target.v2_icon = Utils.findRequiredViewAsType(source, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
    target.v3_icon = Utils.findRequiredViewAsType(source, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
    target.fire1_icon = Utils.findRequiredViewAsType(source, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
    target.fire2_icon = Utils.findRequiredViewAsType(source, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
    target.fire3_icon = Utils.findRequiredViewAsType(source, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderSubMarkRanking target = this.target;
    // Copying to a local before nulling target lets the field clearing below run, while any later
    // unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fields are nulled, matching the constructor's assignments one for one.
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
    target.v1_icon = null;
    target.v2_icon = null;
    target.v3_icon = null;
    target.fire1_icon = null;
    target.fire2_icon = null;
    target.fire3_icon = null;
  }
}
