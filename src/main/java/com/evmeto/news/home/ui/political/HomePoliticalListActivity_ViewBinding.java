/*
 * Finds five views in a HomePoliticalListActivity layout, stores them in the activity's fields,
 * and later clears them. The one-argument constructor looks them up under the window's decor view.
 * The two-argument constructor accepts any root view. Every lookup requires the id to exist and
 * the view to have the given type; otherwise Utils.findRequiredViewAsType throws. Only one unbind
 * is allowed; a second call finds target already null and throws IllegalStateException.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalListActivity_ViewBinding implements Unbinder {
  private HomePoliticalListActivity target;

  public HomePoliticalListActivity_ViewBinding(HomePoliticalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePoliticalListActivity_ViewBinding(HomePoliticalListActivity target, View source) {
    this.target = target;

    target.lvHomePoliticalNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'", ListViewOfNews.class);
    target.tvAreaPolitical = Utils.findRequiredViewAsType(source, R.id.tv_area_political, "field 'tvAreaPolitical'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    HomePoliticalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated unbind fails at the check above and
    // never reaches the activity a second time.
    this.target = null;

    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.contentInitProgressbar = null;
  }
}
