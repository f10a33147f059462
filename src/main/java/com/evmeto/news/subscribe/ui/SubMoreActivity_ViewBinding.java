/*
 * Wires SubMoreActivity's views to its fields when constructed, and releases them in unbind. The
 * constructor finds each required view by resource ID and casts it to the field's type. For four
 * clickable views it also keeps the view and installs a debounced listener that forwards to
 * target.onClick. unbind nulls every field and removes those listeners, and it can run only once
 * per instance.
 */
package com.evmeto.news.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class SubMoreActivity_ViewBinding implements Unbinder {
  private SubMoreActivity target;

  private View view7f090bac;
  private View view7f090bae;
  private View view7f090bab;
  private View view7f0904e1;

  /**
   * Because the root is the window's decor view, this constructor only works after the activity's
   * content view has been set.
   */
  public SubMoreActivity_ViewBinding(SubMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubMoreActivity_ViewBinding(final SubMoreActivity target, View source) {
    this.target = target;

    // A single local is reused for each lookup that also needs a click listener.
    View view;
    // The description string is used in the exception message that ButterKnife throws when the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
    target.subMoreSearchLay = Utils.castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'", LinearLayout.class);
    // The view is kept so unbind can detach its listener even after the target's field has been
    // cleared.
    view7f090bac = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself. All
    // four listeners share the single target.onClick, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
    target.subMoreSearchEt = Utils.castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'", EditText.class);
    view7f090bae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
    target.subMoreSearchIv = Utils.castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'", ImageView.class);
    view7f090bab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only looked up and cast; nothing else refers to them after
    // this.
    target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
    target.subMoreSortLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'", LinearLayout.class);
    target.subSortLeftLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'", LinearLayout.class);
    target.subSortLeftSv = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'", ScrollView.class);
    target.subSortRightVp = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'", ViewPager.class);
    target.subErrorLay = Utils.findRequiredViewAsType(source, R.id.subscribe_error_lay, "field 'subErrorLay'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.sub_error_iv, "field 'errorIv'", ImageView.class);
    target.subErrorTv = Utils.findRequiredViewAsType(source, R.id.sub_error_tv, "field 'subErrorTv'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", AVLoadingIndicatorView.class);
    // img_right_submit is wired the same way as the search views: field, saved view and forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit' and method 'onClick'");
    target.img_right_submit = Utils.castView(view, R.id.img_right_submit, "field 'img_right_submit'", ImageView.class);
    view7f0904e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sub_more_search_par_lay = Utils.findRequiredViewAsType(source, R.id.sub_more_search_par_lay, "field 'sub_more_search_par_lay'", LinearLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubMoreActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subMoreSearchLay = null;
    target.subMoreSearchEt = null;
    target.subMoreSearchIv = null;
    target.subMoreLv = null;
    target.subMoreSortLay = null;
    target.subSortLeftLay = null;
    target.subSortLeftSv = null;
    target.subSortRightVp = null;
    target.subErrorLay = null;
    target.errorIv = null;
    target.subErrorTv = null;
    target.loadingBar = null;
    target.img_right_submit = null;
    target.sub_more_search_par_lay = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    view7f090bac.setOnClickListener(null);
    view7f090bac = null;
    view7f090bae.setOnClickListener(null);
    view7f090bae = null;
    view7f090bab.setOnClickListener(null);
    view7f090bab = null;
    view7f0904e1.setOnClickListener(null);
    view7f0904e1 = null;
  }
}
