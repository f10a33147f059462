/*
 * Looks up the four views NewSpecialColumnFragemnt needs in its inflated layout by id, stores them
 * in its fields, and clears them on unbind; findRequiredViewAsType fails if a view is missing or
 * has another type.
 */
package com.evmeto.news.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;

public class NewSpecialColumnFragemnt_ViewBinding implements Unbinder {
  private NewSpecialColumnFragemnt target;

  public NewSpecialColumnFragemnt_ViewBinding(NewSpecialColumnFragemnt target, View source) {
    this.target = target;

    target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
  }

  @Override
  public void unbind() {
    NewSpecialColumnFragemnt target = this.target;
    // unbind works only once: target is nulled first, so a second call throws. After it, the
    // fragment's view fields are null and must not be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialColumnsFragment = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.img_layout = null;
  }
}
