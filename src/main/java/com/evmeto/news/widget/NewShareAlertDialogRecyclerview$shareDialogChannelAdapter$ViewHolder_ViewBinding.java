/*
 * Attaches the three views of one share item to a ViewHolder's fields and detaches them again. The
 * constructor must run first, and unbind may run only once after it.
 */
package com.evmeto.news.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;

public class NewShareAlertDialogRecyclerview$shareDialogChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder target;

  public NewShareAlertDialogRecyclerview$shareDialogChannelAdapter$ViewHolder_ViewBinding(NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the item layout lacks the id or the view has another type, so
    // no field is left unset.
    target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
    target.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewShareAlertDialogRecyclerview.shareDialogChannelAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_icon = null;
    target.share_name = null;
    target.parent_layout = null;
  }
}
