/*
 * Looks up the three views of AccountCancelActivity by id, stores them in its fields, and clears
 * those fields on unbind. The one-argument constructor searches under the window's decor view.
 * Every lookup is required, so a missing or wrongly typed view fails at bind time.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AccountCancelActivity_ViewBinding implements Unbinder {
  private AccountCancelActivity target;

  public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelActivity_ViewBinding(AccountCancelActivity target, View source) {
    this.target = target;

    target.flAccountCancel = Utils.findRequiredViewAsType(source, R.id.fl_account_cancel, "field 'flAccountCancel'", FrameLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountCancelActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAccountCancel = null;
    target.avLoadingIndicatorView = null;
    target.imgLeftNavagationBack = null;
  }
}
