/*
 * Starts playback of a large-format video item when it is tapped. Each tap records the row as
 * playing and resets the return-home monitor timer when that setting is on. It commits a points
 * behavior for a logged-in user on an item not yet marked read, and stops the previous player. A
 * non-blank videoUrl goes straight to the adapter's setPlaySource. With only a contentUrl, the
 * page is fetched and BigVideoPlayContentCallback, which reads this listener's fields, finishes
 * the same setup later. A play event is also sent to news analytics when configuration enables it.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;

class BigVideoPlayClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    /**
     * Item id used for the read-status lookup, the points behavior and the analytics detail URL.
     */
    final int fileID;
    final String videoUrl;
    final String contentUrl;
    /**
     * Holder whose top views become the adapter's anchor views for the player; the content
     * callback reads it together with finalTitle and finalNewsID1.
     */
    final SubAdapter.ViewHolderBig finalViewHolderBig;
    final String finalTitle;
    final String finalNewsID1;

    BigVideoPlayClickListener(final SubAdapter adapter, final int finalPosition, final int fileID, final String videoUrl, final String contentUrl, final SubAdapter.ViewHolderBig finalViewHolderBig, final String finalTitle, final String finalNewsID1) {
        this.adapter = adapter;
        this.finalPosition = finalPosition;
        this.fileID = fileID;
        this.videoUrl = videoUrl;
        this.contentUrl = contentUrl;
        this.finalViewHolderBig = finalViewHolderBig;
        this.finalTitle = finalTitle;
        this.finalNewsID1 = finalNewsID1;
    }

    /**
     * Adapter position that is stored as curPlayingIndex on every tap.
     */
    final int finalPosition;

    @Override
    public void onClick(View view) {
        // Recorded before the source is resolved, so it is already set when the address arrives
        // later on the contentUrl path.
        adapter.curPlayingIndex = finalPosition;
        // While return-home monitoring is enabled, every tap clears CLOSE_FLAG and resets the
        // shared MonitorTimer built with the configured return-home time.
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.CLOSE_FLAG = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().
                    configBean.FenceSetting.MonitorReturnHomePageTime, 1 * 1000).reset();
        }
        // Points are committed only when the user is logged in, ReadStatusHelper does not report
        // the item as read, and account info is available.
        if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isRead(adapter.mContext, fileID)) {
            Account account = adapter.getAccountInfo();
            if (account != null) {
                JifenBehaviorService.getInstance().CommitJiFenUserBehavior("5", fileID + "");
            }
        }

        //把之前的视频player停止
        adapter.stopLastPlayer();

        // The previous player has already been stopped before either branch, so the old video does
        // not keep running while the page request is pending. Only a blank videoUrl with a
        // non-blank contentUrl takes the request path; if both are blank, the else branch is
        // taken.
        if (StringUtils.isBlank(videoUrl) && !StringUtils.isBlank(contentUrl)) {
            String contentUrl1 = contentUrl;
            BaseService.getInstance().simpleGetRequest(contentUrl1, new BigVideoPlayContentCallback(this));
        } else {
            // The anchor views are set before setPlaySource. publishTime, pic1 and sharePic are
            // read from adapter.thisMap at tap time, not from values captured for this item.
            adapter.anChorView = finalViewHolderBig.newsItemBigTopView;
            adapter.TopAnChorView = finalViewHolderBig.news_item_big_top_view2;
            adapter.setPlaySource(videoUrl, finalTitle, finalViewHolderBig, adapter.thisMap.get("publishTime"),
                    finalNewsID1, adapter.thisMap.get("pic1"), adapter.thisMap.get("sharePic"));
        }

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            //新闻分析
            String userid = "";
            // userid stays empty unless the user is logged in and account info is available.
            Account account2 = adapter.getAccountInfo();
            if (ReaderApplication.getInstace().isLogins && account2 != null) {
                userid = String.valueOf(account2.getUid());
            }
            // Detail URL built from the header URL, the item id and the _zwbd suffix, then passed
            // to the analytics parameters together with the video URL.
            String url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + fileID + "_zwbd";
            NewsAnalyticsUtils newsAnalyticsUtils = NewsAnalyticsUtils.getInstance(adapter.mContext);
            newsAnalyticsUtils.setNewsVideoParames(userid, "", "",
                    "", fileID + "", StringUtils.isBlank(url) ? "" : url, ReaderApplication.getInstace().
                            configBean.OverallSetting.MaidianSDK.news_analytics_organization_id, videoUrl);
            newsAnalyticsUtils.playVideo();

        }
    }
}
