/*
 * ButterKnife binding that finds the three views in source and writes them into the fragment's
 * fields. unbind clears them again. The two calls must come in that order, and once each.
 */
package com.evmeto.news.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import androidx.recyclerview.widget.RecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * ButterKnife binding for DetailLivingPicFragment: the empty text, the progress indicator and the list.
 */
public class DetailLivingPicFragment_ViewBinding implements Unbinder {
  private DetailLivingPicFragment target;

  public DetailLivingPicFragment_ViewBinding(DetailLivingPicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout change shows up here at bind time.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailLivingPicFragment target = this.target;
    // A second unbind throws instead of passing silently, because target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.mdProLivingProgressbar = null;
    target.xRecyclerView = null;
  }
}
