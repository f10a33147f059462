/*
 * Binds the back image and the toolbar layout of NewsColumnListActivity by id, and sends
 * back-image clicks to the activity's onClick; unbind undoes both.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class NewsColumnListActivity_ViewBinding implements Unbinder {
  private NewsColumnListActivity target;

  private View imgLeftNavagationBackView;

  /**
   * The window's decor view is the search root, so both ids must be present in the activity's
   * content.
   */
  public NewsColumnListActivity_ViewBinding(NewsColumnListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsColumnListActivity_ViewBinding(final NewsColumnListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgLeftNavagationBack, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.imgLeftNavagationBack, "field 'imgLeftNavagationBack'", ImageView.class);
    imgLeftNavagationBackView = view;
    // ButterKnife's debouncing listener drops clicks that follow each other in quick succession,
    // then passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsColumnListActivity target = this.target;
    // Unbinding twice throws. The stored view reference is kept only so its click listener can be
    // removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.toorbar_back_lay = null;

    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
  }
}
