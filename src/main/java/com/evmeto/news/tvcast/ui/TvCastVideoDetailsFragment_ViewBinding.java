/*
 * Binds the views of a TvCastVideoDetailsFragment layout onto the fragment's fields and sends
 * clicks on the error layout to the fragment's onViewClicked handler. The constructor looks up
 * each view by id under the given source view and fails at once if a required one is missing.
 * unbind later nulls those same fields and detaches the click listener. Construction must come
 * before unbind, and unbind works only once: a second call finds the target already cleared and
 * throws.
 */
package com.evmeto.news.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastVideoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TvCastVideoDetailsFragment target;

  /**
   * The error layout view, kept so unbind can remove the click listener placed on it.
   */
  private View view2131297770;

  public TvCastVideoDetailsFragment_ViewBinding(final TvCastVideoDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the error layout is both a bound field and a click
    // source; the description string only appears in the exception thrown when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    view2131297770 = view;
    // Butter Knife's debouncing listener drops further clicks until the first one has been
    // handled, so fast repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    // pip_hint and tvcast_parent_layout are bound without a type check, so any View subclass in
    // the layout is accepted.
    target.tvcast_parent_layout = Utils.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
    target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
    target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoRecyclerView'", XRecyclerView.class);
    target.img_left_back = Utils.findRequiredViewAsType(source, R.id.img_left_back, "field 'img_left_back'", ImageView.class);
    target.pip_hint = Utils.findRequiredView(source, R.id.pip_hint, "field 'pip_hint'");
  }

  @Override
  public void unbind() {
    TvCastVideoDetailsFragment target = this.target;
    // Guards against double unbind; without it the listener removal below would fail on a null
    // view instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvcast_parent_layout = null;
    target.tv_top_bg = null;
    target.tv_top_layout = null;
    target.ratio_framelayout = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.noDataLayout = null;
    target.player_layout = null;
    target.videoRecyclerView = null;
    target.img_left_back = null;
    target.pip_hint = null;

    // The listener is detached so the view no longer refers back to the fragment through the
    // anonymous class.
    view2131297770.setOnClickListener(null);
    view2131297770 = null;
  }
}
