package com.evmeto.news.newsdetail;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.newsdetail.adapter.ChannelAdapter;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Live detail screen that lets the user switch between the stream lines of one live event. It
 * plays the chosen line in the Aliyun player or shows a state message over zoomBg.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener,
        ArticalPayUserListViewK,
        DetailLivingView {
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView channelBottomRecyclerView;
    ChannelAdapter channelAdapter;
    /**
     * Indexed by channel position. A clicked position must lie within this list.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();

    @BindView(R.id.zoom_bg)
    View zoomBg;

    int zoomState = 0;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;

    TimerTask mNewdataTask;
    Timer mTimer;
    View inflate;

    boolean isBootomLive = true;
    boolean isPauseChange = false;
    boolean isEnd = false;
    private String liveVideoUrl = "";
    private LivingResponseEvent livingResponseEventF = null;
    boolean isFull = false;
    boolean isLineError = false;
    /**
     * Starts at 0, so clicking the first line before any switch changes nothing.
     */
    int selectChannel = 0;


    private AliyunVodPlayerView ali_player;
    LivingResponse.MainEntity.liveStreamArray liveStream;
    String liveLineStyle;
    /**
     * 刷新列表
     */
    public void createChannelAdapter() {
        // A new adapter is built on every refresh. It is attached only if the view is already
        // bound, but its listener is set either way.
        channelAdapter = new ChannelAdapter(mContext, liveStreamArray);
        channelAdapter.setLiveLineStyle(liveLineStyle);
        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }
        if (isFull) {
            if (channelAdapter != null) channelAdapter.isFull(true);
        } else {
            if (channelAdapter != null) channelAdapter.isFull(false);
        }
        channelAdapter.setOnChannelClickListener(new ChannelAdapter.OnItemsClick() {
            @Override
            public void itemClick(int postion) {
                //选择的不是当前的直播列表就改变
                if (postion != selectChannel) {
                    // selectChannel is updated before the URL lookup and the status checks, which
                    // all read this index.
                    selectChannel = postion;
                    liveVideoUrl = getLiveVideoUrl(postion);
                    if (channelAdapter != null)
                        channelAdapter.selelctChannel(selectChannel);
                    zoomBg.setVisibility(View.VISIBLE);
                    // The spinner is tinted with dialogColor each time it is shown for a switch.
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }
                    // Status 4 means paused, 3 means ended and 2 means live. Any other status
                    // keeps the isPauseChange and isEnd values from the previous switch.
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
                    // A paused line stops the player and shows a message instead of loading
                    // anything.
                    if (isPauseChange) {
                        if (ali_player != null) {
                            ali_player.pause();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initStateListener();
                        if (ali_player != null) ali_player.oldUrl = "";
                    } else if (isEnd) {
                        if (ali_player != null) {
                            ali_player.pause();
                            loading_bar.setVisibility(View.GONE);
                            String mp4Url;
                            if (liveStreamArray.get(selectChannel).liveLineStatus == 3) {
                                // A null playback URL is treated as empty, which keeps the equals
                                // check below safe.
                                if (liveStreamArray.get(selectChannel).getPlaybackUrl() == null) {
                                    mp4Url = "";
                                } else {
                                    mp4Url = liveStreamArray.get(selectChannel).getPlaybackUrl();
                                }
                                if (mp4Url.equals("")) {
                                    liveStateText.setText("播放错误");
                                    initStateListener();
                                    setBackVS();
                                    // With no playback URL, the player is destroyed, so the next
                                    // playable line goes through initBraviZo.
                                    destoryBraviZo();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (ali_player != null) {
                                        // In zoom state 1 the control view is removed and inflate
                                        // is re-added. Removing inflate first keeps only one copy
                                        // attached.
                                        if (zoomState == 1) {
                                            ali_player.removeSubView(ali_player.mControlView);
                                            ali_player.removeSubView(inflate);
                                            ali_player.addSubView(inflate);
                                        }
                                        // livingResponseEventF starts out null and must be set
                                        // before any channel click reaches this call.
                                        ali_player.changePlayLocalSource(mp4Url, livingResponseEventF.liveTitle);
                                    } else {
                                        // The player is created with true only when the playback
                                        // URL contains ".mp4".
                                        if (mp4Url.contains(".mp4")) {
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
                            // oldUrl is cleared on every ended-line path once the player is still
                            // present.
                            if (ali_player != null)
                                ali_player.oldUrl = "";
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(liveVideoUrl)) {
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
                                // After a playback error, tapping the background shows the channel
                                // list again. It hides again after five seconds unless in full
                                // screen or after a line error.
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
                                                        if (!isFull && !isLineError)
                                                            channelRecyclerView.setVisibility(View.GONE);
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
                            }
                        }
                    } else {
                        // Live line: the spinner stays over zoomBg until playback of liveVideoUrl
                        // starts.
                        if (ali_player != null) {
                            ali_player.oldUrl = "";
                        }
                        if (loading_bar.getVisibility() != View.VISIBLE) {
                            loading_bar.setVisibility(View.VISIBLE);
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (ali_player != null) {
                            if (zoomState == 1) {
                                ali_player.removeSubView(ali_player.mControlView);
                                ali_player.removeSubView(inflate);
                                ali_player.addSubView(inflate);
                            }
                            ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                        } else {
                            initBraviZo(false);
                        }
                    }
                    // Hides the channel list about five seconds after a switch. The task cancels
                    // its own Timer on the first run, so the 5000 ms repeat period never fires
                    // again.
                    mNewdataTask = new TimerTask() {

                        @Override
                        public void run() {
                            // Timer tasks run on the Timer's own thread, so the view changes are
                            // posted back to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When isBootomLive is true, the bottom list is shown, unless
                                    // in full screen, instead of hiding the top list.
                                    if (isBootomLive) {
                                        if (channelBottomRecyclerView != null) {
                                            if (!isFull)
                                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            channelBottomRecyclerView.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!isFull && !isLineError) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            // Clearing both fields lets the next switch create a fresh Timer. The
                            // check below only schedules when mTimer is null.
                            mTimer.cancel();
                            mTimer = null;
                            mNewdataTask.cancel();
                            mNewdataTask = null;
                        }
                    };
                    // A countdown that is still pending is not replaced, so several clicks within
                    // five seconds leave only one Timer running.
                    if (mTimer == null) {
                        mTimer = new Timer();
                        mTimer.schedule(mNewdataTask, 5000, 5000);
                    }

                }
                // This full-screen handling runs on every click, including a click on the line
                // already selected.
                if (isFull) {
                    if (liveStream != null && liveStream.liveLineStatus == 3) {
                        // An ended line with no URL to play: with more than one line, both lists
                        // stay visible and the control view is flagged so the user can switch.
                        // With a single line, they are hidden.
                        if (liveVideoUrl.equals("")) {
                            //如果没有切换到有回看的直播，改为播放失败
                            if (liveStreamArray.size() > 1) {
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
                                if (channelRecyclerView != null) {
                                    if (!isLineError)
                                        channelRecyclerView.setVisibility(View.GONE);
                                }
                                if (ali_player != null && ali_player.getmControlView() != null)
                                    ali_player.getmControlView().isLine = false;
                            }
                        } else {
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    } else {
                        // Outside the ended-line case, full screen hides both lists, but a line
                        // error keeps the top list visible.
                        if (channelBottomRecyclerView != null)
                            channelBottomRecyclerView.setVisibility(View.GONE);
                        if (channelRecyclerView != null) {
                            if (!isLineError)
                                channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (ali_player != null && ali_player.getmControlView() != null)
                            ali_player.getmControlView().isLine = false;
                    }
                }
            }
        });
    }

}
