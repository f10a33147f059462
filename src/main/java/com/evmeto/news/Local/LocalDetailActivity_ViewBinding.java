/*
 * Puts the views of a LocalDetailActivity layout into the activity's fields and sends taps on the
 * back image to the activity's onClick; unbind undoes both. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches the view it is given. Every id is
 * required, so an id that is missing or of the wrong type throws while binding. The back view is
 * kept so that unbind can detach its listener, and unbind may run only once.
 */
package com.evmeto.news.Local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LocalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Setting it to null is what marks the binding as cleared.
   */
  private LocalDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View imgBackView;

  public LocalDetailActivity_ViewBinding(LocalDetailActivity target) {
    // Searching the decor view makes every view in the window's content reachable.
    this(target, target.getWindow().getDecorView());
  }

  public LocalDetailActivity_ViewBinding(final LocalDetailActivity target, View source) {
    this.target = target;

    target.localToolbarText = Utils.findRequiredViewAsType(source, R.id.local_toolbar_text, "field 'localToolbarText'", TextView.class);
    // This single lookup serves both the field and the click listener, so both refer to the same
    // view.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Taps reach the activity's onClick through ButterKnife's DebouncingOnClickListener rather
    // than a plain listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.localRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_recyclerView, "field 'localRecyclerView'", XRecyclerView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SelfadaptionImageView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.local_appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.localToolbar = Utils.findRequiredViewAsType(source, R.id.local_toolbar, "field 'localToolbar'", Toolbar.class);
    target.localToolbarName = Utils.findRequiredViewAsType(source, R.id.local_toolbar_name, "field 'localToolbarName'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalDetailActivity target = this.target;
    // Because target is cleared just below, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localToolbarText = null;
    target.imgBack = null;
    target.localRecyclerView = null;
    target.headImg = null;
    target.appbarLayout = null;
    target.localToolbar = null;
    target.localToolbarName = null;

    // Removing the listener means the view no longer holds the anonymous listener, which captures
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
