/*
 * Looks up each view of a CreatePic3ItemHolder row inside its layout and stores it in the matching
 * public field, then clears them again on unbind. Every lookup runs in the constructor; unbind may
 * be called once only, since it nulls the stored target and a second call throws.
 */
package com.evmeto.news.creation.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;

public class CreatePic3ItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CreatePic3ItemHolder target;

  /**
   * Each lookup checks that the ID exists under source and that the view has the stated class; the
   * quoted field name only labels the error message, and the first failure stops binding with
   * later fields left unset.
   */
  public CreatePic3ItemHolder_ViewBinding(CreatePic3ItemHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.readcount = Utils.findRequiredViewAsType(source, R.id.readcount, "field 'readcount'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    // The three pictures are looked up one by one, so a layout that lacks any one of them fails at
    // that line.
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic2, "field 'pic2'", ImageView.class);
    target.pic3 = Utils.findRequiredViewAsType(source, R.id.pic3, "field 'pic3'", ImageView.class);
    target.audit_hint = Utils.findRequiredViewAsType(source, R.id.audit_hint, "field 'audit_hint'", TextView.class);
    target.draft_button = Utils.findRequiredViewAsType(source, R.id.draft_button, "field 'draft_button'", CheckBox.class);
    target.count_layout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'count_layout'", LinearLayout.class);
    // These lookups check against RatioFrameLayout, not ImageView, so a plain FrameLayout with the
    // same ID would be rejected.
    target.pic_layout1 = Utils.findRequiredViewAsType(source, R.id.pic_layout1, "field 'pic_layout1'", RatioFrameLayout.class);
    target.pic_layout2 = Utils.findRequiredViewAsType(source, R.id.pic_layout2, "field 'pic_layout2'", RatioFrameLayout.class);
    target.pic_layout3 = Utils.findRequiredViewAsType(source, R.id.pic_layout3, "field 'pic_layout3'", RatioFrameLayout.class);
    target.user_header = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'user_header'", ImageView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.user_publish_time = Utils.findRequiredViewAsType(source, R.id.user_publish_time, "field 'user_publish_time'", TextView.class);
    target.follow_tv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'follow_tv'", TextView.class);
    target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", RelativeLayout.class);
    target.user_header_layout = Utils.findRequiredViewAsType(source, R.id.user_header_layout, "field 'user_header_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are nulled, so
    // calling unbind again reaches the null check and throws rather than clearing twice.
    CreatePic3ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.status = null;
    target.readcount = null;
    target.comment = null;
    target.like = null;
    target.more = null;
    // Picture and container references are nulled too, so the holder keeps none of the row's views
    // alive after unbind.
    target.pic1 = null;
    target.pic2 = null;
    target.pic3 = null;
    target.audit_hint = null;
    target.draft_button = null;
    target.count_layout = null;
    // After these lines all twenty-two holder fields are null, matching the twenty-two lookups in
    // the constructor.
    target.pic_layout1 = null;
    target.pic_layout2 = null;
    target.pic_layout3 = null;
    target.user_header = null;
    target.nick_name = null;
    target.user_publish_time = null;
    target.follow_tv = null;
    target.follow_layout = null;
    target.user_header_layout = null;
  }
}
