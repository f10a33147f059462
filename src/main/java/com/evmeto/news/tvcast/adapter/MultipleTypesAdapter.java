/*
 * Banner adapter that shows each column page as a video holder. It reuses or creates a
 * NewAliyunVodPlayerView inside the holder's player_layout and configures its source with autoplay
 * off. Bound holders are kept in mVHMap, keyed by page position. getViewHolderItem uses that map
 * to relabel pages, marking the given position as playing and the others as paused.
 */
package com.evmeto.news.tvcast.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravizo.model.newplayer.NewAliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MultipleTypesAdapter extends BannerAdapter<ColumnClassifyResponse.ColumnsBean, RecyclerView.ViewHolder> {
    /**
     * Maps page position to holder. append with a key that already exists replaces the entry, so
     * each position keeps its most recent holder.
     */
    private SparseArray<RecyclerView.ViewHolder> mVHMap = new SparseArray<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Context context;

    public MultipleTypesAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only view type 0 exists, so every page uses the video layout.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // default falls through to case 0, so any view type yields a video holder.
        switch (viewType) {
            default:
            case 0:
                return new TvVideoHolder(BannerUtils.getView(parent, R.layout.tvcast_banner_video_layout));

        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ColumnClassifyResponse.ColumnsBean data, final int position, int size) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0:
                TvVideoHolder videoHolder = (TvVideoHolder) holder;
                mVHMap.append(position, videoHolder);
                videoHolder.video_layout.setText("啊啊啊啊啊："+position);
                //播放器
                NewAliyunVodPlayerView newAliyunVodPlayerView = findPlayer(videoHolder.player_layout);
                if (newAliyunVodPlayerView == null) {
                    newAliyunVodPlayerView = new NewAliyunVodPlayerView(context);
                }
                newAliyunVodPlayerView.setKeepScreenOn(true);
                // Only page 0 gets a video address; every other page gets an empty uri.
                setPlaySource(position,
                        newAliyunVodPlayerView,position==0 ? "https://media.example/video/sample.mp4" : "",
                        "title");
                // The player is added only when it is not already attached, which covers the case
                // where findPlayer returned one.
                if (newAliyunVodPlayerView.getParent() == null) {
                    videoHolder.player_layout.addView(newAliyunVodPlayerView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first child that is a player, or null if there is none.
     */
    private NewAliyunVodPlayerView findPlayer(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof NewAliyunVodPlayerView) {
                return (NewAliyunVodPlayerView) layout.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * initBravizo runs first to stop audio and turn autoplay off. When the player has a config, it
     * sets a 30 s timeout (30 * 1000 ms) and 5 retries, then hands over the titled source. With a
     * null config, no source is applied.
     */
    public void setPlaySource(int position, NewAliyunVodPlayerView player, String video_url, String title) {
        initBravizo(position, player);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        if (player != null) {
            PlayerConfig mPlayerConfig = player.getPlayerConfig();
            if (mPlayerConfig != null) {
                //网络超时时间
                mPlayerConfig.mNetworkTimeout = 30 * 1000;
                //超时重试次数
                mPlayerConfig.mNetworkRetryCount = 5;
                player.setPlayerConfig(mPlayerConfig);
                urlSource.setTitle(title);
                player.setLocalSource(urlSource);
            }
        }
    }

    private void initBravizo(int position, NewAliyunVodPlayerView player) {
        // Stops all audio media before the video player is prepared.
        AudioPlayerManager.destoryAllAudioMedia(false);
        player.setKeepScreenOn(true);
        player.setAutoPlay(false);
    }

    public SparseArray<RecyclerView.ViewHolder> getVHMap() {
        return mVHMap;
    }

    /**
     * The loop passes i as the SparseArray key, so it reaches holders stored under keys 0 to
     * size-1. With keys 0, 1 and 2 and position 1, holder 1 reads "播放：1" and the others read "暂停0"
     * and "暂停2".
     */
    public void getViewHolderItem(int position){
        if(mVHMap != null){
            for (int i=0; i<getVHMap().size(); i++){
                RecyclerView.ViewHolder vh = getVHMap().get(i);
                if(vh instanceof TvVideoHolder){
                    TvVideoHolder videoHolder = (TvVideoHolder) vh;
                    TextView video_layout = videoHolder.video_layout;
                    if(position == i){
                        video_layout.setText("播放："+i);
                    }else{
                        video_layout.setText("暂停"+i);
                    }
                }
            }
        }
    }
}
