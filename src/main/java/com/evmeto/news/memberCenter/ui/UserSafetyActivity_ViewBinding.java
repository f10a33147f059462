/*
 * Binds four views of UserSafetyActivity: two plain ones and two clickable ones, the back arrow
 * and the password row. The clickable views get debounced listeners that both call target.onClick
 * with the tapped view. They are also kept in private fields so unbind can strip their listeners
 * after nulling the activity's four fields. The binding is single-use, and a second unbind throws
 * IllegalStateException.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmeto.news.R;

/**
 * Binds UserSafetyActivity's views and click handlers by view ID, as ButterKnife's generated bindings do.
 */
public class UserSafetyActivity_ViewBinding implements Unbinder {
  private UserSafetyActivity target;

  private View leftBackView;

  private View btnPasswordLayoutView;

  /**
   * Searches from the decor view, so the activity's content must already be set.
   */
  public UserSafetyActivity_ViewBinding(UserSafetyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSafetyActivity_ViewBinding(final UserSafetyActivity target, View source) {
    this.target = target;

    View view;
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    // The back arrow goes through the same onClick as the password row; its view ID is what
    // separates them.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_password_layout, "field 'btn_password_layout' and method 'onClick'");
    target.btn_password_layout = Utils.castView(view, R.id.btn_password_layout, "field 'btn_password_layout'", RelativeLayout.class);
    btnPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSafetyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.top_parent_layout = null;
    target.left_back = null;
    target.btn_password_layout = null;

    // Listener removal has to use the saved views, since the activity's fields were just set to
    // null.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    btnPasswordLayoutView.setOnClickListener(null);
    btnPasswordLayoutView = null;
  }
}
