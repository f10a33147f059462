/*
 * Binds each view field of the comment row holder to its view in an inflated row layout, and later
 * clears those fields. The constructor looks up every id under the given source view, checking the
 * type where a concrete class is expected, and stores each result on the holder. unbind nulls the
 * same fields and can run only once per binding.
 */
package com.evmeto.news.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.MyRecycelView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

/**
 * Unbinder whose lifetime is one binding of one holder. It is created when ButterKnife.bind is
 * called on the holder with its row view.
 */
public class DetailTopicDiscussCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets this to null, which is how a second unbind call is detected.
     */
    private DetailTopicDiscussCommentListAdapter.ViewHolder target;

    /**
     * Every lookup uses a findRequired variant. A row layout that lacks one of these ids, or holds
     * a view of another class, fails here with an exception naming the field from the description
     * string, rather than leaving the field null.
     */
    public DetailTopicDiscussCommentListAdapter$ViewHolder_ViewBinding(DetailTopicDiscussCommentListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
        target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
        // Plain View lookup with no cast, because the divider is only shown or hidden.
        target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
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
        target.imgDiscussCommentGuanFang = Utils.findRequiredViewAsType(source, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'", ImageView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
        target.one_pic = Utils.findRequiredViewAsType(source, R.id.one_pic, "field 'one_pic'", ImageView.class);
        // Declared as MyRecycelView; the adapter passes this view to setPicRecyclerView as a
        // RecyclerView.
        target.multi_pics = Utils.findRequiredViewAsType(source, R.id.multi_pics, "field 'multi_pics'", MyRecycelView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the field be cleared first while the holder fields are still reset
        // below.
        DetailTopicDiscussCommentListAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row views, so the holder needs
        // a new bind before it can be used again.
        target.commentListHeader = null;
        target.flCommentHead = null;
        target.commentHeadDivider = null;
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
        target.imgDiscussCommentGuanFang = null;
        target.delete = null;
        target.img_bj = null;
        target.one_pic = null;
        target.multi_pics = null;
    }
}
