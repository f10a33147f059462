/*
 * Starts playback of a big video row on click. It marks the row as the adapter's current playing
 * index and resets the return-home MonitorTimer when the fence setting enables it. For logged-in
 * users on unread items it commits a JiFen behavior, then stops the previous player and prepares
 * the item through initBraviZo. If only a content page URL is known,
 * BigVideoInitPlayerPlayContentCallback fetches the video URL, reading this listener's fields;
 * otherwise the given URL is played at once.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;

class BigVideoInitPlayerPlayClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final int finalPosition;
    final int fileID;
    final SubAdapter.ViewHolderBig finalViewHolderBig;
    final String finalTitle;
    final String finalNewsID;
    final String finalVideoUrl;
    final String finalContentUrl;
    /**
     * finalNewsID4 reaches setPlaySource only through the content callback, finalNewsID5 on the
     * direct path, and finalNewsID goes to initBraviZo.
     */
    final String finalNewsID4;
    final String finalNewsID5;

    BigVideoInitPlayerPlayClickListener(final SubAdapter subAdapter, int finalPosition, final int fileID, SubAdapter.ViewHolderBig finalViewHolderBig, String finalTitle, String finalNewsID, final String finalVideoUrl, String finalContentUrl, String finalNewsID4, String finalNewsID5) {
        this.subAdapter = subAdapter;
        this.finalPosition = finalPosition;
        this.fileID = fileID;
        this.finalViewHolderBig = finalViewHolderBig;
        this.finalTitle = finalTitle;
        this.finalNewsID = finalNewsID;
        this.finalVideoUrl = finalVideoUrl;
        this.finalContentUrl = finalContentUrl;
        this.finalNewsID4 = finalNewsID4;
        this.finalNewsID5 = finalNewsID5;
    }

    @Override
    public void onClick(View v) {
        // This is set first so the adapter knows which position owns the player that is about to
        // start.
        subAdapter.curPlayingIndex = finalPosition;
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.CLOSE_FLAG = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).reset();
        }
        // The behavior is committed only for a logged-in user, an item not yet read for fileID,
        // and a non-null account, with fileID sent as its decimal string.
        if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isRead(subAdapter.mContext, fileID)) {//在首页直接播放音，视频，要给积分
            Account account = subAdapter.getAccountInfo();
            if (account != null) {
                JifenBehaviorService.getInstance().CommitJiFenUserBehavior("5", fileID + "");
            }
        }
        // Only stopLastPlayer runs here. Unlike BigVideoStopAudioPlayClickListener, the audio
        // managers are not torn down.
        subAdapter.stopLastPlayer();
        subAdapter.initBraviZo(finalViewHolderBig, finalTitle, subAdapter.thisMap.get("publishTime"), finalNewsID, subAdapter.thisMap.get("pic1"), subAdapter.thisMap.get("sharePic"), subAdapter.thisMap.get("abstract"));
        // A blank video URL with a non-blank content URL means the real URL must be read from the
        // content page asynchronously, and the callback then sets the anchor views itself.
        if (StringUtils.isBlank(finalVideoUrl) && !StringUtils.isBlank(finalContentUrl)) {
            BaseService.getInstance().simpleGetRequest(finalContentUrl, new BigVideoInitPlayerPlayContentCallback(this));
        } else {
            // Both anchor views point at this row's top views before setPlaySource is called; the
            // callback path does the same.
            subAdapter.anChorView = finalViewHolderBig.newsItemBigTopView;
            subAdapter.TopAnChorView = finalViewHolderBig.news_item_big_top_view2;
            subAdapter.setPlaySource(finalVideoUrl, finalTitle, finalViewHolderBig, subAdapter.thisMap.get("publishTime"), finalNewsID5, subAdapter.thisMap.get("pic1"), subAdapter.thisMap.get("sharePic"));
        }
    }
}
