/*
 * Connects AlbumSingleShowActivity to its layout. The constructor looks up three views, stores
 * them in the activity's fields and sends every click on them to the activity's onClick. It keeps
 * its own references to the views so that unbind can later detach the listeners and clear the
 * fields. unbind may run only once; a second call throws because target is already null.
 */
package com.evmeto.news.common.multiplechoicealbun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class AlbumSingleShowActivity_ViewBinding implements Unbinder {
  private AlbumSingleShowActivity target;

  private View groupPhotoGoBackView;

  private View imageShowView;

  private View imageShowVideoFlagView;

  public AlbumSingleShowActivity_ViewBinding(AlbumSingleShowActivity target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumSingleShowActivity_ViewBinding(final AlbumSingleShowActivity target, View source) {
    this.target = target;

    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view shows up here rather than as a later null.
    View view = Utils.findRequiredView(source, R.id.group_photo_go_back, "field 'groupPhotoGoBack' and method 'onClick'");
    target.groupPhotoGoBack = Utils.castView(view, R.id.group_photo_go_back, "field 'groupPhotoGoBack'", TextView.class);
    groupPhotoGoBackView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_show, "field 'imageShow' and method 'onClick'");
    target.imageShow = Utils.castView(view, R.id.image_show, "field 'imageShow'", ImageView.class);
    imageShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_show_video_flag, "field 'imageShowVideoFlag' and method 'onClick'");
    target.imageShowVideoFlag = Utils.castView(view, R.id.image_show_video_flag, "field 'imageShowVideoFlag'", ImageView.class);
    imageShowVideoFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumSingleShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupPhotoGoBack = null;
    target.imageShow = null;
    target.imageShowVideoFlag = null;

    groupPhotoGoBackView.setOnClickListener(null);
    groupPhotoGoBackView = null;
    imageShowView.setOnClickListener(null);
    imageShowView = null;
    imageShowVideoFlagView.setOnClickListener(null);
    imageShowVideoFlagView = null;
  }
}
