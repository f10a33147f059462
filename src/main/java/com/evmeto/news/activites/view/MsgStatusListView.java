/*
 * Extends BaseView with callbacks that deliver one MsgListBean, a list of String ids through
 * getUnReadIdList, and a showCloseApp call.
 */
package com.evmeto.news.activites.view;

import com.evmeto.news.activites.bean.MsgListBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface MsgStatusListView extends BaseView{

    void getMsgDetails(MsgListBean msgBean);

    void showCloseApp();

    void getUnReadIdList(ArrayList<String> list);
}
