package com.evmeto.news.topicPlus.view;

/**
 * 详情话题讨论评论
 */
public interface DetailTopicDiscussCommitView {

    /**
     * 提交话题讨论评论成功
     */
    void commitTopicDiscussSucess();

}
