/*
 * Connects UserCenterActivity to its layout by view ID, in the form of ButterKnife's generated
 * bindings. The constructor fills the target's view fields and routes clicks on both back images
 * to the target's onClick. unbind reverses that work, and it may run only once.
 */
package com.evmeto.news.userCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

/**
 * Binds UserCenterActivity's views and click handlers by view ID, as ButterKnife's generated bindings do.
 */
public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call sees null here and throws.
   */
  private UserCenterActivity target;

  /**
   * Kept only so unbind can detach the listener; the target's own field is cleared first.
   */
  private View imgLeftNavagationBackView;

  private View imgLeftNavagationBack2View;

  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fails at once if any required ID is missing from source. The string passed with each ID names
   * the field in that error.
   */
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.view_toolbar_bottom_line = Utils.findRequiredViewAsType(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'", View.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TypefaceTextView.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    // findRequiredView, then castView, so that a missing view and a view of the wrong type each
    // report the field and method involved.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    imgLeftNavagationBackView = view;
    // The debouncing listener drops clicks that arrive too close together. Both back images share
    // target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back2, "field 'img_left_navagation_back2' and method 'onClick'");
    target.img_left_navagation_back2 = Utils.castView(view, R.id.img_left_navagation_back2, "field 'img_left_navagation_back2'", ImageView.class);
    imgLeftNavagationBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // Guards against a second unbind on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.view_toolbar_bottom_line = null;
    target.tv_home_title = null;
    target.toorbar_back_lay = null;
    target.imgLeftNavagationBack = null;
    target.img_left_navagation_back2 = null;

    // Detaches the listeners so they no longer hold the target.
    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
    imgLeftNavagationBack2View.setOnClickListener(null);
    imgLeftNavagationBack2View = null;
  }
}
