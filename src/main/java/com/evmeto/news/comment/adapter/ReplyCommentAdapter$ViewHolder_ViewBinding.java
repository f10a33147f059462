/*
 * Fills a ReplyCommentAdapter.ViewHolder's three text views from a row view, and clears them
 * again. The constructor binds the fields and keeps the holder. unbind nulls the fields and drops
 * the holder, so each binding can be unbound once.
 */
package com.evmeto.news.comment.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class ReplyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyCommentAdapter.ViewHolder target;

  public ReplyCommentAdapter$ViewHolder_ViewBinding(ReplyCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required: a missing id, or a view that is not a TypefaceTextView, fails here,
    // and the quoted field name appears in the error.
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextView.class);
    target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TypefaceTextView.class);
    target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    ReplyCommentAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNewcommentAuthor = null;
    target.textNewcommentContent = null;
    target.textNewcommentTime = null;
  }
}
