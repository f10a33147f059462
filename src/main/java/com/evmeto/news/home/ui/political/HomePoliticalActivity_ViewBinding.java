/*
 * Finds the back image on the political home screen, stores it on the activity and routes its
 * clicks to target.onClick.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class HomePoliticalActivity_ViewBinding implements Unbinder {
  private HomePoliticalActivity target;

  private View imgLeftNavagationBackView;

  @UiThread
  public HomePoliticalActivity_ViewBinding(HomePoliticalActivity target) {
    // Searches the whole window's decor view, so this must run after the content view is set;
    // otherwise the back id is absent and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePoliticalActivity_ViewBinding(final HomePoliticalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    imgLeftNavagationBackView = view;
    // Repeat clicks posted within the same frame are dropped, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePoliticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;

    // The view is kept in its own field so its listener can still be removed here after the
    // activity's field is nulled.
    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
  }
}
