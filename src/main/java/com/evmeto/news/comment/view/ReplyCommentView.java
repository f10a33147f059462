/*
 * A LinearLayout that inflates a list layout into itself and shows reply comments through a
 * ReplyCommentAdapter. The constructor inflates the layout, binds the list field, then attaches
 * the adapter, and setReplyData later swaps the list the adapter renders.
 */
package com.evmeto.news.comment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.news.R;
import com.evmeto.news.comment.adapter.ReplyCommentAdapter;
import com.evmeto.news.comment.bean.Comment;
import com.evmeto.news.widget.MyListView;

import java.util.ArrayList;

/**
 * 描述：    回复评论视图类
 */
public class ReplyCommentView extends LinearLayout {
    /**
     * Filled by ButterKnife.bind in initLayoutInfo and null until then.
     */
    @BindView(R.id.reply_comment_list)
    MyListView replyCommentList;
    private View view;
    private ReplyCommentAdapter replyCommentAdapter;
    private ArrayList<Comment> mCommentData = new ArrayList<>();

    public ReplyCommentView(Context context, String fromWhere)
    {
        super(context);
        initLayoutInfo(context, fromWhere);
    }

    private void initLayoutInfo(Context context, String fromWhere)
    {
        view = LayoutInflater.from(context).inflate(R.layout.reply_comment_list, this);
        ButterKnife.bind(this);
        // The adapter starts on the empty mCommentData list, so nothing shows until setReplyData
        // runs.
        replyCommentAdapter = new ReplyCommentAdapter(context, mCommentData, fromWhere);
        replyCommentList.setAdapter(replyCommentAdapter);
    }

    /**
     * 设置回复评论数据
     */
    public void setReplyData(ArrayList<Comment> replyComment)
    {
        // The caller's list is kept by reference here, with no copy in this method.
        mCommentData = replyComment;
        replyCommentAdapter.setData(mCommentData);
    }
}
