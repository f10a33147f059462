/*
 * Binds the views of a list layout onto a DetailLivingFragment's fields and clears them again,
 * through ButterKnife's Unbinder. The constructor looks up each required view by id under the
 * given root and casts it to the field's type. It also wires the error layout's click to the
 * fragment's onViewClicked. unbind reverses this once, nulling every bound field and the click
 * listener.
 */
package com.evmeto.news.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class DetailLivingFragment_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private DetailLivingFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own layout_error field has
   * been nulled.
   */
  private View layoutErrorView;

  public DetailLivingFragment_ViewBinding(final DetailLivingFragment target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    View view;
    // findRequiredView throws if the id is missing under source; the description string names both
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // processed, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", TextView.class);
    target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_living_list, "field 'layoutContent'", FrameLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", RecyclerView.class);
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.more_tv_view = Utils.findRequiredViewAsType(source, R.id.more_tv_view, "field 'more_tv_view'", RelativeLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TypefaceTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    DetailLivingFragment target = this.target;
    // A second unbind call fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.view_error_tv = null;
    target.layout_error = null;
    target.listview_top = null;
    target.mdProLivingProgressbar = null;
    target.layoutContent = null;
    target.xRecyclerView = null;
    target.v2 = null;
    target.more_tv_view = null;
    target.more_tv = null;
    target.refreshLayout = null;
    target.header_view = null;

    // Uses the saved view because target.layout_error was set to null just above.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
