/*
 * ButterKnife binding that finds the reply list by id in the source view and clears it again on
 * unbind.
 */
package com.evmeto.news.comment.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyListView;

public class ReplyCommentView_ViewBinding implements Unbinder {
    private ReplyCommentView target;

    public ReplyCommentView_ViewBinding(ReplyCommentView target) {
        // With a single argument, the target itself is the view searched for the list.
        this(target, target);
    }

    public ReplyCommentView_ViewBinding(ReplyCommentView target, View source) {
        this.target = target;

        target.replyCommentList = Utils.findRequiredViewAsType(source, R.id.reply_comment_list, "field 'replyCommentList'", MyListView.class);
    }

    @Override
    public void unbind() {
        ReplyCommentView target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.replyCommentList = null;
    }
}
