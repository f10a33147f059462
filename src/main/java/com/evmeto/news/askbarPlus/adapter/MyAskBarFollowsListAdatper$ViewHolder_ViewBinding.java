/*
 * Binds the eight views of a follows-list row into a MyAskBarFollowsListAdatper.ViewHolder and
 * later releases them. The constructor looks up each view by id in the inflated row and stores it
 * in the matching holder field. unbind nulls those fields so the holder no longer references the
 * row. unbind may run only once per binding.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextView;

public class MyAskBarFollowsListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null once unbind has run, which is how a second unbind is detected.
   */
  private MyAskBarFollowsListAdatper.ViewHolder target;

  public MyAskBarFollowsListAdatper$ViewHolder_ViewBinding(MyAskBarFollowsListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to be of the given class; the
    // quoted text names the field in the failure message.
    target.tvAskbarAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'", TypefaceTextView.class);
    target.tvAskbarJob = Utils.findRequiredViewAsType(source, R.id.tv_askbar_job, "field 'tvAskbarJob'", TextView.class);
    target.tvAskbarTime = Utils.findRequiredViewAsType(source, R.id.tv_askbar_time, "field 'tvAskbarTime'", TypefaceTextView.class);
    target.imgAskbarImage = Utils.findRequiredViewAsType(source, R.id.img_askbar_image, "field 'imgAskbarImage'", ImageView.class);
    target.tvAskbarStatus = Utils.findRequiredViewAsType(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'", TypefaceTextView.class);
    target.loginHeadLeft = Utils.findRequiredViewAsType(source, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    target.tvAskbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'", TypefaceTextView.class);
    target.tvAskbarAskFollow = Utils.findRequiredViewAsType(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    MyAskBarFollowsListAdatper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails on the check above.
    this.target = null;

    target.tvAskbarAuthorName = null;
    target.tvAskbarJob = null;
    target.tvAskbarTime = null;
    target.imgAskbarImage = null;
    target.tvAskbarStatus = null;
    target.loginHeadLeft = null;
    target.tvAskbarTitle = null;
    target.tvAskbarAskFollow = null;
  }
}
