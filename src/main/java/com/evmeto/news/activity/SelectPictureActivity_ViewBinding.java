/*
 * Binds SelectPictureActivity's cancel and OK text views and its selected-image view from a root
 * view, and routes clicks on both text views to the activity's OnClick. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the activity's fields and
 * both listeners, and it can succeed only once.
 */
package com.evmeto.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SelectPictureActivity_ViewBinding implements Unbinder {
  private SelectPictureActivity target;

  private View selectedImgCancelView;

  private View selectedImgOkView;

  @UiThread
  public SelectPictureActivity_ViewBinding(SelectPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPictureActivity_ViewBinding(final SelectPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.selected_img_cancel, "field 'selectedImgCancel' and method 'OnClick'");
    target.selectedImgCancel = Utils.castView(view, R.id.selected_img_cancel, "field 'selectedImgCancel'", TextView.class);
    // Kept so unbind can remove the listener after the target's fields have been cleared.
    selectedImgCancelView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_img_ok, "field 'selectedImgOk' and method 'OnClick'");
    target.selectedImgOk = Utils.castView(view, R.id.selected_img_ok, "field 'selectedImgOk'", TextView.class);
    selectedImgOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imgSelectedImage = Utils.findRequiredViewAsType(source, R.id.img_selected_image, "field 'imgSelectedImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPictureActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the bindings as already gone.
    this.target = null;

    target.selectedImgCancel = null;
    target.selectedImgOk = null;
    target.imgSelectedImage = null;

    selectedImgCancelView.setOnClickListener(null);
    selectedImgCancelView = null;
    selectedImgOkView.setOnClickListener(null);
    selectedImgOkView = null;
  }
}
