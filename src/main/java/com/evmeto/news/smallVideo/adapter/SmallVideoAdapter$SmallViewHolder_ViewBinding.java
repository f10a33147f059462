/*
 * Connects the view fields of a SmallVideoAdapter.SmallViewHolder to the views of its inflated
 * item layout, and later clears them. The constructor looks up each view by id in the source view
 * and assigns it to the holder. unbind nulls every field it assigned and drops the holder, and it
 * can run only once per binding.
 */
package com.evmeto.news.smallVideo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.SelfadaptionImageView;

public class SmallVideoAdapter$SmallViewHolder_ViewBinding implements Unbinder {
  private SmallVideoAdapter.SmallViewHolder target;

  /**
   * Each lookup fails with an exception naming the field when its id is missing from source. The
   * typed lookups also require the view found to be of the given class, so the layout must contain
   * all eight ids.
   */
  public SmallVideoAdapter$SmallViewHolder_ViewBinding(SmallVideoAdapter.SmallViewHolder target,
      View source) {
    this.target = target;

    target.smallVideoImg = Utils.findRequiredViewAsType(source, R.id.smallVideo_img, "field 'smallVideoImg'", SelfadaptionImageView.class);
    target.smallVideo_img169 = Utils.findRequiredViewAsType(source, R.id.smallVideo_img169, "field 'smallVideo_img169'", SelfadaptionImageView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.rootBackView = Utils.findRequiredView(source, R.id.root_back_view, "field 'rootBackView'");
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", TextView.class);
    target.rootRightView = Utils.findRequiredView(source, R.id.root_right_view, "field 'rootRightView'");
    target.rootLeftView = Utils.findRequiredView(source, R.id.root_left_view, "field 'rootLeftView'");
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallVideoAdapter.SmallViewHolder target = this.target;
    // A second unbind throws here because the first one set target to null. Clearing it before
    // nulling the fields marks the binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smallVideoImg = null;
    target.smallVideo_img169 = null;
    target.mRootView = null;
    target.rootBackView = null;
    target.videoContent = null;
    target.rootRightView = null;
    target.rootLeftView = null;
    target.videoTime = null;
  }
}
