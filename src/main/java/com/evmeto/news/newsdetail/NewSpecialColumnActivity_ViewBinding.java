/*
 * Looks up three views by id in a given root, stores them on the NewSpecialColumnActivity's
 * fields, and routes clicks on the share image to the activity's onClick, while unbind later
 * reverses all of it. The constructor must run once the layout is in place, and unbind may run
 * only once, because the target reference is what marks the bindings as live.
 */
package com.evmeto.news.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;

public class NewSpecialColumnActivity_ViewBinding implements Unbinder {
  private NewSpecialColumnActivity target;

  private View imgRightShareView;

  /**
   * Uses the window's decor view as the search root, so this form only works after the activity's
   * content view is set; otherwise a required lookup fails with an exception.
   */
  public NewSpecialColumnActivity_ViewBinding(NewSpecialColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSpecialColumnActivity_ViewBinding(final NewSpecialColumnActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
    target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
    target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewSpecialColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.specialColumnsFragment = null;
    target.img_layout = null;

    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
  }
}
