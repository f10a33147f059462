/*
 * View callback that receives a column's collect state as a boolean.
 */
package com.evmeto.news.audio.view;

import com.evmeto.news.welcome.view.base.BaseView;

public interface AudioEventView extends BaseView {
    void addColumnStatEvent(boolean isCollect);

}
