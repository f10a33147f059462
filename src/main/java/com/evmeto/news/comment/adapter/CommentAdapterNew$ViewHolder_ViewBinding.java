/*
 * Connects each view field of a CommentAdapterNew.ViewHolder to the view with the matching id
 * inside a row's root view, and later releases those fields. The constructor looks up every view
 * once, so any view missing from the row layout fails when the holder is created, not later while
 * a row is being drawn. unbind sets every field back to null and works only once, because the
 * stored holder reference is dropped on the first call.
 */
package com.evmeto.news.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.TypefaceTextView;

public class CommentAdapterNew$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are set. It is null after unbind, and that null is how a repeated
     * unbind is detected.
     */
    private CommentAdapterNew.ViewHolder target;

    /**
     * Every lookup searches only inside source, the inflated row, so all ids must exist in that
     * one layout.
     */
    public CommentAdapterNew$ViewHolder_ViewBinding(CommentAdapterNew.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class.
        // The quoted field name only appears in that error message.
        target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
        target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
        // Dividers are bound as plain View with no type check, so any view type with these ids is
        // accepted.
        target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
        target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
        target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TextView.class);
        target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TextView.class);
        target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
        target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TextView.class);
        target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TextView.class);
        target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
        target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TextView.class);
        target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
        target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
        // The field name ends in Fl, but it is bound to id comment_prise_ll and typed
        // LinearLayout. The id and the type decide what it holds, not the name.
        target.commentPriseFl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseFl'", LinearLayout.class);
        target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TextView.class);
        target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TextView.class);
        target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
        target.item_height = Utils.findRequiredViewAsType(source, R.id.item_height, "field 'item_height'", LinearLayout.class);
        target.video_details_tv = Utils.findRequiredViewAsType(source, R.id.video_details_tv, "field 'video_details_tv'", TypefaceTextView.class);
        target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local before the field is cleared, so the nulling below still
        // reaches it.
        CommentAdapterNew.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set to null so the holder no longer keeps references to the row's views.
        target.commentHeadLeftIcon = null;
        target.commentListHeader = null;
        target.commentHeadDivider = null;
        target.flCommentHead = null;
        target.textNewcommentAuthor = null;
        target.textNewcommentContent = null;
        target.llParentComment = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llCommentContent = null;
        target.textNewcommentTime = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseFl = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.commentBottomDivider = null;
        target.item_height = null;
        target.video_details_tv = null;
        target.splite_line_big = null;
        target.delete = null;
        target.img_bj = null;
    }
}
