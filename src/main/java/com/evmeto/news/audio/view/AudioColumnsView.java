/*
 * Callbacks that hand a view lists of AudioColumnsBean.ColumnsBean, a whole AudioColumnsBean, or a
 * close-app request, on top of BaseView.
 */
package com.evmeto.news.audio.view;

import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface AudioColumnsView extends BaseView {
    void showCloseApp();

    void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> beans);

    void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> beans);

    void getColumnsDetailsData(AudioColumnsBean audioColumnsBean);

}
