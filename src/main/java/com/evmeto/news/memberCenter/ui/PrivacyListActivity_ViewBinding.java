/*
 * Finds the two setting rows of PrivacyListActivity, stores them in its fields and routes their
 * clicks through debounced listeners to target.onClick, which tells them apart by view ID. The
 * rows are also kept here so unbind can clear their listeners after nulling the activity's fields.
 * A second unbind throws.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmeto.news.R;

/**
 * Binds PrivacyListActivity's views and click handlers by view ID, as ButterKnife's generated bindings do.
 */
public class PrivacyListActivity_ViewBinding implements Unbinder {
  private PrivacyListActivity target;

  private View btnSettingPermissionView;

  private View btnSettingRecView;

  /**
   * Uses the decor view as the root, so setContentView has to come first.
   */
  public PrivacyListActivity_ViewBinding(PrivacyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyListActivity_ViewBinding(final PrivacyListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_setting_permission, "field 'btn_setting_permission' and method 'onClick'");
    target.btn_setting_permission = Utils.castView(view, R.id.btn_setting_permission, "field 'btn_setting_permission'", RelativeLayout.class);
    btnSettingPermissionView = view;
    // The debouncer drops a click that arrives before a runnable posted to the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_rec, "field 'btn_setting_rec' and method 'onClick'");
    target.btn_setting_rec = Utils.castView(view, R.id.btn_setting_rec, "field 'btn_setting_rec'", RelativeLayout.class);
    btnSettingRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_setting_permission = null;
    target.btn_setting_rec = null;

    // Removing the listeners breaks the link from the views to the activity, which the anonymous
    // listeners hold.
    btnSettingPermissionView.setOnClickListener(null);
    btnSettingPermissionView = null;
    btnSettingRecView.setOnClickListener(null);
    btnSettingRecView = null;
  }
}
