/*
 * Fills the five image and text fields of the countdown holder in SubDetailAdapter from its row
 * view, and nulls them again on unbind. A second unbind call throws because the target is already
 * cleared.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubDetailAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderCountDown target;

  public SubDetailAdapter$ViewHolderCountDown_ViewBinding(
      SubDetailAdapter.ViewHolderCountDown target, View source) {
    this.target = target;

    // Ids and field names differ in case, for example countdownbg_img and countDownbgImg. Match
    // layouts by the id, since a missing id throws naming the field.
    target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
    target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
    target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
    target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
    target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
  }

  @Override
  public void unbind() {
    SubDetailAdapter.ViewHolderCountDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what arms the guard above for any repeated call.
    this.target = null;

    target.countDownImg = null;
    target.countDownbgImg = null;
    target.countDownTextLeft = null;
    target.countDownTextRight = null;
    target.countDownTextCount = null;
  }
}
