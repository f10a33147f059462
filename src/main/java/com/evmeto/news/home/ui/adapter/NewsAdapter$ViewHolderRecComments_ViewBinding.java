/*
 * Binds the recommended-comments views of NewsAdapter.ViewHolderRecComments from an item view and
 * clears them on unbind, handling the fields in the same order in both steps.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderRecComments target;

  public NewsAdapter$ViewHolderRecComments_ViewBinding(NewsAdapter.ViewHolderRecComments target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. In
    // particular, rec_comments_flipper_1 must hold a ViewFlipper.
    target.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
    target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    target.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
    target.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
    target.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
    target.rec_bg_img = Utils.findRequiredViewAsType(source, R.id.rec_bg_img, "field 'rec_bg_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderRecComments target = this.target;
    // Guards against unbinding twice. The target is set to null right after this check, so only
    // the first call reaches the field resets below.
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
