package com.evmeto.news.baoliao.view;

import com.evmeto.news.welcome.view.base.BaseView;

/**
 * 爆料内容列表回调接口
 */
public interface BaoliaoListView extends BaseView {
    /**
     * 提交爆料结果回调
     */
    public void submitBaoliaoResilt(String result);

}
