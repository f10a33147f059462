/*
 * Declares two callbacks that hand a topic list screen its article and topic data as string maps.
 */
package com.evmeto.news.newsdetail.view;

import com.evmeto.news.welcome.view.base.BaseView;

import java.util.HashMap;

/**
 * 专题列表View 包含普通专题/视频部落
 */
public interface DetailSpecialView extends BaseView {
    void getArticle(HashMap<String, String> newsContent);

    void getSpecialData(HashMap<String, String> newsContent);
}
