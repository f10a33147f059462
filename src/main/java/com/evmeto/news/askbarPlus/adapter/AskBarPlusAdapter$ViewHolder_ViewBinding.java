/*
 * Generated view binding for one ask-bar list row that copies eleven views out of the inflated row
 * into the matching fields of AskBarPlusAdapter.ViewHolder. The constructor looks up each view by
 * its resource id and view type, and unbind clears those fields again. The ViewHolder constructor
 * triggers this binding through ButterKnife.bind, so the fields are ready before getView uses
 * them.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;

public class AskBarPlusAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is set to null by unbind, which marks the binding as
   * released.
   */
  private AskBarPlusAdapter.ViewHolder target;

  /**
   * Each lookup is a required one: if the row layout lacks an id or the view has another type,
   * ButterKnife throws, naming the field in the quoted description.
   */
  public AskBarPlusAdapter$ViewHolder_ViewBinding(AskBarPlusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAskbarAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_askbar_author_name, "field 'tvAskbarAuthorName'", TextView.class);
    target.tvAskbarJob = Utils.findRequiredViewAsType(source, R.id.tv_askbar_job, "field 'tvAskbarJob'", TextView.class);
    target.tvAskbarTime = Utils.findRequiredViewAsType(source, R.id.tv_askbar_time, "field 'tvAskbarTime'", TextView.class);
    target.imgAskbarImage = Utils.findRequiredViewAsType(source, R.id.img_askbar_image, "field 'imgAskbarImage'", ImageView.class);
    target.tvAskbarStatus = Utils.findRequiredViewAsType(source, R.id.tv_askbar_status, "field 'tvAskbarStatus'", TextView.class);
    target.loginHeadLeft = Utils.findRequiredViewAsType(source, R.id.login_head_left, "field 'loginHeadLeft'", CircleImageView.class);
    target.tvAskbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_title, "field 'tvAskbarTitle'", TextView.class);
    target.tvAskbarTag = Utils.findRequiredViewAsType(source, R.id.tv_askbar_tag, "field 'tvAskbarTag'", TextView.class);
    target.tvAskbarFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_askbar_follow_count, "field 'tvAskbarFollowCount'", TextView.class);
    target.tvAskbarAskCount = Utils.findRequiredViewAsType(source, R.id.tv_askbar_ask_count, "field 'tvAskbarAskCount'", TextView.class);
    target.tvAskbarAskFollow = Utils.findRequiredViewAsType(source, R.id.tv_askbar_ask_follow, "field 'tvAskbarAskFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared first, so a second unbind call hits the null
    // check and throws instead of silently doing nothing.
    AskBarPlusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAskbarAuthorName = null;
    target.tvAskbarJob = null;
    target.tvAskbarTime = null;
    target.imgAskbarImage = null;
    target.tvAskbarStatus = null;
    target.loginHeadLeft = null;
    target.tvAskbarTitle = null;
    target.tvAskbarTag = null;
    target.tvAskbarFollowCount = null;
    target.tvAskbarAskCount = null;
    target.tvAskbarAskFollow = null;
  }
}
