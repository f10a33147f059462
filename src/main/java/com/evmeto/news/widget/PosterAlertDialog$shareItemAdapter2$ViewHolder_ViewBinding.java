/*
 * Looks up the share icon, name label and container views in an inflated share-item view and
 * assigns them to the holder's fields, failing through Utils.findRequiredViewAsType when an id is
 * missing or has the wrong view type. unbind clears those fields and the stored target.
 */
package com.evmeto.news.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;

public class PosterAlertDialog$shareItemAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private PosterAlertDialog.shareItemAdapter2.ViewHolder target;

  public PosterAlertDialog$shareItemAdapter2$ViewHolder_ViewBinding(
      PosterAlertDialog.shareItemAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
    target.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PosterAlertDialog.shareItemAdapter2.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_icon = null;
    target.share_name = null;
    target.parent_layout = null;
  }
}
