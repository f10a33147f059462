/*
 * Declares callbacks delivering live detail data to a screen: the main live response, extra live
 * parameters, and real-time updates split into plain and refresh deliveries.
 */
package com.evmeto.news.newsdetail.view;

import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.model.LiveExtParamsBean;
import com.evmeto.news.welcome.view.base.BaseView;

/**
 * 直播详情View 纯文字/视频部落/视频详情
 */

public interface DetailLivingView extends BaseView {
    void getLivingData(LivingResponse data);

    void getLiveExtParamsData(LiveExtParamsBean data);
    void getLivingDataFromRealTime(LivingResponse data);
    void getLivingDataFromRealTimeRefresh(LivingResponse data);
}
