/*
 * Binds the navigation drawer fragment's views from a caller-supplied root view into the
 * fragment's fields. Clicks on five of them go to the fragment's single onClick: login_head_left,
 * title_nickname_left, tv_user_score and the two share-to-friend views. Each of those five views
 * is also kept here so unbind can remove its listener. unbind nulls every bound field and throws
 * if called a second time.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;

/**
 * There is only a constructor that takes a root view. A fragment has no window, so the caller must
 * pass the inflated fragment view.
 */
public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  /**
   * The five view fields here match the five clickable views one for one. They are the only views
   * whose listeners unbind clears.
   */
  private View viewLoginHeadLeft;

  private View viewTitleNicknameLeft;

  private View viewUserScore;

  private View viewShareToFriend;

  private View viewShareToFriendNew;

  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    target.drawer_parent_layout = Utils.findRequiredViewAsType(source, R.id.drawer_parent_layout, "field 'drawer_parent_layout'", LinearLayout.class);
    // The local variable view is reused for each clickable lookup. Each listener is attached to
    // the view just found, before the variable is reassigned.
    View view = Utils.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
    target.loginHeadLeft = Utils.castView(view, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    viewLoginHeadLeft = view;
    // All five listeners call the same onClick, so that method must tell the views apart from the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginHeadLeftBg = Utils.findRequiredViewAsType(source, R.id.login_head_left_bg, "field 'loginHeadLeftBg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
    target.titleNicknameLeft = Utils.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'", TextView.class);
    viewTitleNicknameLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore' and method 'onClick'");
    target.tvUserScore = Utils.castView(view, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    viewUserScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound but gets no listener here, so item clicks must be wired elsewhere.
    target.listLeftDrawer = Utils.findRequiredViewAsType(source, R.id.list_left_drawer, "field 'listLeftDrawer'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_shareto_friend, "field 'tv_shareto_friend' and method 'onClick'");
    target.tv_shareto_friend = Utils.castView(view, R.id.tv_shareto_friend, "field 'tv_shareto_friend'", LinearLayout.class);
    viewShareToFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new' and method 'onClick'");
    target.tv_shareto_friend_new = Utils.castView(view, R.id.tv_shareto_friend_new, "field 'tv_shareto_friend_new'", ImageView.class);
    viewShareToFriendNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These field names differ from their ids: tvShareToFriend is bound from
    // left_tv_shareto_friend, and ivShareToFriend from left_my_comment_icon. If a layout id is
    // renamed, this lookup must change, not the field.
    target.tvShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_tv_shareto_friend, "field 'tvShareToFriend'", TextView.class);
    target.ivShareToFriend = Utils.findRequiredViewAsType(source, R.id.left_my_comment_icon, "field 'ivShareToFriend'", ImageView.class);
    target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // Throws on a repeated unbind, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_parent_layout = null;
    target.loginHeadLeft = null;
    target.loginHeadLeftBg = null;
    target.titleNicknameLeft = null;
    target.tvUserScore = null;
    target.listLeftDrawer = null;
    target.tv_shareto_friend = null;
    target.tv_shareto_friend_new = null;
    target.tvShareToFriend = null;
    target.ivShareToFriend = null;
    target.name_audit_tv = null;
    target.header_shadow_tv = null;
    target.header_shadow_img = null;

    // Listeners are detached through the views kept in this class, because the fragment's own
    // fields are already null at this point.
    viewLoginHeadLeft.setOnClickListener(null);
    viewLoginHeadLeft = null;
    viewTitleNicknameLeft.setOnClickListener(null);
    viewTitleNicknameLeft = null;
    viewUserScore.setOnClickListener(null);
    viewUserScore = null;
    viewShareToFriend.setOnClickListener(null);
    viewShareToFriend = null;
    viewShareToFriendNew.setOnClickListener(null);
    viewShareToFriendNew = null;
  }
}
