/*
 * Extends BaseView with callbacks for an uploaded video's URL string and a long upload progress
 * value.
 */
package com.evmeto.news.activites.view;

import com.evmeto.news.welcome.view.base.BaseView;

public interface ActivitesSubmitView extends BaseView{

    void uploadOssVideoGetUrl(String videoUrl);
    void onUploadVideoProgress(long progress);
}
