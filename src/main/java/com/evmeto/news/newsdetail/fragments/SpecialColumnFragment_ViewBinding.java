/*
 * ButterKnife binding that looks up the XRecyclerView with id xrv_new in source and stores it in
 * the fragment's recyclerView field. unbind nulls the field and drops the fragment, so calling
 * unbind twice throws.
 */
package com.evmeto.news.newsdetail.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * ButterKnife binding for SpecialColumnFragment: its list.
 */
public class SpecialColumnFragment_ViewBinding implements Unbinder {
  private SpecialColumnFragment target;

  public SpecialColumnFragment_ViewBinding(SpecialColumnFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xrv_new, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
