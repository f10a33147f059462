/*
 * Attaches the views of one comment row to the matching fields of the adapter's ViewHolder, and
 * detaches them again. The constructor finds each field by its resource id inside the given row
 * view and casts it to the field's type. unbind clears the same fields and the stored holder, so
 * unbinding can happen only once.
 */
package com.evmeto.news.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCommentListFragment.MyCommentAdapter.ViewHolder target;

  public MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding(MyCommentListFragment.MyCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the row or the view has another
    // type. The quoted string names the field in that error.
    target.mycommentUserPhoto = Utils.findRequiredViewAsType(source, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'", CircleImageView.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
    target.mycommentTime = Utils.findRequiredViewAsType(source, R.id.mycomment_time, "field 'mycommentTime'", TextView.class);
    target.mycommentContent = Utils.findRequiredViewAsType(source, R.id.mycomment_content, "field 'mycommentContent'", TextView.class);
    target.mycommentRelateArticle = Utils.findRequiredViewAsType(source, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'", TextView.class);
    // The divider is kept as a plain View, so no cast is checked.
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
  }

  @Override
  public void unbind() {
    MyCommentListFragment.MyCommentAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycommentUserPhoto = null;
    target.textNewcommentAuthor = null;
    target.mycommentTime = null;
    target.mycommentContent = null;
    target.mycommentRelateArticle = null;
    target.commentBottomDivider = null;
  }
}
