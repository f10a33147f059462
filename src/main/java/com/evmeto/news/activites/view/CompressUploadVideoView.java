/*
 * Declares the same two video-upload callbacks as ActivitesSubmitView, also on top of BaseView.
 */
package com.evmeto.news.activites.view;

import com.evmeto.news.welcome.view.base.BaseView;

public interface CompressUploadVideoView extends BaseView{
    void uploadOssVideoGetUrl(String videoUrl);
    void onUploadVideoProgress(long progress);
}
