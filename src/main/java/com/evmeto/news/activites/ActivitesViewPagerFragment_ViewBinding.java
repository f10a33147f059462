/*
 * Binds the views of a fragment's inflated layout to that fragment's fields and hooks up one click
 * handler, then undoes it all on unbind. The constructor looks up each required view by id under
 * the source view, checks its type and stores it on the target. Taps on the error layout go
 * through a debouncing listener to target.onViewClicked. unbind is meant to be called once after
 * construction; a second call throws.
 */
package com.evmeto.news.activites;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;

public class ActivitesViewPagerFragment_ViewBinding implements Unbinder {
  private ActivitesViewPagerFragment target;

  /**
   * Kept here, apart from the target's field, so unbind can still detach the click listener after
   * the target's fields are nulled.
   */
  private View layoutErrorView;

  public ActivitesViewPagerFragment_ViewBinding(final ActivitesViewPagerFragment target,
      View source) {
    this.target = target;

    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    // Fetched as a plain View first because the same view is used both as a field and as a click
    // source; castView then checks that it is a LinearLayout.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not trigger
    // two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
    // Bound as a plain View, so no type check is done.
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    target.adv_layout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'adv_layout'", ScrollFloatinigButton.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitesViewPagerFragment target = this.target;
    // The target is nulled on the first call, so any later call fails here instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewErrorTv = null;
    target.layoutError = null;
    target.vpNews = null;
    target.political_group_layout = null;
    target.top_scroll_view = null;
    target.splite_line = null;
    target.imgFloatingHomeMsg = null;
    target.adv_layout = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment alive.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
