/*
 * Binds the tab strip, pager and divider of the political tab fragment from its root view and
 * clears them on unbind.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.google.android.material.tabs.TabLayout;

public class HomePoliticalTabFragment_ViewBinding implements Unbinder {
  private HomePoliticalTabFragment target;

  public HomePoliticalTabFragment_ViewBinding(HomePoliticalTabFragment target, View source) {
    this.target = target;

    // Each id must be present, and the first two must be of the stated class, or the constructor
    // throws IllegalStateException.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.politicalLineView = Utils.findRequiredView(source, R.id.political_line_view, "field 'politicalLineView'");
  }

  @Override
  public void unbind() {
    HomePoliticalTabFragment target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.politicalLineView = null;
  }
}
