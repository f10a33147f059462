package com.evmeto.news.newsdetail;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.util.DisplayUtil;
import java.util.ArrayList;

public class LivingListItemDetailActivity extends CommentBaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK, DetailLivingView {
    /**
     * 播放器
     */
    private AliyunVodPlayerView ali_player;

    /**
     * 以动画在全高与半高之间切换直播播放器
     */
    public void liveZoom() {
        // The pause overlay is inflated once and reused. Its click listener is attached again on
        // every call and cleared at the end of the expand.
        if (inflate == null) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.aliplay_pause, null);
        }
        final ImageView playVideo = inflate.findViewById(R.id.play_video);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ali_player.isPlaying()) {
                    ali_player.pause(R.drawable.alivc_playstate_play);
                    currentPlayState = false;

                    playVideo.setVisibility(View.VISIBLE);
                } else {
                    ali_player.start();
                    currentPlayState = true;

                    playVideo.setVisibility(View.GONE);
                }
            }
        });

        // These are hidden for the whole animation and shown again only once the end value is
        // reached.
        zoomBg.setVisibility(View.GONE);
        player_layout.setVisibility(View.GONE);
        Log.e("onSnapShotonSnapShot", "==========>player_layout");
        // The playing state is recorded before the pause below, so the end of either animation can
        // resume playback only if it was playing.
        if (ali_player != null) {
            if (ali_player.isPlaying()) {
                currentPlayState = true;
            } else {
                currentPlayState = false;
            }
        }
        if (ali_player != null)
            ali_player.pause();


        int width = DisplayUtil.getWidth(mContext);
        // Integer division runs first, so the height can fall short of 16:9. For example, a width
        // of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603 instead of 607, and the half height is
        // 301.
        final int aliPlayHeight = width / 16 * 9;

        // The line background is always sized at half the screen width and half the player height.
        ViewGroup.LayoutParams params2 = videoLineBg.getLayoutParams();
        params2.height = (int) (aliPlayHeight * 0.5);
        params2.width = (int) (width * 0.5);
        videoLineBg.setLayoutParams(params2);

        // A zoomState of 0 means full height, so this branch shrinks the player to half height.
        // The other branch grows it back, and each branch flips zoomState.
        if (zoomState == 0) {

            ValueAnimator scaleY = ValueAnimator.ofInt(aliPlayHeight, (int) (aliPlayHeight * 0.5));
            scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (isBootomLive) {
                        if (channelBottomRecyclerView != null && !isFull) {
                            channelBottomRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        channelRecyclerView.setVisibility(View.GONE);
                    }

                    // The value goes through a string before parsing, because ofInt yields an
                    // Integer.
                    int animatorValue = Integer.valueOf(animation.getAnimatedValue() + "");

                    // This is near the end of the shrink, within 4 px of half height. It also
                    // holds for every later frame, so the background swap may repeat until the
                    // animation stops.
                    if (animatorValue - ((int) (aliPlayHeight * 0.5)) < 5) {

                        videoPlayBg.setImageBitmap(mBitmap);
                        videoPlayBg.setVisibility(View.GONE);

                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(mBitmap);
                    }

                    // This runs only on frames that reach the half height, normally just the final
                    // one.
                    if (animatorValue <= (int) (aliPlayHeight * 0.5)) {
                        videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));


                        ivLiveHeader.setVisibility(View.GONE);
                        if (ali_player != null) {
                            // In half-height mode the overlay replaces the control view. It is
                            // removed before it is added so it is never attached twice.
                            ali_player.removeSubView(ali_player.mControlView);

                            ali_player.removeSubView(inflate);

                            ali_player.addSubView(inflate);
                            if (ali_player.isPlaying()) {
                                playVideo.setVisibility(View.VISIBLE);
                            } else {
                                playVideo.setVisibility(View.GONE);
                            }
                            // A recorded paused state always shows the play button, whatever
                            // isPlaying reported.
                            if (!currentPlayState) {
                                playVideo.setVisibility(View.VISIBLE);
                            }
                        }
                        llLiveZoom.setEnabled(false);
                        // The zoom background shows only when the stream has ended or its pause
                        // state has changed.
                        if (isEnd || isPauseChange) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }
                        player_layout.setVisibility(View.VISIBLE);
                        videoPlayBg.setVisibility(View.GONE);
                        if (currentPlayState)
                            ali_player.start();
                        int width = DisplayUtil.getWidth(mContext);
                        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
                        // At the end the value equals the half height, so the text takes about
                        // half the screen width. For example, 301 / 603 * 1080 is about 539 px.
                        layoutParams.width = (int) (((float) animatorValue / aliPlayHeight) * width);


                        liveStateText.setLayoutParams(layoutParams);


                    }

                    // This runs on every frame, so the zoom button is enabled again right after
                    // the end frame disables it.
                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams params1 = player_parent_layout.getLayoutParams();
                    params1.height = animatorValue;
                    player_parent_layout.setLayoutParams(params1);
                }
            });

            scaleY.setTarget(player_parent_layout);
            scaleY.setDuration(300);
            scaleY.start();
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
            zoomState = 1;
        } else {

            ValueAnimator scaleY = ValueAnimator.ofInt((int) (aliPlayHeight * 0.5), aliPlayHeight);
            scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = Integer.valueOf(animation.getAnimatedValue() + "");
                    if ((aliPlayHeight - animatorValue) < 5) {

                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setImageBitmap(mBitmap);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(mBitmap);

                    }
                    if (animatorValue >= aliPlayHeight) {

                        ivLiveHeader.setVisibility(View.GONE);
                        if (ali_player != null) {
                            // Back at full height the control view is put back and the overlay is
                            // detached, with its listener cleared.
                            ali_player.removeSubView(ali_player.mControlView);
                            ali_player.addSubView(ali_player.mControlView);

                            ali_player.removeSubView(inflate);
                            inflate.setOnClickListener(null);
                            if (ali_player.isPlaying()) {
                                playVideo.setVisibility(View.VISIBLE);
                            } else {
                                playVideo.setVisibility(View.GONE);
                            }


                        }
                        if (isEnd || isPauseChange) {
                            zoomBg.setVisibility(View.VISIBLE);
                        } else {
                            zoomBg.setVisibility(View.GONE);
                        }
                        videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));

                        player_layout.setVisibility(View.VISIBLE);
                        llLiveZoom.setEnabled(false);
                        videoPlayFullBg.setVisibility(View.GONE);
                        if (currentPlayState)
                            ali_player.start();

                        int width = DisplayUtil.getWidth(mContext);
                        ViewGroup.LayoutParams layoutParams = liveStateText.getLayoutParams();
                        // At full height the state text spans the screen width minus 200 dp.
                        layoutParams.width = width - DisplayUtil.dip2px(mContext, 200);
                        liveStateText.setLayoutParams(layoutParams);
                    }
                    llLiveZoom.setEnabled(true);

                    ViewGroup.LayoutParams params1 = player_parent_layout.getLayoutParams();
                    params1.height = animatorValue;
                    // The width follows the height by the same ratio, so the player keeps the
                    // aliPlayHeight-to-width proportion while it grows.
                    params1.width = (int) (((float) animatorValue / aliPlayHeight) * width);
                    player_parent_layout.setLayoutParams(params1);
                    // The channel list shows only when live streams exist. The bottom list is also
                    // shown on the empty path when not in fullscreen.
                    if (liveStreamArray.size() > 0) {
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null) {
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (isBootomLive) {
                            if (channelBottomRecyclerView != null && !isFull) {
                                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            channelRecyclerView.setVisibility(View.GONE);
                        }

                    }

                }
            });

            scaleY.setTarget(player_parent_layout);
            scaleY.setDuration(300);
            scaleY.start();
            zoomState = 0;
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));

        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!TextUtils.isEmpty(liveSetDisplayOrder)) {
            String[] split = liveSetDisplayOrder.split("\\,");
            // liveSetDisplayOrder needs at least one comma-separated entry per page, because the
            // page position indexes straight into it. String.split drops trailing empty entries.
            String split_position = split[position];
            // A page whose entry is "2" shows the order bar, unless realTimeRefresh is set.
            if (!realTimeRefresh && split_position.equals("2")) {
                llLiveOrder.setVisibility(View.VISIBLE);
            } else {
                llLiveOrder.setVisibility(View.GONE);
            }
        }
    }

    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    /**
     * 直播播放暂停下的view
     */
    View inflate;
    @BindView(R.id.zoom_bg)
    View zoomBg;
    @BindView(R.id.tran_img)
    ImageView tranImg;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    Bitmap mBitmap;
    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;
    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    int zoomState = 0;
    RecyclerView channelBottomRecyclerView;
    boolean isBootomLive = true;
    boolean isPauseChange = false;
    boolean isEnd = false;
    private boolean isPlaying=false;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    public boolean currentPlayState;
    boolean isFull=false;

    public boolean realTimeRefresh = false;
    String liveSetDisplayOrder;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
}
