/*
 * Binds QrCodeFragment's scanner view from a given root view and clears that reference again on
 * unbind.
 */
package com.evmeto.news.home.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.evmeto.news.R;

public class QrCodeFragment_ViewBinding implements Unbinder {
  private QrCodeFragment target;

  public QrCodeFragment_ViewBinding(QrCodeFragment target, View source) {
    this.target = target;

    // Throws if R.id.zxingview is missing or is not a QRCodeView.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
  }

  @Override
  public void unbind() {
    QrCodeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
  }
}
