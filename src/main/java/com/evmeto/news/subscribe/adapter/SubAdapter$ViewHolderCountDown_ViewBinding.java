/*
 * Binds the five views of a countdown list item (two images and three text labels) to a
 * SubAdapter.ViewHolderCountDown. unbind clears them again and may run only once.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderCountDown target;

  public SubAdapter$ViewHolderCountDown_ViewBinding(SubAdapter.ViewHolderCountDown target,
      View source) {
    this.target = target;

    // The ids differ in case, countDown_img and countdownbg_img. Each must match its layout entry
    // exactly, or the required lookup throws.
    target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
    target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
    target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
    target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
    target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SubAdapter.ViewHolderCountDown target = this.target;
    // A null target marks a binding that was already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownImg = null;
    target.countDownbgImg = null;
    target.countDownTextLeft = null;
    target.countDownTextRight = null;
    target.countDownTextCount = null;
  }
}
