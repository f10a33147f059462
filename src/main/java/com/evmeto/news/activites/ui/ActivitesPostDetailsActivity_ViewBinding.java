/*
 * Binds nine views of an ActivitesPostDetailsActivity layout into the activity's fields and sends
 * taps on the baoliao_save view to the activity's onViewClicked. That view is the only one with a
 * listener, so it is the only one kept here for unbind to detach. unbind clears the activity
 * reference and the fields and throws IllegalStateException if called twice.
 */
package com.evmeto.news.activites.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivitesPostDetailsActivity_ViewBinding implements Unbinder {
  private ActivitesPostDetailsActivity target;

  private View baoliaoSaveView;

  public ActivitesPostDetailsActivity_ViewBinding(ActivitesPostDetailsActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitesPostDetailsActivity_ViewBinding(final ActivitesPostDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name when the id is missing
    // or the view has another type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // The view id is baoliao_save but the activity field is right_submit; the same instance is
    // stored both there and in baoliaoSaveView.
    View view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'right_submit' and method 'onViewClicked'");
    target.right_submit = Utils.castView(view, R.id.baoliao_save, "field 'right_submit'", TextView.class);
    baoliaoSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivitesPostDetailsActivity target = this.target;
    // A null target means unbind already ran, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.loadingView = null;
    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
    target.right_submit = null;
    target.tv_home_title = null;
    target.img_left_navagation_back = null;
    target.toorbar_back_lay = null;

    // Detaching the listener removes the path from the view back to the activity through the
    // anonymous listener.
    baoliaoSaveView.setOnClickListener(null);
    baoliaoSaveView = null;
  }
}
