/*
 * Callback telling a screen whether an article submission succeeded, with a result string.
 */
package com.evmeto.news.creation.views;

import com.evmeto.news.welcome.view.base.BaseView;

public interface CreationPushView extends BaseView {


    void submitContributeArticleResult(boolean success, String result);
}
