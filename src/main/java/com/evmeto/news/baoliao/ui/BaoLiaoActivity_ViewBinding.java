/*
 * Binds this activity's toolbar and back-arrow image from its view tree and routes taps on the
 * arrow to the activity's onClick. The constructor finds and type-checks both views and attaches a
 * debouncing click listener. unbind reverses this: it clears the activity's fields and the
 * listener, and it may run only once.
 */
package com.evmeto.news.baoliao.ui;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmeto.news.R;

public class BaoLiaoActivity_ViewBinding implements Unbinder {
  private BaoLiaoActivity target;

  /**
   * Kept only so that unbind can remove the click listener it attached to this view.
   */
  private View imgLeftNavagationBackView;

  public BaoLiaoActivity_ViewBinding(BaoLiaoActivity target) {
    // With no root given, the search covers the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaoLiaoActivity_ViewBinding(final BaoLiaoActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    imgLeftNavagationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaoLiaoActivity target = this.target;
    // A second unbind fails here, before any field is touched, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgLeftNavagationBack = null;

    // The listener holds the activity through its captured target, so it is removed as well as the
    // activity's fields.
    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
  }
}
