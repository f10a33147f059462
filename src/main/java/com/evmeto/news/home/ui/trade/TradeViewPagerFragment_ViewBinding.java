/*
 * Butterknife view binding: the constructor looks up three views by id in source and stores them
 * on the target, failing if any is missing or of the wrong type. unbind clears those fields and
 * the target.
 */
package com.evmeto.news.home.ui.trade;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;

public class TradeViewPagerFragment_ViewBinding implements Unbinder {
  private TradeViewPagerFragment target;

  public TradeViewPagerFragment_ViewBinding(TradeViewPagerFragment target, View source) {
    this.target = target;

    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'viewSlideBar'", TabSlideLayout.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TradeViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws IllegalStateException.
    this.target = null;

    target.vpNews = null;
    target.viewSlideBar = null;
    target.header_layout = null;
  }
}
