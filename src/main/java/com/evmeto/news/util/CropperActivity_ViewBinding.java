/*
 * Assigns CropperActivity's four view fields by id from a root view, which defaults to the
 * window's decor view, and sets them back to null on unbind. findRequiredViewAsType fails at bind
 * time if a view is missing or has the wrong type.
 */
package com.evmeto.news.util;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.edmodo.cropper.CropImageView;

public class CropperActivity_ViewBinding implements Unbinder {
  private CropperActivity target;

  public CropperActivity_ViewBinding(CropperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropperActivity_ViewBinding(CropperActivity target, View source) {
    this.target = target;

    target.cropimg = Utils.findRequiredViewAsType(source, R.id.cropimg, "field 'cropimg'", CropImageView.class);
    target.tvCropperCancel = Utils.findRequiredViewAsType(source, R.id.tv_cropper_cancel, "field 'tvCropperCancel'", TextView.class);
    target.tvCropperOk = Utils.findRequiredViewAsType(source, R.id.tv_cropper_ok, "field 'tvCropperOk'", TextView.class);
    target.tvHomeRightBtn = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'tvHomeRightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CropperActivity target = this.target;
    // The target reference is cleared first, so a second unbind throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropimg = null;
    target.tvCropperCancel = null;
    target.tvCropperOk = null;
    target.tvHomeRightBtn = null;
  }
}
