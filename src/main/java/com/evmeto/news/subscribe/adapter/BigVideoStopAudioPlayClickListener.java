/*
 * Follows the same click flow as the init-player listener. After stopping the previous player, it
 * also destroys the media held by AudioMp3Manager, AudioContentManager and AudioPlayerManager
 * before starting this row's video, and it does not call initBraviZo. The row becomes the current
 * playing index and the return-home MonitorTimer is reset when enabled. Unread items of logged-in
 * users commit a JiFen behavior.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;

class BigVideoStopAudioPlayClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final int finalPosition;
    final int fileID;
    final String finalVideoUrl;
    final String finalContentUrl;
    final SubAdapter.ViewHolderBig finalViewHolderBig;
    final String finalTitle;
    /**
     * finalNewsID2 reaches setPlaySource through the content callback; finalNewsID is used when
     * the video URL is known directly.
     */
    final String finalNewsID2;
    final String finalNewsID;

    BigVideoStopAudioPlayClickListener(final SubAdapter subAdapter, int finalPosition, int fileID, final String finalVideoUrl, String finalContentUrl, final SubAdapter.ViewHolderBig finalViewHolderBig, String finalTitle, String finalNewsID2, final String finalNewsID) {
        this.subAdapter = subAdapter;
        this.finalPosition = finalPosition;
        this.fileID = fileID;
        this.finalVideoUrl = finalVideoUrl;
        this.finalContentUrl = finalContentUrl;
        this.finalViewHolderBig = finalViewHolderBig;
        this.finalTitle = finalTitle;
        this.finalNewsID2 = finalNewsID2;
        this.finalNewsID = finalNewsID;
    }

    @Override
    public void onClick(View v) {
        subAdapter.curPlayingIndex = finalPosition;
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.CLOSE_FLAG = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).reset();
        }
        // The JiFen commit needs a logged-in user, an item not yet marked read for fileID, and a
        // non-null account.
        if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isRead(subAdapter.mContext, fileID)) {
            Account account = subAdapter.getAccountInfo();
            if (account != null) {
                JifenBehaviorService.getInstance().CommitJiFenUserBehavior("5", fileID + "");
            }
        }

        // The previous player and all three audio managers are torn down before a new source is
        // set, so this row's video starts only after existing audio media has been destroyed.
        subAdapter.stopLastPlayer();
        AudioMp3Manager.destoryAllAudioMedia(false, false);
        AudioContentManager.destoryAllAudioMedia(false, false);
        AudioPlayerManager.destoryAllAudioMedia(false);

        // When only a content URL is known, BigVideoStopAudioPlayContentCallback fetches the video
        // URL asynchronously; otherwise the anchors point at this row and playback begins
        // immediately.
        if (StringUtils.isBlank(finalVideoUrl) && !StringUtils.isBlank(finalContentUrl)) {
            BaseService.getInstance().simpleGetRequest(finalContentUrl, new BigVideoStopAudioPlayContentCallback(this));
        } else {
            subAdapter.anChorView = finalViewHolderBig.newsItemBigTopView;
            subAdapter.TopAnChorView = finalViewHolderBig.news_item_big_top_view2;
            subAdapter.setPlaySource(finalVideoUrl, finalTitle, finalViewHolderBig, subAdapter.thisMap.get("publishTime"), finalNewsID, subAdapter.thisMap.get("pic1"), subAdapter.thisMap.get("sharePic"));
        }
    }
}
