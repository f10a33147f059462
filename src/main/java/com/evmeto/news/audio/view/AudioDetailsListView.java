/*
 * Callbacks that hand a view lists of ColumnBean.ListBean items, a single ColumnBean, or a
 * close-app request, on top of BaseView.
 */
package com.evmeto.news.audio.view;

import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface AudioDetailsListView extends BaseView {

    void showCloseApp();

    void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> beans);

    void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> beans);

    void getColumnsDetailsData(AudioColumnsBean.ColumnBean columnBean);

}
