/*
 * Binds a ViewHolderRecComments to five views found by id in source and releases them in unbind.
 * The constructor checks each view's presence and class. unbind clears target first, so a second
 * call throws.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderRecComments target;

  /**
   * Fails with IllegalStateException at the first id that is absent or whose view is not of the
   * stated class, for example if rec_comments_flipper_1 is not a ViewFlipper.
   */
  public RvNewsAdapter$ViewHolderRecComments_ViewBinding(
      RvNewsAdapter.ViewHolderRecComments target, View source) {
    this.target = target;

    target.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
    target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    target.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
    target.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
    target.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderRecComments target = this.target;
    // A null target means unbind has already run once on this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the holder's five view fields are null.
    target.rec_comments_title = null;
    target.linearlayout_1 = null;
    target.rec_comments_flipper_1 = null;
    target.rec_comments_parent_layout = null;
    target.click_layout = null;
  }
}
