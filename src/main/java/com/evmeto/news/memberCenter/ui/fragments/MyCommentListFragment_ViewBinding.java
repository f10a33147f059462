/*
 * Fills the four view fields of a MyCommentListFragment from an inflated view hierarchy and clears
 * them again. The constructor looks up each id in the source view and casts it to the field's
 * type, and ButterKnife's required lookup fails at once if a view is missing or of the wrong type.
 * unbind() nulls the same fields so the fragment stops holding views.
 */
package com.evmeto.news.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class MyCommentListFragment_ViewBinding implements Unbinder {
  private MyCommentListFragment target;

  /**
   * Each string argument names the target field, so a failed lookup reports which field could not
   * be bound.
   */
  public MyCommentListFragment_ViewBinding(MyCommentListFragment target, View source) {
    this.target = target;

    target.lvMemberCenterMycomment = Utils.findRequiredViewAsType(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCommentListFragment target = this.target;
    // The target reference is cleared before the fields are, so a second unbind() hits this check
    // and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMemberCenterMycomment = null;
    target.contentInitProgressbar = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
