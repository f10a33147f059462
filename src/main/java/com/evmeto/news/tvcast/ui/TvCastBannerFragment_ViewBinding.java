/*
 * Binds the TV cast banner fragment's views, using ButterKnife's helpers. The constructor looks up
 * each required view by id under the fragment's root view and stores it into the fragment's
 * fields. Two text menus also get a debouncing click listener that forwards to the fragment's
 * onClick. The binder keeps references to those two views so unbind can detach their listeners
 * after clearing the fragment's fields. A call to unbind after the first one throws.
 */
package com.evmeto.news.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.lancewu.graceviewpager.GraceViewPager;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastBannerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null tells a repeated unbind that the bindings are already gone.
   */
  private TvCastBannerFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for audioRightMenuTvView.
   */
  private View rightMenuTvView;

  private View audioRightMenuTvView;

  /**
   * source must be the fragment's inflated root; each required lookup throws when its id is absent
   * or the view has the wrong type.
   */
  public TvCastBannerFragment_ViewBinding(final TvCastBannerFragment target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.top_tv_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_tv_parent_layout, "field 'top_tv_parent_layout'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", GraceViewPager.class);
    target.tv_list_recyclerview = Utils.findRequiredViewAsType(source, R.id.tv_list_recyclerview, "field 'tv_list_recyclerview'", RecyclerView.class);
    target.playing_name = Utils.findRequiredViewAsType(source, R.id.playing_name, "field 'playing_name'", TextView.class);
    target.playing_list_name = Utils.findRequiredViewAsType(source, R.id.playing_list_name, "field 'playing_list_name'", TextView.class);
    // The right menu is bound both as a field and as a click source, so the lookup message names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.right_menu_tv, "field 'right_menu_tv' and method 'onClick'");
    target.right_menu_tv = Utils.castView(view, R.id.right_menu_tv, "field 'right_menu_tv'", TextView.class);
    rightMenuTvView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.full_video_layout = Utils.findRequiredViewAsType(source, R.id.full_video_layout, "field 'full_video_layout'", RelativeLayout.class);
    target.child_layout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'child_layout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under that id is accepted.
    target.audio_parent_layout = Utils.findRequiredView(source, R.id.audio_parent_layout, "field 'audio_parent_layout'");
    target.audio_recyclerview = Utils.findRequiredViewAsType(source, R.id.audio_recyclerview, "field 'audio_recyclerview'", RecyclerView.class);
    target.audio_playing_name = Utils.findRequiredViewAsType(source, R.id.audio_playing_name, "field 'audio_playing_name'", TextView.class);
    target.audio_playing_list_name = Utils.findRequiredViewAsType(source, R.id.audio_playing_list_name, "field 'audio_playing_list_name'", TextView.class);
    // Both menus call the same onClick, so the fragment must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.audio_right_menu_tv, "field 'audio_right_menu_tv' and method 'onClick'");
    target.audio_right_menu_tv = Utils.castView(view, R.id.audio_right_menu_tv, "field 'audio_right_menu_tv'", TextView.class);
    audioRightMenuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.test_layout = Utils.findRequiredViewAsType(source, R.id.test_layout, "field 'test_layout'", LinearLayout.class);
    target.audio_bg = Utils.findRequiredViewAsType(source, R.id.audio_bg, "field 'audio_bg'", ImageView.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TvCastBannerFragment target = this.target;
    // Copies the target to a local so its fields can be nulled after this.target is cleared; that
    // cleared state makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.layout_error = null;
    target.layout_column_restrict_error = null;
    target.parent_layout = null;
    target.top_tv_parent_layout = null;
    target.viewpager = null;
    target.tv_list_recyclerview = null;
    target.playing_name = null;
    target.playing_list_name = null;
    target.right_menu_tv = null;
    target.scrollView = null;
    target.full_video_layout = null;
    target.child_layout = null;
    target.audio_parent_layout = null;
    target.audio_recyclerview = null;
    target.audio_playing_name = null;
    target.audio_playing_list_name = null;
    target.audio_right_menu_tv = null;
    target.test_layout = null;
    target.audio_bg = null;
    target.restrict_error_tv = null;

    // Listeners are removed last so a click can no longer reach a fragment whose view fields are
    // now null.
    rightMenuTvView.setOnClickListener(null);
    rightMenuTvView = null;
    audioRightMenuTvView.setOnClickListener(null);
    audioRightMenuTvView = null;
  }
}
