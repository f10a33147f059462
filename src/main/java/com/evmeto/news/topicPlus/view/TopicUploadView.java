/*
 * A single callback telling a view that an upload succeeded.
 */
package com.evmeto.news.topicPlus.view;

public interface TopicUploadView {

    /**
     * 上传成功
     */
    void onUploadSuccess();
}
