/*
 * Binds the views of one inflated item layout into a SubAdapter.ViewHolderRecComments and releases
 * them on unbind. Each of the views is looked up by id and cast to its class. A missing or
 * mistyped view throws IllegalStateException naming the field, and a second unbind throws as well.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class SubAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderRecComments target;

  public SubAdapter$ViewHolderRecComments_ViewBinding(SubAdapter.ViewHolderRecComments target,
      View source) {
    this.target = target;

    target.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
    target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    // rec_comments_flipper_1 must be a ViewFlipper or subclass; another container type with this
    // id fails the cast at construction.
    target.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
    target.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
    target.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
    // rec_bg_img must be an ImageView.
    target.rec_bg_img = Utils.findRequiredViewAsType(source, R.id.rec_bg_img, "field 'rec_bg_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local, so it can be checked and then cleared before the holder's
    // fields are nulled.
    SubAdapter.ViewHolderRecComments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_comments_title = null;
    target.linearlayout_1 = null;
    target.rec_comments_flipper_1 = null;
    target.rec_comments_parent_layout = null;
    target.click_layout = null;
    target.rec_bg_img = null;
  }
}
