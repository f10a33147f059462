/*
 * Connects the view fields of SubSearchNewsActivity to views under a root and sends clicks on
 * seven views to the activity's single onClick, which must tell them apart by view id. Clicks pass
 * through DebouncingOnClickListener, which ignores a click that arrives while an earlier one is
 * still being debounced. Each clickable view is kept in its own field so that unbind, after
 * nulling the activity fields, can remove its listener.
 */
package com.evmeto.news.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;

public class SubSearchNewsActivity_ViewBinding implements Unbinder {
  private SubSearchNewsActivity target;

  /**
   * These fields exist only so unbind can detach listeners. Five of these views also fill an
   * activity field; the last two are listener-only.
   */
  private View view7f0802fb;

  private View view7f0805cb;

  private View view7f08063b;

  private View view7f08018f;

  private View view7f080299;

  private View view7f080288;

  private View view7f0803a0;

  public SubSearchNewsActivity_ViewBinding(SubSearchNewsActivity target) {
    // The activity form roots the lookups at the window's decor view, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SubSearchNewsActivity_ViewBinding(final SubSearchNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the view type.
    view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
    target.btSearchClearbt = Utils.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
    view7f0802fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_history_icon, "field 'search_history_icon' and method 'onClick'");
    target.search_history_icon = Utils.castView(view, R.id.search_history_icon, "field 'search_history_icon'", ImageView.class);
    view7f0805cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_title, "field 'search_history_title' and method 'onClick'");
    target.search_history_title = Utils.castView(view, R.id.search_history_title, "field 'search_history_title'", TextView.class);
    view7f08063b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_del_btn, "field 'right_del_btn' and method 'onClick'");
    target.right_del_btn = Utils.castView(view, R.id.right_del_btn, "field 'right_del_btn'", ImageView.class);
    view7f08018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
    target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.sub_slide_layout, "field 'viewSlideBar'", TabSlideLayout.class);
    target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.sub_vp, "field 'viewPagerSlide'", ViewPagerSlide.class);
    // The sub_list view is stored in border_detail; the quoted name appears only in error
    // messages.
    target.border_detail = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'sub_list'", FrameLayout.class);
    target.search_child_layout = Utils.findRequiredViewAsType(source, R.id.search_child_layout, "field 'search_child_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
    target.btSearchSearchbt = Utils.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and img_right_galley have no activity field, only the click route.
    view = Utils.findRequiredView(source, R.id.sub_bt_search_searchbt, "method 'onClick'");
    view7f080288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_galley, "method 'onClick'");
    view7f0803a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubSearchNewsActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSearchClearbt = null;
    target.search_history_layout = null;
    target.search_history_icon = null;
    target.search_history_title = null;
    target.right_del_btn = null;
    target.recyclerview_history = null;
    target.viewSlideBar = null;
    target.viewPagerSlide = null;
    target.border_detail = null;
    target.search_child_layout = null;
    target.btSearchSearchbt = null;

    // Removing the listeners drops their references to the activity.
    view7f0802fb.setOnClickListener(null);
    view7f0802fb = null;
    view7f0805cb.setOnClickListener(null);
    view7f0805cb = null;
    view7f08063b.setOnClickListener(null);
    view7f08063b = null;
    view7f08018f.setOnClickListener(null);
    view7f08018f = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f080288.setOnClickListener(null);
    view7f080288 = null;
    view7f0803a0.setOnClickListener(null);
    view7f0803a0 = null;
  }
}
