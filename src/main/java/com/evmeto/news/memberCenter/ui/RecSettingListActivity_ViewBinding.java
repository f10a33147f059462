/*
 * Binds the rec_switch field of a RecSettingListActivity to the SwitchCompat with that id and
 * nulls it on unbind. The lookup throws if the id is missing or is not a SwitchCompat, and a
 * second unbind throws IllegalStateException.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class RecSettingListActivity_ViewBinding implements Unbinder {
  private RecSettingListActivity target;

  public RecSettingListActivity_ViewBinding(RecSettingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecSettingListActivity_ViewBinding(RecSettingListActivity target, View source) {
    this.target = target;

    target.rec_switch = Utils.findRequiredViewAsType(source, R.id.rec_switch, "field 'rec_switch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    RecSettingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_switch = null;
  }
}
