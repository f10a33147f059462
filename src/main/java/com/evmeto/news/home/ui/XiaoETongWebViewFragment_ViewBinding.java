/*
 * Copies five views from a source view hierarchy into fields of a XiaoETongWebViewFragment when
 * constructed, and unbind later sets those fields to null so the fragment stops holding its views.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class XiaoETongWebViewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private XiaoETongWebViewFragment target;

  public XiaoETongWebViewFragment_ViewBinding(XiaoETongWebViewFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the source or
    // the view has another type, so a layout change breaks binding at once.
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_fragment, "field 'webviewFrameLayout'", FrameLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    target.imgbtn_webview_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_webview_back, "field 'imgbtn_webview_back'", ImageView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    XiaoETongWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call on this binder throws instead of
    // running again.
    this.target = null;

    target.webviewFrameLayout = null;
    target.layout_content = null;
    target.imgbtn_webview_back = null;
    target.img_close = null;
    target.img_share = null;
  }
}
