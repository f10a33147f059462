/*
 * Binds the intro fragment's web frame and the three parts of its error view from a source view
 * into the fragment's fields, and unbind nulls them again.
 */
package com.evmeto.news.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class AudioIntroFragment_ViewBinding implements Unbinder {
  private AudioIntroFragment target;

  public AudioIntroFragment_ViewBinding(AudioIntroFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the stated class, so the layout
    // must provide all four views.
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioIntroFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewFrameLayout = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
  }
}
