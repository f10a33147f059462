package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * Binds the user-center row views by id; all four are required, so the row layout must contain
 * each id.
 */
public class UserCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCenterAdapter.ViewHolder target;

  public UserCenterAdapter$ViewHolder_ViewBinding(UserCenterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userCenterLeftIv = Utils.findRequiredViewAsType(source, R.id.user_center_item_left_iv, "field 'userCenterLeftIv'", ImageView.class);
    target.userCenterMiddleTv = Utils.findRequiredViewAsType(source, R.id.user_center_item_middle_tv, "field 'userCenterMiddleTv'", TextView.class);
    target.userCenterRightIv = Utils.findRequiredViewAsType(source, R.id.user_center_item_right_iv, "field 'userCenterRightIv'", ImageView.class);
    target.left_drawer_red_dot = Utils.findRequiredViewAsType(source, R.id.left_drawer_red_dot, "field 'left_drawer_red_dot'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCenterAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCenterLeftIv = null;
    target.userCenterMiddleTv = null;
    target.userCenterRightIv = null;
    target.left_drawer_red_dot = null;
  }
}
