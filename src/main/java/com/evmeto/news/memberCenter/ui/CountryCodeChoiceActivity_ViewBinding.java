/*
 * Looks up the country-code list, its side index bar, the current-code label and the toolbar under
 * the given root and stores them in CountryCodeChoiceActivity's fields. unbind nulls the same four
 * fields and drops the activity reference. No click listeners are set, so any interaction is wired
 * by the activity itself.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmeto.news.R;
import com.evmeto.news.widget.ZSideBar;

/**
 * Binds CountryCodeChoiceActivity's views and click handlers by view ID, as ButterKnife's generated bindings do.
 */
public class CountryCodeChoiceActivity_ViewBinding implements Unbinder {
  private CountryCodeChoiceActivity target;

  /**
   * Uses the decor view as the search root, so the content view must already be set.
   */
  public CountryCodeChoiceActivity_ViewBinding(CountryCodeChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountryCodeChoiceActivity_ViewBinding(final CountryCodeChoiceActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the ID is absent or the view
    // has another type; fields after the failing one are then left unset.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_country_code, "field 'mRecyclerView'", RecyclerView.class);
    target.mZSideBar = Utils.findRequiredViewAsType(source, R.id.zsidebar_country_code, "field 'mZSideBar'", ZSideBar.class);
    target.tvCurrentCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_current_country_code, "field 'tvCurrentCountryCode'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CountryCodeChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mZSideBar = null;
    target.tvCurrentCountryCode = null;
    target.toolbar = null;
  }
}
