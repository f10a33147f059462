/*
 * Butter Knife binder for NewLandSpecialColumnFragment. The constructor looks up eight views by
 * id, casts each to its field type and assigns it, throwing if any is missing or mistyped. It then
 * wires the share image's clicks to the fragment's onClick. unbind reverses all of this: it nulls
 * the fields, detaches the click listener and drops the fragment reference, after which a second
 * call throws.
 */
package com.evmeto.news.newsdetail.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NewLandSpecialColumnFragment_ViewBinding implements Unbinder {
  private NewLandSpecialColumnFragment target;

  /**
   * Keeps the share view with the listener attached so unbind can detach it later; the field name
   * is derived from the view's resource id.
   */
  private View view7f0904e0;

  public NewLandSpecialColumnFragment_ViewBinding(final NewLandSpecialColumnFragment target,
      View source) {
    this.target = target;

    View view;
    target.recRecyclerview = Utils.findRequiredViewAsType(source, R.id.rec_recyclerview, "field 'recRecyclerview'", RecyclerView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RatioFrameLayout.class);
    target.imgSpecialTop = Utils.findRequiredViewAsType(source, R.id.img_special_top, "field 'imgSpecialTop'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.specialColumnsFragment = Utils.findRequiredViewAsType(source, R.id.special_columns_fragment, "field 'specialColumnsFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
    view7f0904e0 = view;
    // DebouncingOnClickListener lets only one click through at a time, so a rapid double tap on
    // share calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLandSpecialColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recRecyclerview = null;
    target.imgLayout = null;
    target.imgSpecialTop = null;
    target.appbar = null;
    target.collapsingToolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.specialColumnsFragment = null;

    // Clearing the listener releases its captured reference to the fragment before the view
    // reference itself is dropped.
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
  }
}
