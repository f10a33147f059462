/*
 * Declares callbacks through which a question-and-answer detail screen receives its question list
 * and base info, the result of a follow action, and notice of a submitted answer.
 */
package com.evmeto.news.newsdetail.view;

import com.evmeto.news.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.welcome.view.base.BaseView;

/***
 * 分众问答详情的View层
 */

public interface DetailAskBarPlusView extends BaseView {
    void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse data);

    void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse data);

    void followResult(String follow, int i);

    void commitAnswerSucess();
}
