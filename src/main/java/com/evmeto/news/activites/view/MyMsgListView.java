/*
 * Extends BaseView with callbacks that pass MsgListBean lists through getNewData and getNextData,
 * plus a showCloseApp call.
 */
package com.evmeto.news.activites.view;

import com.evmeto.news.activites.bean.MsgListBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface MyMsgListView extends BaseView{

    void getNextData(ArrayList<MsgListBean> tempArray);

    void getNewData(ArrayList<MsgListBean> msgListBeen);

    void showCloseApp();
}
