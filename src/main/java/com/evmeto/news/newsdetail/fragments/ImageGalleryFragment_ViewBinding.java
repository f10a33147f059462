/*
 * Binds the three views of the gallery page layout onto an ImageGalleryFragment's fields by id,
 * casting each to its field's type. unbind nulls them again, and a second call throws
 * IllegalStateException.
 */
package com.evmeto.news.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageGalleryFragment_ViewBinding implements Unbinder {
  private ImageGalleryFragment target;

  /**
   * Each lookup throws if its id is missing under source or the view has another type.
   */
  public ImageGalleryFragment_ViewBinding(ImageGalleryFragment target, View source) {
    this.target = target;

    target.imgDetailImageview = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview, "field 'imgDetailImageview'", PhotoView.class);
    target.imgDetailImageviewGif = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageGalleryFragment target = this.target;
    // target is cleared before the fields, so this check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetailImageview = null;
    target.imgDetailImageviewGif = null;
    target.contentInitProgressbar = null;
  }
}
