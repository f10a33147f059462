package com.evmeto.news.newsdetail;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.newsdetail.adapter.ChannelAdapter;
import com.evmeto.news.newsdetail.adapter.ChannelBottomAdapter;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.model.LiveExtParamsBean;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Detail screen for a live item. getLiveExtParamsData merges each refreshed live description into
 * liveStreamArray and drives the player, the header and the line lists.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK, DetailLivingView {
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView channelBottomRecyclerView;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;


    /**
     * These are the lines shown in the line lists, and selectChannel indexes this list. A refresh
     * either rebuilds it or replaces it with a new ArrayList of the same items.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    LivingResponse.MainEntity.liveStreamArray liveStream;
    String liveLineStyle;

    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;

    View inflate;
    Timer mTimer;
    TimerTask mNewdataTask;
    ChannelAdapter channelAdapter;
    ChannelBottomAdapter channelBottomAdapter;
    /**
     * A value of 1 makes each source change swap the control view for inflate first.
     */
    int zoomState = 0;
    /**
     * When true, the bottom line list and its adapter are used; when false, the top list is used.
     */
    boolean isBootomLive = true;
    boolean isVideoLive = false;
    boolean isDelete = false;
    /**
     * Together with isEnd, this holds the selected line's state: status 4 sets it, 3 sets isEnd,
     * and 2 clears both.
     */
    boolean isPauseChange = false;
    boolean isEnd = false;
    private String liveVideoUrl = "";
    private LivingResponseEvent livingResponseEventF = null;
    boolean isFull = false;
    boolean isLineError = false;
    /**
     * Index of the line being played in liveStreamArray. It is reset to 0 when the header is
     * rebuilt or lines are removed.
     */
    int selectChannel = 0;
    /**
     * Set when the header was built on the photo-live path. A later started stream uses it to
     * rebuild the header once.
     */
    private boolean lastIsPicLiving = false;
    /**
     * Set when a refresh finds the stream disabled. A later enabled refresh then clears the stored
     * lines.
     */
    private boolean lastIsLivingPause = false;

    private String topImgType; //头部图片的类型
    private AliyunVodPlayerView ali_player;
    private int isPlayBack;

    /**
     * Set true when a refresh finds the stream disabled.
     */
    private boolean isRefreshData;
    private boolean isFromFragmentRefresh;

    /**
     * Merges one refreshed live description into the screen. Photo-live and line-less data rebuild
     * the header and return. A stream that has not started returns. A disabled stream pauses and
     * returns. Otherwise the refreshed lines are compared with the stored ones at the same
     * positions. When anything differs, they are updated for an equal, smaller or larger count,
     * and the selected line's state then decides whether to pause, play its playback URL or play
     * its live URL.
     */
    @Override
    public void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean) {

        if (liveExtParamsBean != null) {
            if (liveExtParamsBean.liveStream != null) {
                isPlayBack = liveExtParamsBean.liveStream.isPlayBack;
            }

            // An empty message on a stream that is not photo live selects header image type "2".
            if (StringUtils.isEmpty(liveExtParamsBean.msg) && !(liveExtParamsBean.liveStream.isPhotoLive == 1)) {
                topImgType = "2";
            }

            LivingResponse.MainEntity.LiveStream livingStream = null;
            ArrayList<LivingResponse.MainEntity.liveStreamArray> liveLineList = null;
            // This covers a photo-live stream, a non-photo stream with isPlayBack 0, and a stream
            // with no lines. In each case the header is rebuilt from this data, the selection
            // resets to 0 and the method returns before the line comparison. liveStream must be
            // non-null for any of these to hold.
            if ((liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStream.isPhotoLive == 1) ||
                    (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStream.isPhotoLive == 0 &&
                            liveExtParamsBean.liveStream.isPlayBack == 0) ||
                    (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStreamArray == null) ||
                    (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStreamArray.size() == 0)
            ) {
                lastIsPicLiving = true;
                livingStream = new LivingResponse.MainEntity.LiveStream();
                livingStream.rtmpUrl = liveExtParamsBean.liveStream.getRtmpUrl();
                livingStream.hlsUrl = liveExtParamsBean.liveStream.getHlsUrl();
                livingStream.playbackUrl = liveExtParamsBean.liveStream.getPlaybackUrl();
                livingStream.streamID = liveExtParamsBean.liveStream.getStreamID();
                livingStream.title = liveExtParamsBean.liveStream.getTitle();
                livingStream.disabled = liveExtParamsBean.liveStream.isDisabled();
                livingStream.pushUrl = liveExtParamsBean.liveStream.getPushUrl();
                livingStream.liveLineImage = liveExtParamsBean.liveStream.getLiveLineImage();
                // livingResponseEventF starts as null and is written here without a check, so it
                // must be assigned before the first refresh arrives.
                livingResponseEventF.liveStream = livingStream;
                liveLineList = new ArrayList<>();
                // The null check sits in the loop condition, so a null line list leaves
                // liveLineList empty.
                for (int x = 0; liveExtParamsBean.liveStreamArray != null && x < liveExtParamsBean.liveStreamArray.size(); x++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamArray = new LivingResponse.MainEntity.liveStreamArray();
                    liveStreamArray.liveLineID = liveExtParamsBean.liveStreamArray.get(x).getLiveLineID();
                    liveStreamArray.liveLineSort = liveExtParamsBean.liveStreamArray.get(x).getLiveLineSort();
                    liveStreamArray.liveLineName = liveExtParamsBean.liveStreamArray.get(x).getLiveLineName();
                    liveStreamArray.playStatus = liveExtParamsBean.liveStreamArray.get(x).getPlayStatus();
                    liveStreamArray.rtmpUrl = liveExtParamsBean.liveStreamArray.get(x).getRtmpUrl();
                    liveStreamArray.hlsUrl = liveExtParamsBean.liveStreamArray.get(x).getHlsUrl();
                    liveStreamArray.playbackUrl = liveExtParamsBean.liveStreamArray.get(x).getPlaybackUrl();
                    liveStreamArray.converts = liveExtParamsBean.liveStreamArray.get(x).getConverts();
                    liveStreamArray.defaultConvert = liveExtParamsBean.liveStreamArray.get(x).getDefaultConvert();
                    liveStreamArray.liveLineStatus = liveExtParamsBean.liveStreamArray.get(x).getLiveLineStatus();
                    liveStreamArray.disabled = liveExtParamsBean.liveStreamArray.get(x).isDisabled();
                    liveStreamArray.liveLineImage = liveExtParamsBean.liveStreamArray.get(x).getLiveLineImage();
                    liveLineList.add(liveStreamArray);
                }
                // Lines are kept only when the list is non-empty, the stream is not photo live and
                // its line status is not 1. Otherwise the stored line list becomes empty.
                if ((liveExtParamsBean.liveStreamArray != null && liveExtParamsBean.liveStreamArray.size() != 0) && (liveExtParamsBean.liveStream.isPhotoLive != 1 && liveExtParamsBean.liveStream.getLiveLineStatus() != 1)) {
                    livingResponseEventF.liveStreamArray = liveLineList;
                } else {
                    livingResponseEventF.liveStreamArray = new ArrayList<>();
                }
                // The stored list is refilled with the same items the event now holds.
                this.liveStreamArray.clear();
                if (livingResponseEventF.liveStreamArray != null) {
                    this.liveStreamArray.addAll(livingResponseEventF.liveStreamArray);
                }

                setHeaderInfo(livingResponseEventF);
                selectChannel = 0;
                return;
            } else if (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStream.isStartLive == 0) {
                topImgType = "2";
                return;
            } else {
                // Reached only for a started stream that the first branch did not cover. The
                // header is rebuilt only when the previous refresh took the photo-live path, and
                // execution continues to the comparison either way.
                if (lastIsPicLiving && (liveExtParamsBean.liveStream != null && liveExtParamsBean.liveStream.isStartLive == 1)) {
                    livingStream = new LivingResponse.MainEntity.LiveStream();
                    livingStream.rtmpUrl = liveExtParamsBean.liveStream.getRtmpUrl();
                    livingStream.hlsUrl = liveExtParamsBean.liveStream.getHlsUrl();
                    livingStream.playbackUrl = liveExtParamsBean.liveStream.getPlaybackUrl();
                    livingStream.streamID = liveExtParamsBean.liveStream.getStreamID();
                    livingStream.title = liveExtParamsBean.liveStream.getTitle();
                    livingStream.disabled = liveExtParamsBean.liveStream.isDisabled();
                    livingStream.pushUrl = liveExtParamsBean.liveStream.getPushUrl();
                    livingStream.liveLineImage = liveExtParamsBean.liveStream.getLiveLineImage();
                    livingResponseEventF.liveStream = livingStream;

                    liveLineList = new ArrayList<>();
                    for (int x = 0; x < liveExtParamsBean.liveStreamArray.size(); x++) {
                        LivingResponse.MainEntity.liveStreamArray liveStreamArray = new LivingResponse.MainEntity.liveStreamArray();
                        liveStreamArray.liveLineID = liveExtParamsBean.liveStreamArray.get(x).getLiveLineID();
                        liveStreamArray.liveLineSort = liveExtParamsBean.liveStreamArray.get(x).getLiveLineSort();
                        liveStreamArray.liveLineName = liveExtParamsBean.liveStreamArray.get(x).getLiveLineName();
                        liveStreamArray.playStatus = liveExtParamsBean.liveStreamArray.get(x).getPlayStatus();
                        liveStreamArray.rtmpUrl = liveExtParamsBean.liveStreamArray.get(x).getRtmpUrl();
                        liveStreamArray.hlsUrl = liveExtParamsBean.liveStreamArray.get(x).getHlsUrl();
                        liveStreamArray.playbackUrl = liveExtParamsBean.liveStreamArray.get(x).getPlaybackUrl();
                        liveStreamArray.converts = liveExtParamsBean.liveStreamArray.get(x).getConverts();
                        liveStreamArray.defaultConvert = liveExtParamsBean.liveStreamArray.get(x).getDefaultConvert();
                        liveStreamArray.liveLineStatus = liveExtParamsBean.liveStreamArray.get(x).getLiveLineStatus();
                        liveStreamArray.disabled = liveExtParamsBean.liveStreamArray.get(x).isDisabled();
                        liveStreamArray.liveLineImage = liveExtParamsBean.liveStreamArray.get(x).getLiveLineImage();
                        liveLineList.add(liveStreamArray);
                    }
                    if ((liveExtParamsBean.liveStreamArray != null && liveExtParamsBean.liveStreamArray.size() != 0) && (liveExtParamsBean.liveStream.isPhotoLive != 1 && liveExtParamsBean.liveStream.getLiveLineStatus() != 1)) {
                        livingResponseEventF.liveStreamArray = liveLineList;
                    } else {
                        livingResponseEventF.liveStreamArray = new ArrayList<>();
                    }
                    this.liveStreamArray.clear();
                    if (livingResponseEventF.liveStreamArray != null) {
                        this.liveStreamArray.addAll(livingResponseEventF.liveStreamArray);
                    }

                    setHeaderInfo(livingResponseEventF);
                    selectChannel = 0;
                    // Set only on this switch from the photo-live path to a started video stream.
                    isVideoLive = true;
                }
            }

            if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                ivLiveHeader.setVisibility(View.GONE);
            }
            if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                ivLiveHeader0.setVisibility(View.GONE);
            }
            //1.刷新后在此处判断直播是否暂停
            if (liveExtParamsBean.liveStream.disabled) {
                lastIsLivingPause = true;
                if (this.ali_player != null) {
                    this.ali_player.pause();
                }
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the player's space in the layout, unlike GONE.
                if (player_layout.getVisibility() != View.INVISIBLE) {
                    player_layout.setVisibility(View.INVISIBLE);
                }
                isRefreshData = true;
                return;
            } else if (lastIsLivingPause) {
                this.liveStreamArray.clear();
            }

            // When coming back from the paused state outside full screen, the header is rebuilt
            // with disabled cleared. In full screen, or when the refresh layout was not shown, the
            // layout is only hidden and the player made visible again.
            if (layoutLiveRefresh.getVisibility() == View.VISIBLE && !isFull) {
                layoutLiveRefresh.setVisibility(View.GONE);
                livingResponseEventF.isFromFragmentRefresh = false;
                layoutLiveRefresh.setVisibility(View.GONE);
                livingResponseEventF.liveStream.disabled = false;
                setHeaderInfo(livingResponseEventF);
            } else {
                layoutLiveRefresh.setVisibility(View.GONE);
                livingResponseEventF.liveStream.disabled = false;
                if (player_layout.getVisibility() == View.INVISIBLE) {
                    player_layout.setVisibility(View.VISIBLE);
                }
            }


            //2.获取刷新请求到的数据
            //3.(1)判断选择的线路是否变化，（2）判断线路的数量（3）判断图片是否发生改变，
            //4.如果上述状态树发生改变，进行相应改变
            List<LiveExtParamsBean.LiveStreamArrayBean> liveStreamArray1 = liveExtParamsBean.getLiveStreamArray();
            // A null list gives a count of 0.
            if (this.ali_player != null)
                this.ali_player.setOnChannelCount(liveStreamArray1 == null ? 0 : liveStreamArray1.size());
            Boolean isImageChage = true;
            // isImageChage stays true unless the counts match and some image differs. When the
            // counts differ, the count flags carry the change instead.
            if (this.liveStreamArray.size() == liveStreamArray1.size()) {
                for (int i = 0; i < this.liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamArray2 = this.liveStreamArray.get(i);
                    LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArray1.get(i);
                    if (!liveStreamArray2.liveLineImage.equals(liveStreamArrayBean.liveLineImage)) {//判断线路图片是否变化
                        isImageChage = false;
                    }
                }
            }
            if (this.liveStreamArray.size() >= 0 && liveStreamArray1.size() > 0) {
                boolean isPlayStatus;
                // selectChannel indexes both the stored and the refreshed list here, so it must be
                // below both sizes.
                if (this.liveStreamArray.get(selectChannel).playStatus == liveStreamArray1.get(selectChannel).playStatus) {
                    isPlayStatus = true;
                } else {
                    isPlayStatus = false;
                }
                boolean isRtmpUrlEqual = liveStreamArray1.get(selectChannel).getRtmpUrl().equals(this.liveStreamArray.get(selectChannel).getRtmpUrl());//判断直播源地址
                // A null playback URL on either side is treated as "", so null and empty compare
                // as equal.
                boolean isPbUrlEqual = (liveStreamArray1.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray1.get(selectChannel).getPlaybackUrl()).equals(this.liveStreamArray.get(selectChannel).getPlaybackUrl() == null ? "" : this.liveStreamArray.get(selectChannel).getPlaybackUrl());//判断回放源地址
                boolean isLineAlert;//判断线路状态
                if (this.liveStreamArray.get(selectChannel).getLiveLineStatus() == liveStreamArray1.get(selectChannel).getLiveLineStatus()) {
                    isLineAlert = true;
                } else {
                    isLineAlert = false;
                }
                boolean isSort;//判断线路排序
                if (this.liveStreamArray.get(selectChannel).getLiveLineSort() == liveStreamArray1.get(selectChannel).getLiveLineSort()) {
                    isSort = true;
                } else {
                    isSort = false;
                }
                boolean isCountChange = false;//判断线路个数是否变化
                if (this.liveStreamArray.size() == liveStreamArray1.size()) {
                    isCountChange = true;
                } else {
                    isCountChange = false;
                }
                // Each of the eight flags is true when that aspect matches, and the block below
                // runs only if at least one is false. isCountChange and isPositionChange both mean
                // the counts are equal.
                boolean isPositionChange = false;//再次判断线路个数
                if (this.liveStreamArray.size() == liveStreamArray1.size()) {
                    isPositionChange = true;
                } else {
                    isPositionChange = false;
                }
                //6.无任何变化时不做处理
                if (!(isImageChage && isCountChange && isPositionChange && isPlayStatus && isRtmpUrlEqual && isPbUrlEqual && isLineAlert && isSort)) {


                    //7.开始变化
                    ivHeaderTop0.setVisibility(View.GONE);
                    ivHeaderTop.setVisibility(View.GONE);
                    List<LiveExtParamsBean.LiveStreamArrayBean> liveStreamArray2 = liveStreamArray1;
                    //7.1如果线路个数没有变化
                    if (this.liveStreamArray.size() == liveStreamArray1.size()) {
                        List<LivingResponse.MainEntity.liveStreamArray> liveStreamArray3 = this.liveStreamArray;
                        for (int w = 0; w < liveStreamArray1.size(); w++) {
                            LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArray2.get(w);
                            //（0）更改图片
                            //（1）没有上移
                            if (liveStreamArray3.get(w).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                liveStreamArray3.get(w).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray3.get(w).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray3.get(w).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray3.get(w).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray3.get(w).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.get(w).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                liveStreamArray3.get(w).setPlayStatus(liveStreamArrayBean.getPlayStatus());
                                liveStreamArray3.get(w).setLiveLineSort(liveStreamArrayBean.getLiveLineSort());
                                // Each matching slot overwrites these flags in turn, so until the
                                // check after the loop they reflect the last matching slot with
                                // status 2, 3 or 4.
                                if (liveStreamArray3.get(w).getLiveLineStatus() == 4) {
                                    isPauseChange = true;
                                } else if (liveStreamArray3.get(w).getLiveLineStatus() == 3) {
                                    isEnd = true;
                                } else if (liveStreamArray3.get(w).getLiveLineStatus() == 2) {
                                    isPauseChange = false;
                                    isEnd = false;
                                }
                            }
                            //（2）移动了
                            else {
                                liveStreamArray3.get(w).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray3.get(w).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray3.get(w).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray3.get(w).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray3.get(w).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.get(w).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                liveStreamArray3.get(w).setPlayStatus(liveStreamArrayBean.getPlayStatus());
                                liveStreamArray3.get(w).setLiveLineSort(liveStreamArrayBean.getLiveLineSort());
                                // When the selected slot now holds a different ID, the selection
                                // moves to the next slot and wraps from the last slot to 0. The
                                // loop keeps going, so a run of changed slots can move it several
                                // times. With three lines all replaced and selection 0, it goes 0
                                // to 1 at w=0, 1 to 2 at w=1, and 2 to 0 at w=2.
                                if (this.selectChannel == w) {
                                    //选中的是最后一条
                                    if (this.selectChannel == liveStreamArray1.size() - 1) {
                                        this.selectChannel = 0;
                                    } else {
                                        this.selectChannel += 1;
                                    }
                                }
                            }
                        }

                        // The flags are taken from the selected line after the loop, overriding
                        // what the per-slot checks set. A status other than 2, 3 or 4 leaves both
                        // flags as they were.
                        if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 4) {
                            isPauseChange = true;
                            isEnd = false;
                        } else if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 3) {
                            isEnd = true;
                            isPauseChange = false;
                        } else if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 2) {
                            isPauseChange = false;
                            isEnd = false;
                        }
                        // The URL is read after the selection may have moved, so it belongs to the
                        // line now selected.
                        liveVideoUrl = getLiveVideoUrl(selectChannel);
                        // The stored list becomes a new ArrayList holding the same item objects
                        // that were updated in place above.
                        this.liveStreamArray = new ArrayList<>();
                        this.liveStreamArray.addAll(liveStreamArray3);
                        if (channelAdapter != null) {
                            channelAdapter.selelctChannel(selectChannel);
                        }
                        if (channelBottomAdapter != null)
                            channelBottomAdapter.selelctChannel(selectChannel);
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull)
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            if (!isLineError)
                                channelRecyclerView.setVisibility(View.GONE);
                        }

                    }
                    //7.2如果线路个数有变化
                    //7.2.1删除了线路
                    else if (this.liveStreamArray.size() > liveStreamArray1.size()) {
                        List<LivingResponse.MainEntity.liveStreamArray> liveStreamArray3 = this.liveStreamArray;
                        int posiDelete = -1;
                        for (int q = 0; q < liveStreamArray1.size(); q++) {
                            LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArray1.get(q);
                            if (liveStreamArray3.get(q).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                // Only name, URLs, status, ID and image are copied here. Play
                                // status and sort keep their stored values, unlike the equal-count
                                // branch.
                                liveStreamArray3.get(q).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray3.get(q).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray3.get(q).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray3.get(q).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray3.get(q).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.get(q).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                            } else {
                                // posiDelete is set only when the selected slot now holds a
                                // different ID, marking that the watched line was removed or
                                // shifted.
                                if (selectChannel == q) {
                                    posiDelete = q;
                                }
                                liveStreamArray3.get(q).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray3.get(q).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray3.get(q).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray3.get(q).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray3.get(q).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.get(q).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                            }

                            if (q == 0) {
                                if (liveStreamArray3.get(q).getLiveLineStatus() == 4) {
                                    isPauseChange = true;
                                    isEnd = false;
                                } else if (liveStreamArray3.get(q).getLiveLineStatus() == 3) {
                                    isEnd = true;
                                    isPauseChange = false;
                                } else if (liveStreamArray3.get(q).getLiveLineStatus() == 2) {
                                    isPauseChange = false;
                                    isEnd = false;
                                }
                            }
                        }
                        // The selected index is at or past the new length when the watched line
                        // was in the trimmed tail, for example selection 4 when the list shrinks
                        // from 5 to 3.
                        if ((selectChannel >= liveStreamArray1.size())) {
                            isDelete = true;
                        } else if (posiDelete != -1) {
                            isDelete = true;
                        }
                        selectChannel = 0;
                        int deleNum = liveStreamArray3.size() - liveStreamArray1.size();
                        // 每次删除新列表长度处的元素，直到与新列表等长
                        for (int k1 = 0; k1 < deleNum; k1++) {
                            // Removing at the new length over and over trims the tail. With 5 old
                            // lines and 3 new ones, deleNum is 2: the first remove drops old index
                            // 3 and the list shrinks to 4, then the second drops old index 4.
                            liveStreamArray3.remove(liveStreamArray1.size());
                        }
                        liveVideoUrl = getLiveVideoUrl(selectChannel);
                        this.liveStreamArray = new ArrayList<>();
                        this.liveStreamArray.addAll(liveStreamArray3);
                        if (isBootomLive) {
                            // The adapter is rebuilt over the shortened list and gets a fresh
                            // click listener.
                            channelBottomAdapter = new ChannelBottomAdapter(mContext, this.liveStreamArray);
                            channelBottomAdapter.setLiveLineStyle(liveLineStyle);
                            channelBottomRecyclerView.setAdapter(channelBottomAdapter);

                            // Full screen uses a 60 dp left margin and 40 dp item spacing;
                            // otherwise both are 10 dp.
                            if (isFull) {
                                channelBottomAdapter.isFull(true);
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
                                layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 60);
                                channelBottomRecyclerView.setLayoutParams(layoutParams);
                                channelBottomAdapter.setMaginDistance(DisplayUtil.dip2px(mContext, 40));
                            } else {
                                channelBottomAdapter.isFull(false);
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
                                layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 10);
                                channelBottomRecyclerView.setLayoutParams(layoutParams);
                                channelBottomAdapter.setMaginDistance(DisplayUtil.dip2px(mContext, 10));
                            }
                            // The listener keeps the liveStreamArray1 captured from this refresh,
                            // so the line count checked in full screen is that of this refresh,
                            // not a later one.
                            channelBottomAdapter.setOnChannelClickListener(new ChannelBottomAdapter.OnItemsClick() {
                                @Override
                                public void itemClick(int postion) {
                                    // A tap on the line that is already selected does nothing.
                                    if (postion != selectChannel) {
                                        selectChannel = postion;
                                        liveVideoUrl = getLiveVideoUrl(postion);
                                        if (channelBottomAdapter != null)
                                            channelBottomAdapter.selelctChannel(selectChannel);
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        if (postion == selectChannel) {
                                            if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 4) {
                                                isPauseChange = true;
                                                isEnd = false;
                                            } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 3) {
                                                isEnd = true;
                                                isPauseChange = false;
                                            } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 2) {
                                                isPauseChange = false;
                                                isEnd = false;
                                            }
                                        }
                                        // Here the removal notice runs first and clears isDelete.
                                        // The pause, end or play branch below still runs for the
                                        // tapped line. The top-list listener checks isDelete only
                                        // after the pause and end checks.
                                        if (isDelete) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                            initStateListener();
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            // With zoomState 1, the control view and inflate are
                                            // removed and inflate is re-added before each source
                                            // change. Every play path in this method repeats this.
                                            if (zoomState == 1) {
                                                ali_player.removeSubView(ali_player.mControlView);
                                                ali_player.removeSubView(inflate);
                                                ali_player.addSubView(inflate);
                                            }
                                            isDelete = false;
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                        }
                                        if (isPauseChange) {
                                            ali_player.pause();
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setVisibility(View.GONE);
                                            ali_player.oldUrl = "";
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initStateListener();
                                        } else if (isEnd) {
                                            if (ali_player != null) {
                                                ali_player.pause();
                                                loading_bar.setVisibility(View.GONE);
                                                // An ended line with a playback URL switches to it.
                                                // An empty playback URL shows the error text and
                                                // destroys the player.
                                                if (liveStreamArray.get(selectChannel).liveLineStatus == 3) {
                                                    String playbackUrl = liveStreamArray.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectChannel).getPlaybackUrl();
                                                    if (playbackUrl.equals("")) {
                                                        liveStateText.setText("播放错误");
                                                        setBackVS();
                                                        initStateListener();
                                                        destoryBraviZo();
                                                    } else {
                                                        liveStateText.setText("");
                                                        liveStateText.setVisibility(View.GONE);
                                                        liveStateText.setOnClickListener(null);
                                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                                            loading_bar.setVisibility(View.VISIBLE);
                                                        }
                                                        if (ali_player != null) {
                                                            if (zoomState == 1) {
                                                                ali_player.removeSubView(ali_player.mControlView);
                                                                ali_player.removeSubView(inflate);
                                                                ali_player.addSubView(inflate);
                                                            }
                                                            ali_player.changePlayLocalSource(playbackUrl, livingResponseEventF.liveTitle);
                                                        } else {
                                                            // When no player exists, an .mp4 playback URL
                                                            // creates the player with true, and any other URL
                                                            // with false.
                                                            if (playbackUrl.contains(".mp4")) {
                                                                initBraviZo(true);
                                                            } else {
                                                                initBraviZo(false);
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                    setBackVS();
                                                    initStateListener();
                                                }
                                                ali_player.oldUrl = "";
                                                zoomBg.setVisibility(View.VISIBLE);
                                            } else if (!TextUtils.isEmpty(liveVideoUrl)) {
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (ali_player != null) {
                                                    if (zoomState == 1) {
                                                        ali_player.removeSubView(ali_player.mControlView);
                                                        ali_player.removeSubView(inflate);
                                                        ali_player.addSubView(inflate);
                                                    }
                                                    ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                                                } else {
                                                    initBraviZo(true);
                                                }
                                            } else {
                                                loading_bar.setVisibility(View.GONE);
                                                liveStateText.setText("播放错误");
                                                setBackVS();
                                                initStateListener();
                                                destoryBraviZo();
                                                // A tap on the cover shows the top line list, then
                                                // hides it about 5 s later unless isLineError is set
                                                // or the screen is full.
                                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                        mNewdataTask = new TimerTask() {
                                                            @Override
                                                            public void run() {
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (!isLineError && !isFull)
                                                                            channelRecyclerView.setVisibility(View.GONE);
                                                                    }
                                                                });
                                                                // The timer is scheduled with a 5 s period, but the
                                                                // task cancels its own timer on the first run, so it
                                                                // fires once.
                                                                mTimer.cancel();
                                                                mTimer = null;
                                                                mNewdataTask.cancel();
                                                                mNewdataTask = null;
                                                            }
                                                        };
                                                        // A timer is created only when none is pending. A
                                                        // tap while one is pending only replaces
                                                        // mNewdataTask, which the pending run then cancels.
                                                        if (mTimer == null) {
                                                            mTimer = new Timer();
                                                            mTimer.schedule(mNewdataTask, 5000, 5000);
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            // An active line pauses the current playback, shows
                                            // loading and switches to liveVideoUrl.
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (isBootomLive) {
                                                if (channelBottomRecyclerView != null && !isFull)
                                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            } else {
                                                if (!isLineError)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                            }
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);

                                            if (zoomState == 1) {
                                                ali_player.removeSubView(ali_player.mControlView);
                                                ali_player.removeSubView(inflate);
                                                ali_player.addSubView(inflate);
                                            }
                                            ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                                        }
                                    }
                                    // In full screen this reads the liveStream field, not
                                    // livingResponseEventF.liveStream. With status 3 and no URL,
                                    // more than one line keeps both line lists visible and sets
                                    // isLine; a single line hides them.
                                    if (isFull) {
                                        if (liveStream != null && liveStream.liveLineStatus == 3) {
                                            if (liveVideoUrl.equals("")) {
                                                if (liveStreamArray1.size() > 1) {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (channelBottomRecyclerView != null)
                                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                    if (channelRecyclerView != null)
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                    if (ali_player != null && ali_player.getmControlView() != null)
                                                        ali_player.getmControlView().isLine = true;
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (channelBottomRecyclerView != null)
                                                        channelBottomRecyclerView.setVisibility(View.GONE);
                                                    if (!isLineError && channelRecyclerView != null)
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    if (ali_player != null && ali_player.getmControlView() != null)
                                                        ali_player.getmControlView().isLine = false;
                                                }
                                            } else {
                                                alivc_error_back_small.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (channelBottomRecyclerView != null)
                                                channelBottomRecyclerView.setVisibility(View.GONE);
                                            if (!isLineError && channelRecyclerView != null)
                                                channelRecyclerView.setVisibility(View.GONE);
                                            if (ali_player != null && ali_player.getmControlView() != null)
                                                ali_player.getmControlView().isLine = false;
                                        }
                                    }
                                }
                            });
                            if (channelBottomAdapter != null) {
                                channelBottomAdapter.selelctChannel(selectChannel);
                            }
                        } else {
                            // The top-list adapter gets only the full-screen flag, with no margin
                            // changes.
                            channelAdapter = new ChannelAdapter(mContext, this.liveStreamArray);
                            channelAdapter.setLiveLineStyle(liveLineStyle);
                            channelRecyclerView.setAdapter(channelAdapter);
                            if (isFull) {
                                channelAdapter.isFull(true);
                            } else {
                                channelAdapter.isFull(false);
                            }
                            channelAdapter.setOnChannelClickListener(new ChannelAdapter.OnItemsClick() {
                                @Override
                                public void itemClick(int postion) {
                                    if (postion != selectChannel) {
                                        selectChannel = postion;
                                        liveVideoUrl = getLiveVideoUrl(postion);
                                        if (channelAdapter != null)
                                            channelAdapter.selelctChannel(selectChannel);
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        if (postion == selectChannel) {
                                            if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 4) {
                                                isPauseChange = true;
                                                isEnd = false;
                                            } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 3) {
                                                isEnd = true;
                                                isPauseChange = false;
                                            } else if (liveStreamArray.get(selectChannel).getLiveLineStatus() == 2) {
                                                isPauseChange = false;
                                                isEnd = false;
                                            }
                                        }

                                        if (isPauseChange) {
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            loading_bar.setVisibility(View.GONE);
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initStateListener();
                                        } else if (isEnd) {
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (liveStreamArray.get(selectChannel).liveLineStatus == 3) {
                                                String playbackUrl = liveStreamArray.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectChannel).getPlaybackUrl();
                                                if (playbackUrl.equals("")) {
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initStateListener();
                                                    destoryBraviZo();
                                                } else {
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (ali_player != null) {
                                                        if (zoomState == 1) {
                                                            ali_player.removeSubView(ali_player.mControlView);
                                                            ali_player.removeSubView(inflate);
                                                            ali_player.addSubView(inflate);
                                                        }
                                                        ali_player.changePlayLocalSource(playbackUrl, livingResponseEventF.liveTitle);
                                                    } else {
                                                        if (playbackUrl.contains(".mp4")) {
                                                            initBraviZo(true);
                                                        } else {
                                                            initBraviZo(false);
                                                        }
                                                    }
                                                }
                                            } else {
                                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                initStateListener();
                                            }
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                            zoomBg.setVisibility(View.VISIBLE);
                                        } else if (isDelete) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                            initStateListener();
                                            if (ali_player != null) {
                                                ali_player.pause();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (zoomState == 1 && ali_player != null) {
                                                ali_player.removeSubView(ali_player.mControlView);
                                                ali_player.removeSubView(inflate);
                                                ali_player.addSubView(inflate);
                                            }
                                            if (ali_player != null)
                                                ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);

                                        } else {
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (isBootomLive) {
                                                if (channelBottomRecyclerView != null && !isFull)
                                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            } else {
                                                if (!isLineError)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                            }
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);

                                            if (zoomState == 1 && ali_player != null) {
                                                ali_player.removeSubView(ali_player.mControlView);
                                                ali_player.removeSubView(inflate);
                                                ali_player.addSubView(inflate);
                                            }
                                            if (ali_player != null)
                                                ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);

                                        }
                                    }
                                    if (isFull) {
                                        if (liveStream != null && liveStream.liveLineStatus == 3) {
                                            if (liveVideoUrl.equals("")) {
                                                if (liveStreamArray1.size() > 1) {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (channelBottomRecyclerView != null)
                                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                    if (channelRecyclerView != null)
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                    if (ali_player != null && ali_player.getmControlView() != null)
                                                        ali_player.getmControlView().isLine = true;
                                                } else {
                                                    alivc_error_back_small.setVisibility(View.VISIBLE);
                                                    if (channelBottomRecyclerView != null)
                                                        channelBottomRecyclerView.setVisibility(View.GONE);
                                                    if (!isLineError && channelRecyclerView != null)
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    if (ali_player != null && ali_player.getmControlView() != null)
                                                        ali_player.getmControlView().isLine = false;
                                                }
                                            } else {
                                                alivc_error_back_small.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (channelBottomRecyclerView != null)
                                                channelBottomRecyclerView.setVisibility(View.GONE);
                                            if (!isLineError && channelRecyclerView != null)
                                                channelRecyclerView.setVisibility(View.GONE);
                                            if (ali_player != null && ali_player.getmControlView() != null)
                                                ali_player.getmControlView().isLine = false;
                                        }
                                    }
                                }
                            });
                            if (channelAdapter != null) {
                                channelAdapter.selelctChannel(selectChannel);
                            }
                        }
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull)
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            if (!isLineError)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    //7.2.2增加线路
                    else if (this.liveStreamArray.size() < liveStreamArray1.size()) {
                        List<LivingResponse.MainEntity.liveStreamArray> liveStreamArray3 = this.liveStreamArray;
                        for (int k = 0; k < liveStreamArray1.size(); k++) {
                            LiveExtParamsBean.LiveStreamArrayBean liveStreamArrayBean = liveStreamArray1.get(k);
                            if (liveStreamArray3.size() - 1 >= k) {
                                if (liveStreamArray3.get(k).getLiveLineID().equals(liveStreamArrayBean.getLiveLineID() + "")) {
                                    liveStreamArray3.get(k).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    liveStreamArray3.get(k).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    liveStreamArray3.get(k).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    liveStreamArray3.get(k).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    liveStreamArray3.get(k).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    liveStreamArray3.get(k).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                } else {
                                    liveStreamArray3.get(k).setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                    liveStreamArray3.get(k).setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                    liveStreamArray3.get(k).setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                    liveStreamArray3.get(k).setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                    liveStreamArray3.get(k).setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                    liveStreamArray3.get(k).setLiveLineImage(liveStreamArrayBean.getLiveLineImage());
                                }
                            } else {
                                // Appended lines get name, URLs, status and ID only. Their image,
                                // play status and sort stay at the defaults of a new object.
                                LivingResponse.MainEntity.liveStreamArray liveStreamArray4 = new LivingResponse.MainEntity.liveStreamArray();
                                liveStreamArray4.setLiveLineName(liveStreamArrayBean.getLiveLineName());
                                liveStreamArray4.setRtmpUrl(liveStreamArrayBean.getRtmpUrl());
                                liveStreamArray4.setPlaybackUrl(liveStreamArrayBean.getPlaybackUrl() == null ? "" : liveStreamArrayBean.getPlaybackUrl());
                                liveStreamArray4.setLiveLineStatus(liveStreamArrayBean.getLiveLineStatus());
                                liveStreamArray4.setLiveLineID(liveStreamArrayBean.getLiveLineID() + "");
                                liveStreamArray3.add(liveStreamArray4);
                            }

                            // The selected line decides the flags. selectChannel is not changed in
                            // this branch, so it keeps the same index in the longer list.
                            if (k == selectChannel) {
                                if (liveStreamArray3.get(k).getLiveLineStatus() == 4) {
                                    isPauseChange = true;
                                    isEnd = false;
                                } else if (liveStreamArray3.get(k).getLiveLineStatus() == 3) {
                                    isEnd = true;
                                    isPauseChange = false;
                                } else if (liveStreamArray3.get(k).getLiveLineStatus() == 2) {
                                    isPauseChange = false;
                                    isEnd = false;
                                }
                            }
                        }
                        liveVideoUrl = getLiveVideoUrl(selectChannel);
                        this.liveStreamArray = new ArrayList<>();
                        this.liveStreamArray.addAll(liveStreamArray3);
                        if (isBootomLive) {
                            createBottomChannelAdapter();
                        } else {
                            createChannelAdapter();
                        }
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull)
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            if (!isLineError)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    // This replaces any earlier click listener on the cover. In bottom mode a tap
                    // shows the bottom list; in top mode it shows the top list unless zoomState is
                    // 1.
                    zoomBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isBootomLive) {
                                if (channelBottomRecyclerView != null)
                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                if (zoomState == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                            mNewdataTask = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // When the timer fires, the bottom list stays visible
                                            // outside full screen, and the top list hides unless
                                            // isLineError is set.
                                            if (isBootomLive) {
                                                if (channelBottomRecyclerView != null) {
                                                    if (!isFull)
                                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                                    channelBottomRecyclerView.setOnClickListener(null);
                                                }

                                            } else {
                                                if (!isLineError)
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                channelRecyclerView.setOnClickListener(null);
                                            }
                                        }
                                    });
                                    mTimer.cancel();
                                    mTimer = null;
                                    mNewdataTask.cancel();
                                    mNewdataTask = null;
                                }
                            };
                            if (mTimer == null) {
                                mTimer = new Timer();
                                mTimer.schedule(mNewdataTask, 5000, 5000);
                            }
                        }
                    });
                    if (isDelete) {
                        loading_bar.setVisibility(View.GONE);
                        liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                        initStateListener();
                        if (ali_player != null)
                            ali_player.pause();
                        zoomBg.setVisibility(View.VISIBLE);
                        if (ali_player != null)
                            ali_player.oldUrl = "";
                        mNewdataTask = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        zoomBg.setVisibility(View.GONE);
                                        liveStateText.setText("");
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setOnClickListener(null);
                                        isDelete = false;
                                        if (isPauseChange) {
                                            loading_bar.setVisibility(View.GONE);
                                            liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                            initStateListener();
                                            if (ali_player != null)
                                                ali_player.pause();
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (ali_player != null)
                                                ali_player.oldUrl = "";
                                        } else if (isEnd) {
                                            loading_bar.setVisibility(View.GONE);
                                            // Status and playback URL are read from this refresh's
                                            // list when the task runs, using selectChannel as it
                                            // is at that moment.
                                            if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 3) {

                                                String playbackUrl = liveStreamArray1.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray1.get(selectChannel).getPlaybackUrl();
                                                if (playbackUrl.equals("")) {
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initStateListener();
                                                    destoryBraviZo();
                                                } else {
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (ali_player != null) {
                                                        if (zoomState == 1) {
                                                            ali_player.removeSubView(ali_player.mControlView);
                                                            ali_player.removeSubView(inflate);
                                                            ali_player.addSubView(inflate);
                                                        }
                                                        ali_player.changePlayLocalSource(playbackUrl, livingResponseEventF.liveTitle);
                                                    } else {
                                                        if (playbackUrl.contains(".mp4")) {
                                                            initBraviZo(true);
                                                        } else {
                                                            initBraviZo(false);
                                                        }
                                                    }
                                                }
                                            } else {
                                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                                initStateListener();
                                            }
                                            if (ali_player != null) {
                                                ali_player.pause();
                                                ali_player.oldUrl = "";
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                        } else {
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                            if (ali_player != null) {
                                                if (zoomState == 1) {
                                                    ali_player.removeSubView(ali_player.mControlView);
                                                    ali_player.removeSubView(inflate);
                                                    ali_player.addSubView(inflate);
                                                }
                                                zoomBg.setVisibility(View.GONE);
                                                ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                                            } else {
                                                initBraviZo(false);
                                            }
                                        }
                                    }
                                });
                                mTimer.cancel();
                                mTimer = null;
                                mNewdataTask.cancel();
                                mNewdataTask = null;
                            }
                        };
                        if (mTimer == null) {
                            mTimer = new Timer();
                            // Like the 5 s timers, this task cancels its timer on the first run,
                            // so it fires once after 3 s.
                            mTimer.schedule(mNewdataTask, 3000, 3000);
                        }

                    } else if (isPauseChange) {

                        // A paused line only shows the pause text and pauses the player; no source
                        // change is made.
                        loading_bar.setVisibility(View.GONE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initStateListener();
                        if (ali_player != null)
                            ali_player.pause();
                        zoomBg.setVisibility(View.VISIBLE);
                        if (ali_player != null)
                            ali_player.oldUrl = "";
                    } else if (isEnd) {
                        // A status 3 line plays its playback URL when it has one, and otherwise
                        // shows the error and destroys the player. Any other status shows the
                        // ended text.
                        loading_bar.setVisibility(View.GONE);
                        if (liveStreamArray1.get(selectChannel).getLiveLineStatus() == 3) {
                            String playbackUrl = liveStreamArray1.get(selectChannel).getPlaybackUrl() == null ? "" : liveStreamArray1.get(selectChannel).getPlaybackUrl();
                            if (playbackUrl.equals("")) {
                                liveStateText.setText("播放错误");
                                setBackVS();
                                initStateListener();
                                destoryBraviZo();
                            } else {
                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                    loading_bar.setVisibility(View.VISIBLE);
                                }
                                if (ali_player != null) {
                                    if (zoomState == 1) {
                                        ali_player.removeSubView(ali_player.mControlView);
                                        ali_player.removeSubView(inflate);
                                        ali_player.addSubView(inflate);
                                    }
                                    ali_player.changePlayLocalSource(playbackUrl, livingResponseEventF.liveTitle);
                                } else {
                                    if (playbackUrl.contains(".mp4")) {
                                        initBraviZo(true);
                                    } else {
                                        initBraviZo(false);
                                    }
                                }
                            }

                        } else {
                            liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                            initStateListener();
                        }
                        if (ali_player != null) {
                            ali_player.pause();
                            ali_player.oldUrl = "";
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        // Nothing blocks playback here. The message is cleared and the selected
                        // line's URL is loaded, or a player is created with false when none
                        // exists.
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (ali_player != null) {
                            loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                            loading_bar.setVisibility(View.VISIBLE);
                            if (zoomState == 1) {
                                ali_player.removeSubView(ali_player.mControlView);
                                ali_player.removeSubView(inflate);
                                ali_player.addSubView(inflate);
                            }
                            zoomBg.setVisibility(View.GONE);
                            if (liveVideoUrl != null)
                                ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                        } else {
                            initBraviZo(false);
                        }
                    }
                }
            }
        }
        // The photo-live, not-started and disabled paths return early and skip this, so the
        // player's line count is only updated after the comparison path.
        if (this.ali_player != null)
            this.ali_player.setLineNum(this.liveStreamArray == null ? 0 : this.liveStreamArray.size());
    }
}
