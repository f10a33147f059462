/*
 * Callback delivering one question entry together with its detail bean to the screen showing that
 * question.
 */
package com.evmeto.news.askbarPlus.view;

import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.askbarPlus.bean.AskBarQuestionDetailBean;

public interface MyAskBarQuestionDetailView {
    void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity questBean, AskBarQuestionDetailBean askBarQuestionDetailBean);
}
