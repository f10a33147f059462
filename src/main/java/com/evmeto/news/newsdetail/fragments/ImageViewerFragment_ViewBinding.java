/*
 * Binds the four view fields of ImageViewerFragment by id from the inflated root, failing on any
 * id that is missing or of the wrong type. unbind nulls the same fields so the fragment drops its
 * view references.
 */
package com.evmeto.news.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageViewerFragment_ViewBinding implements Unbinder {
  private ImageViewerFragment target;

  public ImageViewerFragment_ViewBinding(ImageViewerFragment target, View source) {
    this.target = target;

    target.imgDetailImageview = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview, "field 'imgDetailImageview'", PhotoView.class);
    target.imgDetailImageviewGif = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.tvDetailProgress = Utils.findRequiredViewAsType(source, R.id.tv_detail_progress, "field 'tvDetailProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageViewerFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetailImageview = null;
    target.imgDetailImageviewGif = null;
    target.contentInitProgressbar = null;
    target.tvDetailProgress = null;
  }
}
