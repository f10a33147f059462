/*
 * Binds the view holder's label TextView from an inflated row view and releases it again on
 * unbind. The constructor must run first, and unbind may run only once.
 */
package com.evmeto.news.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class QRCodeAdapter$QrCodeViewHolder_ViewBinding implements Unbinder {
  private QRCodeAdapter.QrCodeViewHolder target;

  public QRCodeAdapter$QrCodeViewHolder_ViewBinding(QRCodeAdapter.QrCodeViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no view with this id, or if that view is not a TextView.
    target.dialog_scan_qr = Utils.findRequiredViewAsType(source, R.id.dialog_scan_qr, "field 'dialog_scan_qr'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeAdapter.QrCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_scan_qr = null;
  }
}
