/*
 * Binds BlankFragment's layout_error field to its LinearLayout in the source view and clears it
 * again on unbind.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.evmeto.news.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlankFragment_ViewBinding implements Unbinder {
  private BlankFragment target;

  public BlankFragment_ViewBinding(BlankFragment target, View source) {
    this.target = target;

    // Throws if the source view lacks R.id.layout_error or it is not a LinearLayout.
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BlankFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
  }
}
