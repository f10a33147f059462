/*
 * Connects each field of the comment list's ViewHolder to its view in an inflated row. The
 * constructor looks each view up by resource ID in the source view and casts it to the field's
 * type, and unbind() drops all of these references again. ButterKnife.bind, called from the
 * ViewHolder constructor, creates one instance of this class per holder, so the holder's fields
 * are filled as soon as the holder is built. unbind works once per instance and throws on any
 * later call.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class DetailAskBarPlusQuestionCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is kept only so that unbind can clear them, and the
   * first unbind sets it to null, which is how a second call is detected.
   */
  private DetailAskBarPlusQuestionCommentListAdapter.ViewHolder target;

  public DetailAskBarPlusQuestionCommentListAdapter$ViewHolder_ViewBinding(DetailAskBarPlusQuestionCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If an ID is absent from source, or the view is of another type,
    // Utils throws with the quoted field description in its message, so the row layout must
    // contain every ID below.
    target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
    target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
    // The two dividers are looked up without a cast because their fields are plain View.
    target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
    target.imgAuthorFlag = Utils.findRequiredViewAsType(source, R.id.img_author_flag, "field 'imgAuthorFlag'", ImageView.class);
    target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TypefaceTextViewInCircle.class);
    target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TypefaceTextViewInCircle.class);
    target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TypefaceTextViewInCircle.class);
    target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
    target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
    target.commentPriseLl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseLl'", LinearLayout.class);
    target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TypefaceTextViewInCircle.class);
    target.imgAuthorParentFlag = Utils.findRequiredViewAsType(source, R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'", ImageView.class);
    target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TypefaceTextViewInCircle.class);
    target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TypefaceTextViewInCircle.class);
    target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);

    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is nulled, so a
    // repeated unbind hits the check and throws instead of working on a holder that was already
    // released.
    DetailAskBarPlusQuestionCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is released here, so the row's views no longer stay
    // reachable through the holder even if the holder itself lives on.
    target.commentListHeader = null;
    target.flCommentHead = null;
    target.commentHeadDivider = null;
    target.commentHeadLeftIcon = null;
    target.textNewcommentAuthor = null;
    target.imgAuthorFlag = null;
    target.textNewcommentTime = null;
    target.newcommentGreatCount = null;
    target.dianzanTv = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCancleImage = null;
    target.commentPriseLl = null;
    target.textNewcommentContent = null;
    target.imgAuthorParentFlag = null;
    target.textNewcommentParentUserName = null;
    target.textNewcommentParentContent = null;
    target.llParentComment = null;
    target.llCommentContent = null;
    target.commentBottomDivider = null;
    target.delete = null;
    target.img_bj = null;
  }
}
