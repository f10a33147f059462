/*
 * Binds the LocalLocationNewsListActivity layout's views into the activity's fields. Clicks on the
 * submit image and the error image go to the activity's onClick. The constructor finds each view
 * by id under a root view, casts it to its field's type and assigns it. unbind nulls those fields,
 * detaches both listeners and may run only once.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Set from construction until unbind, and null after that. unbind uses the null to detect a second
 * call.
 */
public class LocalLocationNewsListActivity_ViewBinding implements Unbinder {
  private LocalLocationNewsListActivity target;

  /**
   * This field and viewErrorIv keep the clickable views themselves, so unbind can still reach them
   * after the activity's fields have been nulled.
   */
  private View viewImgRightSubmit;

  private View viewErrorIv;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set
   * when this runs.
   */
  public LocalLocationNewsListActivity_ViewBinding(LocalLocationNewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalLocationNewsListActivity_ViewBinding(final LocalLocationNewsListActivity target,
      View source) {
    this.target = target;

    target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
    // A required lookup throws if the id is absent, and the message names both the field and the
    // method. The view is then cast for the field and kept for its listener.
    View view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
    target.img_right_submit = Utils.castView(view, R.id.img_right_submit, "field 'img_right_submit'", ImageView.class);
    viewImgRightSubmit = view;
    // The debouncing listener ignores a click that arrives before it is re-enabled after the
    // previous click, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_error_iv, "field 'view_error_iv' and method 'onClick'");
    target.view_error_iv = Utils.castView(view, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    viewErrorIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalLocationNewsListActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_newslist_content = null;
    target.img_right_submit = null;
    target.proNewslist = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    viewImgRightSubmit.setOnClickListener(null);
    viewImgRightSubmit = null;
    viewErrorIv.setOnClickListener(null);
    viewErrorIv = null;
  }
}
