/*
 * Finds the fragment's frame_layout view in the root view and stores it in frameLayout. unbind
 * clears the field, and a second unbind throws IllegalStateException.
 */
package com.evmeto.news.political.ui;

import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmeto.news.R;

public class FlutterPoliticalFragment_ViewBinding implements Unbinder {
  private FlutterPoliticalFragment target;

  public FlutterPoliticalFragment_ViewBinding(final FlutterPoliticalFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the layout lacks this id or the view found is not a
    // FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FlutterPoliticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
