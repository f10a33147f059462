/*
 * Binds the four child views of one user-list row to the holder's fields and releases them again.
 * The constructor looks each view up by id in the row's view and assigns it to the holder.
 * unbind() hands back the holder it was bound to, clears the reference and then nulls every field.
 */
package com.evmeto.news.socialHub.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SocialUserListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SocialUserListAdapter.MyViewHolder target;

  @UiThread
  public SocialUserListAdapter$MyViewHolder_ViewBinding(SocialUserListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the row layout lacks this id or the view has a
    // different type. The quoted text names the field in that error.
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
    target.fans_count = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fans_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialUserListAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_img = null;
    target.title = null;
    target.join_tv = null;
    target.fans_count = null;
  }
}
