/*
 * Binds the fragment's six layout views by ID and clears them again. The constructor looks up each
 * required view under source and casts it to the field's type, naming the field for the error
 * raised if the view is missing or of the wrong type. unbind drops every reference along with the
 * target.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class HomePoliticalFragment_ViewBinding implements Unbinder {
  private HomePoliticalFragment target;

  /**
   * Must run after the fragment's layout is inflated, since every lookup is required.
   */
  public HomePoliticalFragment_ViewBinding(HomePoliticalFragment target, View source) {
    this.target = target;

    target.lvHomePoliticalNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'", ListViewOfNews.class);
    target.tvAreaPolitical = Utils.findRequiredViewAsType(source, R.id.tv_area_political, "field 'tvAreaPolitical'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    HomePoliticalFragment target = this.target;
    // A second unbind fails at once, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.contentInitProgressbar = null;
  }
}
