/*
 * Callback contract a presenter uses to report whether submitting a comment succeeded.
 */
package com.evmeto.news.comment.view;

import com.evmeto.news.welcome.view.base.BaseView;

/**
 * 描述：  提交评论视图View接口
 */
public interface CommitCommentView extends BaseView {

    void isCommitCommentSucess(String postID, boolean isComment, int failcode);
}
