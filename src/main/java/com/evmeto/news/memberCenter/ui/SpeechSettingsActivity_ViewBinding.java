/*
 * Binds SpeechSettingsActivity's back arrow, toolbar, two language rows and two tick images, and
 * later releases them. The constructor finds each id under a root view and assigns it to the
 * activity's field. For the back arrow and the two rows it also installs a debounced listener that
 * calls the activity's onClick(View), keeping those three views here for unbind(). unbind() can
 * succeed once: it nulls the activity's fields, then removes the three listeners.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SpeechSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null marks the bindings as already cleared.
   */
  private SpeechSettingsActivity target;

  private View view2131297472;

  private View view2131296783;

  private View view2131297114;

  /**
   * Searches the window's decor view, so the content view must be set before this runs.
   */
  public SpeechSettingsActivity_ViewBinding(SpeechSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type throws IllegalStateException quoting the field text, before
   * any later view is bound.
   */
  public SpeechSettingsActivity_ViewBinding(final SpeechSettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar is only stored; nothing listens to it here.
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleTb'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ch_layout, "field 'ch_layout' and method 'onClick'");
    target.ch_layout = Utils.castView(view, R.id.ch_layout, "field 'ch_layout'", LinearLayout.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.en_layout, "field 'en_layout' and method 'onClick'");
    target.en_layout = Utils.castView(view, R.id.en_layout, "field 'en_layout'", LinearLayout.class);
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two ticks are bound last and have no click handling of their own.
    target.right_ok_img1 = Utils.findRequiredViewAsType(source, R.id.right_ok_img1, "field 'right_ok_img1'", ImageView.class);
    target.right_ok_img2 = Utils.findRequiredViewAsType(source, R.id.right_ok_img2, "field 'right_ok_img2'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeechSettingsActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.mTitleTb = null;
    target.ch_layout = null;
    target.en_layout = null;
    target.right_ok_img1 = null;
    target.right_ok_img2 = null;

    // Removing the listeners releases the anonymous classes that captured the activity.
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
  }
}
