/*
 * Opens the article currently shown in a recommended-comments flipper. The flipper's displayed
 * child index selects the matching entry in the comments list. That entry's fields are copied as
 * strings into a map, which the adapter records as the current article along with the row
 * position. The adapter's item-click path then opens the detail.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.bean.RecCommentsBean;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;

import java.util.HashMap;
import java.util.List;

// 推荐评论点击，打开当前显示的稿件详情
class RecCommentsClickListener implements View.OnClickListener{
    final SubAdapter subAdapter;
    final List commentsList;
    final SubAdapter.ViewHolderRecComments viewHolder;
    final int position;
    RecCommentsClickListener(SubAdapter subAdapter, List commentsList, SubAdapter.ViewHolderRecComments viewHolder, int position){
        this.subAdapter = subAdapter;
        this.commentsList = commentsList;
        this.viewHolder = viewHolder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // A null or empty list makes the tap do nothing.
        if (commentsList == null || commentsList.size() <= 0) return;
        // The child index is used directly as a list index, so the flipper's children must follow
        // the list's order.
        int currId = viewHolder.rec_comments_flipper_1.getDisplayedChild();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("fileID", "" + ((RecCommentsBean) commentsList.get(currId)).getFileID());
        hashMap.put("title", "" + ((RecCommentsBean) commentsList.get(currId)).getTitle());
        hashMap.put("countPraise", "" + ((RecCommentsBean) commentsList.get(currId)).getCountPraise());
        hashMap.put("articleType", "" + ((RecCommentsBean) commentsList.get(currId)).getArticleType());
        hashMap.put("discussClosed", "" + ((RecCommentsBean) commentsList.get(currId)).getDiscussClosed());
        hashMap.put("content", "" + ((RecCommentsBean) commentsList.get(currId)).getContent());
        hashMap.put("column_id", "" + ((RecCommentsBean) commentsList.get(currId)).getColumnID());

        // Stored before itemClick, so the adapter already knows the article and row when the
        // detail opens.
        subAdapter.setCurArticleHashMap(hashMap);
        //设置当前详情点新闻时，所处的位置
        subAdapter.setCurArticlePosition(position);

        // Static flag, set before the detail opens, that marks the next screen as reached by a
        // news-detail click.
        NewsViewPagerFragment.isClickNewDetail = true;

        subAdapter.itemClick(null, hashMap);
    }
}
