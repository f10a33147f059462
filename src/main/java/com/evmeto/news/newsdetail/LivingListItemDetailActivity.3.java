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
import com.evmeto.news.newsdetail.adapter.ChannelBottomAdapter;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK, DetailLivingView {

    Timer mTimer;
    TimerTask mNewdataTask;
    LivingResponse.MainEntity.liveStreamArray liveStream;
    String liveLineStyle;
    ChannelBottomAdapter channelBottomAdapter;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    int zoomState = 0;
    boolean isBootomLive = true;
    boolean isDelete = false;
    boolean isPauseChange = false;
    boolean isEnd = false;
    RecyclerView channelBottomRecyclerView;
    private AliyunVodPlayerView ali_player;
    private String liveVideoUrl = "";
    private LivingResponseEvent livingResponseEventF = null;
    boolean isFull = false;
    boolean isLineError = false;
    int selectChannel = 0;
    View inflate;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    /**
     * The index in this list is the line position used by selectChannel and by the adapter's click
     * callbacks.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();//数据

    /**
     * This builds the bottom line adapter over liveStreamArray, whose positions are the indexes
     * stored in selectChannel. The adapter is created even when the bottom RecyclerView is null,
     * so later calls on it do not hit null.
     */
    public void createBottomChannelAdapter() {
        channelBottomAdapter = new ChannelBottomAdapter(mContext, liveStreamArray);
        channelBottomAdapter.setLiveLineStyle(liveLineStyle);
        if (channelBottomRecyclerView != null) {
            channelBottomRecyclerView.setAdapter(channelBottomAdapter);
        }
        // The adapter is told whether the screen is in full-screen mode, so its layout follows
        // isFull at the time of creation.
        if (isFull) {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.isFull(true);
            }
        } else {
            if (channelBottomAdapter != null) {
                channelBottomAdapter.isFull(false);
            }
        }

        if (channelBottomRecyclerView != null) {
            channelBottomRecyclerView.setVisibility(View.VISIBLE);
        }


        channelBottomAdapter.setOnChannelClickListener(new ChannelBottomAdapter.OnItemsClick() {
            @Override
            public void itemClick(int postion) {
                // Clicking the line that is already selected skips the switch entirely, and only
                // the full-screen visibility block below runs.
                if (postion != selectChannel) {
                    selectChannel = postion;
                    // The URL is read for the new position before the adapter highlights it. Later
                    // branches depend on liveVideoUrl already belonging to the new line.
                    liveVideoUrl = getLiveVideoUrl(postion);
                    channelBottomAdapter.selelctChannel(selectChannel);
                    zoomBg.setVisibility(View.VISIBLE);
                    // dialogColor comes from the base activity and tints the spinner that shows
                    // while the new line loads.
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                    if (loading_bar.getVisibility() != View.VISIBLE) {
                        loading_bar.setVisibility(View.VISIBLE);
                    }

                    if (postion == selectChannel) {
                        // Status 4 marks the line paused, 3 marks it ended, and 2 clears both
                        // flags. Any other status leaves both flags as an earlier click set them,
                        // so that click's branch is taken again.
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
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
                        initStateListener();
                        if (ali_player != null) {
                            ali_player.oldUrl = "";
                        }
                    } else if (isEnd) {
                        if (ali_player != null) {
                            ali_player.oldUrl = "";
                        }
                        zoomBg.setVisibility(View.VISIBLE);
                        if (ali_player != null) {
                            ali_player.pause();
                            loading_bar.setVisibility(View.GONE);
                            String livePlayBackUrl = "";
                            if (liveStreamArray.get(selectChannel).liveLineStatus == 3) {

                                // A missing playback URL is turned into "" so that one equals
                                // check covers both null and empty.
                                if (liveStreamArray.get(selectChannel).getPlaybackUrl() == null) {
                                    livePlayBackUrl = "";
                                } else {
                                    livePlayBackUrl = liveStreamArray.get(selectChannel).getPlaybackUrl();
                                }
                                // With no playback URL, the error text is shown and the player is
                                // torn down instead of switching source.
                                if (livePlayBackUrl.equals("")) {
                                    liveStateText.setText("播放错误");
                                    initStateListener();
                                    setBackVS();
                                    destoryBraviZo();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);

                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (ali_player != null) {
                                        // In zoom state 1 the control view is dropped and inflate
                                        // is removed before it is added again. This keeps it
                                        // attached once and on top.
                                        if (zoomState == 1) {
                                            ali_player.removeSubView(ali_player.mControlView);
                                            ali_player.removeSubView(inflate);
                                            ali_player.addSubView(inflate);
                                        }
                                        // This requires livingResponseEventF to be set before any
                                        // line click that reaches a source change, because its
                                        // title is read without a null check.
                                        ali_player.changePlayLocalSource(livePlayBackUrl, livingResponseEventF.liveTitle);
                                    } else {
                                        if (livePlayBackUrl.contains(".mp4")) {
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
                                initStateListener();
                                setBackVS();
                                destoryBraviZo();
                                // With no URL, tapping the overlay shows the bottom line list
                                // again so another line can be picked. The list hides itself again
                                // 5 s later.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                        mNewdataTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        channelBottomRecyclerView.setVisibility(View.GONE);
                                                    }
                                                });
                                                mTimer.cancel();
                                                mTimer = null;
                                                mNewdataTask.cancel();
                                                mNewdataTask = null;
                                            }
                                        };
                                        // The same single-timer rule as below applies here. A hide
                                        // already pending keeps the existing timer, and this task
                                        // is not scheduled.
                                        if (mTimer == null) {
                                            mTimer = new Timer();
                                            mTimer.schedule(mNewdataTask, 5000, 5000);
                                        }
                                    }
                                });
                            }
                        }
                    } else if (isDelete) {
                        if (ali_player != null) {
                            zoomBg.setVisibility(View.VISIBLE);
                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                loading_bar.setVisibility(View.VISIBLE);
                            }
                            ali_player.oldUrl = "";
                            // Only line indexes 0 to 3 have a message. Higher indexes keep
                            // whatever text the label already had.
                            if (selectChannel == 0) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路一直播");
                            } else if (selectChannel == 1) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路二直播");
                            } else if (selectChannel == 2) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路三直播");
                            } else if (selectChannel == 3) {
                                liveStateText.setText("当前直播已删除，将自动切换\n到线路四直播");
                            }
                            initStateListener();
                            ali_player.pause();
                            loading_bar.setVisibility(View.GONE);
                            if (zoomState == 1) {
                                ali_player.removeSubView(ali_player.mControlView);
                                ali_player.removeSubView(inflate);
                                ali_player.addSubView(inflate);
                            }
                            ali_player.changePlayLocalSource(liveVideoUrl, livingResponseEventF.liveTitle);
                        } else {
                            initBraviZo(false);
                        }
                    } else {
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

                    // This hides the line list, or restores the bottom list, 5 s after the switch.
                    // It runs once because the task cancels its own timer on its first run, even
                    // though it is scheduled with a 5 s period.
                    mNewdataTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // In bottom mode the list comes back unless the screen is
                                    // full. Otherwise the top list hides, but only when the screen
                                    // is not full and no line error is set.
                                    if (isBootomLive) {
                                        if (channelBottomRecyclerView != null) {
                                            if (!isFull) {
                                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                            }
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

                            // This runs on the Timer thread. The view changes were posted to the
                            // UI thread above, so cancelling here does not drop them.
                            mTimer.cancel();
                            mTimer = null;
                            mNewdataTask.cancel();
                            mNewdataTask = null;
                        }
                    };
                    // If an earlier hide is still pending, the timer is kept and this new task is
                    // never scheduled. The earlier task then does the hiding.
                    if (mTimer == null) {
                        mTimer = new Timer();
                        mTimer.schedule(mNewdataTask, 5000, 5000);
                    }
                }
                // This runs on every click in full screen, including a click on the already
                // selected line. It checks the liveStream field, not the clicked entry.
                if (isFull) {
                    if (liveStream != null && liveStream.liveLineStatus == 3) {
                        String liveUrl = "";
                        // The small error back button is shown only while the current live URL is
                        // empty. Any non-empty URL hides it.
                        if (liveVideoUrl.equals(liveUrl)) {
                            // With more than one line, both line lists stay visible and the
                            // control view is marked as having lines, so the viewer can switch
                            // away. A single line hides them instead.
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelBottomRecyclerView != null) {
                                    channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (channelRecyclerView != null) {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                if (ali_player != null && ali_player.getmControlView() != null) {
                                    ali_player.getmControlView().isLine = true;
                                }
                            } else {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelBottomRecyclerView != null) {
                                    channelBottomRecyclerView.setVisibility(View.GONE);
                                }
                                // While isLineError is set, the top line list is left as it is.
                                if (channelRecyclerView != null && !isLineError) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                                if (ali_player != null && ali_player.getmControlView() != null) {
                                    ali_player.getmControlView().isLine = false;
                                }
                            }
                        } else {
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    } else {
                        if (channelBottomRecyclerView != null) {
                            channelBottomRecyclerView.setVisibility(View.GONE);
                        }
                        if (channelRecyclerView != null && !isLineError) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (ali_player != null && ali_player.getmControlView() != null) {
                            ali_player.getmControlView().isLine = false;
                        }
                    }
                }
            }
        });
    }
}
