/*
 * Callback through which the presenter delivers a page of the user's questions to
 * MyAskBarQuestionListFragment.
 */
package com.evmeto.news.askbarPlus.view;

import com.evmeto.news.askbarPlus.bean.MyAskBarQuestionBean;

import java.util.List;

public interface MyAskBarQuestionView {
    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList);
}
