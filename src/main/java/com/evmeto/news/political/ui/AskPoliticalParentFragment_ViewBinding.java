/*
 * Wires thirteen views of an AskPoliticalParentFragment layout to the fragment's fields. These
 * include a ViewPagerSlide pager, a radio group inside a horizontal scroll view, and a second
 * error layout with its own text view. The constructor resolves each id in the given root view.
 * unbind releases the fragment reference and then nulls every field the constructor set, in the
 * same order.
 */
package com.evmeto.news.political.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

public class AskPoliticalParentFragment_ViewBinding implements Unbinder {
  /**
   * Reference to the bound fragment, kept only so unbind can reach its fields.
   */
  private AskPoliticalParentFragment target;

  public AskPoliticalParentFragment_ViewBinding(AskPoliticalParentFragment target, View source) {
    this.target = target;

    // This field is filled from the loading_view id, not from an id matching the field name as in
    // the other bindings of this package, so the parent layout must carry loading_view.
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
    target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
    target.group_parent_layout = Utils.findRequiredViewAsType(source, R.id.group_parent_layout, "field 'group_parent_layout'", LinearLayout.class);
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
    target.political_layout = Utils.findRequiredViewAsType(source, R.id.political_layout, "field 'political_layout'", RelativeLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    // Bound as a plain View with no type check, so any view class under this id is accepted.
    target.splie_line = Utils.findRequiredView(source, R.id.splie_line, "field 'splie_line'");
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AskPoliticalParentFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.political_group_layout = null;
    target.btn_search = null;
    target.tv_political_detail_i_take = null;
    target.group_parent_layout = null;
    target.top_scroll_view = null;
    target.political_layout = null;
    target.vpNews = null;
    target.splie_line = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
