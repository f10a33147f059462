/*
 * Finds the grid and the loading indicator in a LocalPoliticalActivity layout and stores them in
 * its fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view. Both views are required. A second unbind throws IllegalStateException because target is
 * cleared first.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocalPoliticalActivity_ViewBinding implements Unbinder {
  private LocalPoliticalActivity target;

  public LocalPoliticalActivity_ViewBinding(LocalPoliticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalPoliticalActivity_ViewBinding(LocalPoliticalActivity target, View source) {
    this.target = target;

    target.gvHomeLocalPolitical = Utils.findRequiredViewAsType(source, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'", GridView.class);
    // The indicator field is bound from content_init_progressbar, the same id the list activity's
    // binding uses for its progress view.
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LocalPoliticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
