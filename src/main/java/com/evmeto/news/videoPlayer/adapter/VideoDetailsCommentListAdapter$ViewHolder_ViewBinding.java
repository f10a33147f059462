/*
 * Connects each view field of a comment-list row holder to its view in the row layout, and later
 * releases those references. The constructor looks up fifteen views by resource id in the given
 * source view and stores them on the target holder. The unbind method clears those fields and the
 * stored target, so it may run only once per binding.
 */
package com.evmeto.news.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

/**
 * Keeps the holder it filled so that unbind can null the same fields. The target becomes null
 * after the first unbind.
 */
public class VideoDetailsCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VideoDetailsCommentListAdapter.ViewHolder target;

    /**
     * Each lookup is required: if an id is absent from source, or the view found has a different
     * class, ButterKnife's Utils throws and puts the quoted field description in the message. The
     * last lookup, the divider, is taken as a plain View with no cast.
     */
    public VideoDetailsCommentListAdapter$ViewHolder_ViewBinding(VideoDetailsCommentListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.comment_type_tv = Utils.findRequiredViewAsType(source, R.id.comment_type_tv, "field 'comment_type_tv'", TypefaceTextView.class);
        target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
        target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
        target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TypefaceTextViewInCircle.class);
        target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TypefaceTextViewInCircle.class);
        target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TypefaceTextViewInCircle.class);
        target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
        target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
        target.commentPriseLl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseLl'", LinearLayout.class);
        target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TypefaceTextViewInCircle.class);
        target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TypefaceTextViewInCircle.class);
        target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TypefaceTextViewInCircle.class);
        target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
        target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
        target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    }

    @Override
    public void unbind() {
        VideoDetailsCommentListAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding must be paired with
        // exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before resetting the fields makes any later unbind hit the check
        // above.
        this.target = null;

        target.comment_type_tv = null;
        target.commentHeadLeftIcon = null;
        target.textNewcommentAuthor = null;
        target.textNewcommentTime = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseLl = null;
        target.textNewcommentContent = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llParentComment = null;
        target.llCommentContent = null;
        target.commentBottomDivider = null;
    }
}
