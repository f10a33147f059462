package com.evmeto.news.home.ui.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.home.ui.newsFragments.NewsColumnRvListFragment;
import com.evmeto.news.subscribe.adapter.SubExpGridAdapterK;
import com.evmeto.news.util.PlayerTimeStatisticsUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapterK.onItemSelectListener {

    private RecyclerView mRecyclerview;
    private LinearLayoutManager layoutManager;
    private NewsColumnRvListFragment newsColumnRvListFragment;
    private AliyunVodPlayerView ali_player_small_windows;
    private ViewHolderBig lastPlayerViewHolder;
    private ViewHolderNomal lastViewholder;
    private volatile int mPos;
    private int curPlayingIndex;
    public boolean isAutoPlay;
    public PlayerTimeStatisticsUtils playerTimeStatisticsUtils;


    /**
     * 视频播放打点上报，发布时间解析失败时不上报
     */
    private void mediaEvent(String event, String create_time, String newstitle, String newsID, String newsVideoImg) {
        // Any exception, including a publish time that does not parse as yyyy-MM-dd HH:mm:ss or an
        // id that is not numeric, drops this report.
        try {
            if (getBraviZo() != null) {
                MediaInfo mediaInfo = getBraviZo().getCurrentMediaInfo();
                int totalDuration = 0;
                if (mediaInfo != null) {
                    totalDuration = mediaInfo.getDuration();
                }
                // An empty id is reported as "0".
                if (StringUtils.isEmpty(newsID)) {
                    newsID = "0";
                }
                playerTimeStatisticsUtils.setNewsID(Integer.valueOf(newsID));

                if (playerTimeStatisticsUtils != null && ("play".equals(event) || "pause".equals(event)
                        || "ended".equals(event))) {
                    // Only the first non-zero duration is kept, so later events in the same
                    // playback do not change it.
                    if (playerTimeStatisticsUtils.totalDuration == 0) {
                        playerTimeStatisticsUtils.totalDuration = totalDuration;
                    }
                    // After "ended" the marked position restarts at 0.
                    if ("ended".equals(event)){
                        playerTimeStatisticsUtils.lastMarkDuration=0;
                    }
                }

                String url = "";
                if (getBraviZo().mAliyunLocalSource != null) {
                    url = getBraviZo().mAliyunLocalSource.getUri();
                }

                String ext = "mp4";
                // The text after the last dot becomes the extension, e.g. v/clip.m3u8 gives
                // "m3u8".
                String[] s1 = url.split("\\.");
                if (s1.length > 0) {
                    ext = s1[s1.length - 1];
                }

                String bizdttm = "";
                if (!StringUtils.isEmpty(create_time)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Epoch milliseconds, read in the device's default time zone.
                    bizdttm = sdf.parse(create_time).getTime() + "";
                }

                // Position and duration are in milliseconds and are floored to whole seconds, e.g.
                // 12345 gives "12".
                DataAnalysisService.getInstance().MediaPlayDateAnalyEvent("video",
                        newstitle, newsID, url, ext,
                        newsVideoImg, bizdttm, event
                        , (int) Math.floor(getBraviZo().mCurrentPosition * 0.001) + ""
                        , (int) Math.floor(totalDuration * 0.001) + "");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a new URL into the player, tells the fragment which position plays, and posts a play
     * event.
     */
    public void setPlaySource(final AliyunVodPlayerView bravizo, String path, String name) {
        if (bravizo == null) {
            return;
        }

        // The old picture and controls are hidden before the new source loads.
        if (bravizo != null && bravizo.getPlayerView() != null && bravizo.getmControlView() != null) {
            bravizo.getPlayerView().setVisibility(View.GONE);
            bravizo.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        // 设置视频数据源地址。
        urlSource.setUri(path);

        PlayerConfig config = bravizo.getPlayerConfig();

        if (config != null) {
            // 5000 ms timeout with one retry.
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            bravizo.setPlayerConfig(config);
        }

        urlSource.setTitle(name);
        bravizo.setLocalSource(urlSource, false);

        if (newsColumnRvListFragment != null) {
            newsColumnRvListFragment.changeIsLooper(true);
            newsColumnRvListFragment.setPlayPosition(mPos);
        }

        // With autoplay, keeps the last visible holder only if it is a ViewHolderNomal; otherwise
        // the earlier one stays.
        if (isAutoPlay) {
            View lastVisibiltyView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
            if (lastVisibiltyView != null) {
                RecyclerView.ViewHolder lastViewHolder = mRecyclerview.getChildViewHolder(lastVisibiltyView);
                if (lastViewHolder instanceof ViewHolderNomal) {
                    lastViewholder = (ViewHolderNomal) lastViewHolder;
                }
            } else {
                Loger.d("视频列表", "获取最后一个可见view时，为空=====");
            }
        }

        MessageEvent.VideoPlayMessageEvent videoPlayMessageEvent = new MessageEvent.VideoPlayMessageEvent(true, "");
        EventBus.getDefault().post(videoPlayMessageEvent);
    }

    /**
     * Same as setPlaySource, but without notifying the fragment, caching a holder or posting the
     * event.
     */
    public void setPlaySource2(final AliyunVodPlayerView bravizo, String path, String name) {
        if (bravizo == null) {
            return;
        }

        if (bravizo != null && bravizo.getPlayerView() != null && bravizo.getmControlView() != null) {
            bravizo.getPlayerView().setVisibility(View.GONE);
            bravizo.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        // 设置视频数据源地址。
        urlSource.setUri(path);

        PlayerConfig config = bravizo.getPlayerConfig();

        if (config != null) {
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            bravizo.setPlayerConfig(config);
        }

        urlSource.setTitle(name);
        bravizo.setLocalSource(urlSource, false);
    }

    public int getCurPlayingIndex() {
        return curPlayingIndex;
    }

    /**
     * Restores the cover of the last playing item and releases the small player. Both references
     * are nulled, so a second call does nothing. With no last holder, the small player is left as
     * it is.
     */
    public void stopLastPlayer() {
        if (lastPlayerViewHolder != null) {
            lastPlayerViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            lastPlayerViewHolder.player_layout.setVisibility(View.GONE);
            lastPlayerViewHolder.player_layout.setBackgroundColor(Color.BLACK);
            lastPlayerViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            lastPlayerViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (ali_player_small_windows != null) {
                if (ali_player_small_windows.getPlayerView() != null) {
                    ali_player_small_windows.getPlayerView().setVisibility(View.GONE);
                }
                ali_player_small_windows.onDestroy();
                ali_player_small_windows = null;
            }
            lastPlayerViewHolder = null;
        }
    }


    public boolean bravizoSmallWindowsIsPlaying() {
        // Returns false once stopLastPlayer has released the player.
        if (ali_player_small_windows != null) {
            return ali_player_small_windows.isPlaying();
        }
        return false;
    }

}
