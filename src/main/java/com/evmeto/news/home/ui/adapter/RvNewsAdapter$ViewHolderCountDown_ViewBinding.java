/*
 * Resolves the five image and text fields of an RvNewsAdapter.ViewHolderCountDown from its item
 * view by id, and clears them in unbind. A missing id or a wrong view class stops construction
 * with an IllegalStateException, and unbind may run only once.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class RvNewsAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
   private RvNewsAdapter.ViewHolderCountDown target;

   public RvNewsAdapter$ViewHolderCountDown_ViewBinding(RvNewsAdapter.ViewHolderCountDown target, View source) {
      this.target = target;
      // The lookups run in order, so an error names the first failing field; the fields above it
      // stay assigned.
      target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
      target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
      target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
      target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
      target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
   }

   @Override
   public void unbind() {
      // A null here means unbind already ran, and the call throws rather than clearing twice.
      RvNewsAdapter.ViewHolderCountDown target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.countDownImg = null;
         target.countDownbgImg = null;
         target.countDownTextLeft = null;
         target.countDownTextRight = null;
         target.countDownTextCount = null;
      }
   }
}
