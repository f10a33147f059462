/*
 * Looks up the eight views NewsOneSpecialColumnFragment uses by id and stores them in its fields:
 * the news list, the loading indicator, the back and share icons, the error panel and its text,
 * and the tab strip with its parent. unbind nulls each one; findRequiredViewAsType fails if an id
 * is missing from the layout or the view has another type.
 */
package com.evmeto.news.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsOneSpecialColumnFragment_ViewBinding implements Unbinder {
  private NewsOneSpecialColumnFragment target;

  public NewsOneSpecialColumnFragment_ViewBinding(NewsOneSpecialColumnFragment target, View source) {
    this.target = target;

    target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.imgSpecialBack = Utils.findRequiredViewAsType(source, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    target.imgSpecialShare = Utils.findRequiredViewAsType(source, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // The field viewErrorTv is filled from R.id.error_tv, so the field name and the id differ.
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'viewErrorTv'", TextView.class);
    target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
    target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    NewsOneSpecialColumnFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice;
    // after it the fragment must not use any of these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSpecial = null;
    target.contentInitProgressbar = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.layoutError = null;
    target.viewErrorTv = null;
    target.top_tabLayoutParent = null;
    target.topTabLayout = null;
  }
}
