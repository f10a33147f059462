/*
 * Callbacks through which a list screen receives articles, a fresh or following batch each with an
 * extra string, plus a close-app request.
 */
package com.evmeto.news.creation.views;

import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface CreationListView extends BaseView {
    void getNewData(ArrayList<AudioArticleBean> articlesBeanArrayList, String redmineInJson);

    void getNextData(ArrayList<AudioArticleBean> articlesBeanArrayList, String redmineInJson);

    void showCloseApp();
}
