/*
 * Wires the views of SearchPoliticalActivity with Butter Knife. The constructor finds each
 * required view by id under a source view, casts it and assigns it to the activity's field. It
 * also gives the search, clear and right buttons debounced listeners that forward to the
 * activity's onClick. unbind reverses this by nulling those fields and removing the listeners, and
 * may run only once.
 */
package com.evmeto.news.political.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchPoliticalActivity_ViewBinding implements Unbinder {
  private SearchPoliticalActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View searchbtView;
  private View clearbtView;
  private View rightBtnView;

  /**
   * Binds against the window's decor view, so every id must exist in the activity's layout.
   */
  public SearchPoliticalActivity_ViewBinding(SearchPoliticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchPoliticalActivity_ViewBinding(final SearchPoliticalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
    target.btSearchSearchbt = Utils.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
    searchbtView = view;
    // The debouncing listener ignores repeat taps that arrive before the current click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword1, "field 'etSearchKeyword'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search_clearbt1, "field 'btSearchClearbt' and method 'onClick'");
    target.btSearchClearbt = Utils.castView(view, R.id.bt_search_clearbt1, "field 'btSearchClearbt'", ImageView.class);
    clearbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvSearchSearchresult = Utils.findRequiredViewAsType(source, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'", ListViewOfNews.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llSearchLoadingMask = Utils.findRequiredViewAsType(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'", LinearLayout.class);
    target.searchLoadingPb = Utils.findRequiredViewAsType(source, R.id.search_loading_mask_pb, "field 'searchLoadingPb'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bt_search_right_btn, "field 'bt_search_right_btn' and method 'onClick'");
    target.bt_search_right_btn = Utils.castView(view, R.id.bt_search_right_btn, "field 'bt_search_right_btn'", TypefaceTextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_bg = Utils.findRequiredViewAsType(source, R.id.search_bg, "field 'search_bg'", LinearLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
  }

  @Override
  public void unbind() {
    SearchPoliticalActivity target = this.target;
    // this.target is cleared straight after this check, so a second call to unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSearchSearchbt = null;
    target.etSearchKeyword = null;
    target.btSearchClearbt = null;
    target.lvSearchSearchresult = null;
    target.tvNoData = null;
    target.llSearchLoadingMask = null;
    target.searchLoadingPb = null;
    target.bt_search_right_btn = null;
    target.search_bg = null;
    target.parent_layout = null;
    target.blank_view = null;

    // Removing the listeners stops the buttons from holding references to the activity through
    // them.
    searchbtView.setOnClickListener(null);
    searchbtView = null;
    clearbtView.setOnClickListener(null);
    clearbtView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
