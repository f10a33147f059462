package com.evmeto.news.newsdetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.comment.ui.CommentListFragment;
import com.evmeto.news.comment.ui.CommentListFragmentNew;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.fragments.IntroductionFragment;
import com.evmeto.news.newsdetail.model.LivingResponseEvent;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.RecordFlagUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import java.util.ArrayList;

/**
 * Live detail screen with three tabs: introduction (page 0), live list (page 1) and discussion
 * (page 2). It also handles player zoom, pay and commenting.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity  implements View.OnClickListener, ViewPager.OnPageChangeListener,ArticalPayUserListViewK, DetailLivingView {
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @BindView(R.id.player_parent_video_layout)
    RelativeLayout player_parent_video_layout;
    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    private AliyunVodPlayerView ali_player;
    private CommentListFragmentNew mDiscussFragmentNew;
    //直播列表及评论列表
    private DetailLivingFragment mLivingFragment;
    private CommentListFragment mDiscussFragment;
    IntroductionFragment introductionFragment;
    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;
    @BindView(R.id.tran_img)
    ImageView tranImg;
    /**
     * When this list is not empty, the channel list is shown after the player is restored to full
     * size.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    public boolean currentPlayState;
    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    //缩放播放器
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    /**
     * 0 means the player is at full size and 1 means it is shrunk to half. Each zoom click toggles
     * it.
     */
    int zoomState = 0;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView channelBottomRecyclerView;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    /**
     * 静态变量只要控制是否播放动画
     *
     * */
    public static boolean isClickShowLiveDes = true;


    //直线布局和横竖屏模式的切换
    boolean isBootomLive = true;

    //是否在后台
    boolean isPauseChange = false;
    //真实是否结束
    boolean isEnd = false;
    private boolean isPlaying = false;
    private String liveDes = "";
    private boolean isFromGeTui = false;
    private LivingResponseEvent livingResponseEventF = null;
    private boolean alwayPlay = false;
    String liveSetDisplayOrder;
    private int discussClosed;//	话题关闭
    /**
     * Passed as-is to the live list when the sort button is clicked.
     */
    public int isDesc = 0;//0顺序，1倒序
    public boolean realTimeRefresh = false;
    boolean isFull = false;//是否全屏
    LivingResponse.MainEntity.liveStreamArray liveStream;
    boolean isLineError = false;//是否是线路错误
    AlphaAnimation appearAnimation;//显示的动画
    AlphaAnimation disappearAnimation;//消失的动画
    View inflate;
    Bitmap mBitmap;

    @Override
    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_comment, R.id.see_list_item_detail_share, R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing,R.id.see_list_item_Introduction_btn_living, R.id.btn_refresh_start, R.id.layout_error, 2131297778, R.id.see_list_item_detail_tv_pay, R.id.see_list_item_detail_lay_user, R.id.alivc_title_back_small, R.id.alivc_error_back_small, R.id.ll_live_zoom, R.id.img_live_desc_show,R.id.ll_live_order})
    public void onClick(View view) {
        // One handler serves every view bound by @OnClick above and branches on the view id.
        switch (view.getId()) {
            case R.id.ll_live_order:
                if (mLivingFragment != null) {
                    mLivingFragment.liveListDataOrder(isDesc);
                }
                break;
            case R.id.img_live_desc_show:
                // Fades the description out when it is visible and in when it is gone. An
                // INVISIBLE description leaves this click with no effect.
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    // Set before the early returns below, so the flag changes even when no
                    // animation runs.
                    isClickShowLiveDes = false;
                    // isDestroyed() is only called on API 17 and above. Below that, only the
                    // animation is checked.
                    if (VersionJudgeUtils.API17()) {
                        if(isDestroyed()||null==disappearAnimation){
                            return;
                        }
                    }else{
                        if(null==disappearAnimation){
                            return;
                        }
                    }
                    tvLiveDescription.clearAnimation();
                    tvLiveDescription.startAnimation(disappearAnimation);
                    tvLiveDescription.setText(liveDes);
                    if (introductionFragment != null) {
                        introductionFragment.setTextContext(liveDes);
                    }
                    img_live_desc_show.setSelected(false);
                    // DetailLivingFragment.isPostEvent is set true when the description is hidden
                    // and false when it is shown.
                    DetailLivingFragment.isPostEvent = true;
                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.isPostEvent = false;
                    isClickShowLiveDes = true;
                    LivingListItemDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (introductionFragment != null) {
                                introductionFragment.setTextContext(liveDes);
                            }
                            tvLiveDescription.setText(liveDes);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(appearAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });
                    img_live_desc_show.setSelected(true);
                }
                break;
            case R.id.ll_live_zoom:
                // The pause overlay is inflated once and reused across zooms. Its click listener
                // is set again on every zoom click because the restore path clears it.
                if (inflate == null) {
                    inflate = LayoutInflater.from(mContext).inflate(R.layout.aliplay_pause, null);
                }
                ImageView playVideo = (ImageView) inflate.findViewById(R.id.play_video);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the overlay toggles pause and play and keeps currentPlayState
                        // and the play icon in step with the player.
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
                //线路播放失败时不显示播放布局
                if (liveStream == null || liveStream.liveLineStatus != 3) {
                    player_layout.setVisibility(View.VISIBLE);
                }
                Log.e("onSnapShotonSnapShot", "==========>player_layout");
                if (ali_player != null) {
                    // A stopped or failed player still counts as "should play". After the zoom
                    // animation ends, start() is called for it as well.
                    if (ali_player.isStop()) {
                        currentPlayState = true;
                    } else if (ali_player.isError()) {
                        currentPlayState = true;
                    } else if (ali_player.isPlaying()) {
                        currentPlayState = true;
                    } else {
                        currentPlayState = false;
                    }
                }
                int width = DisplayUtil.getWidth(mContext);
                // The 16:9 player height uses integer division before the multiply. For example, a
                // width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603, and the half height is
                // (int) 301.5 = 301.
                int aliPlayHeight = (width / 16) * 9;
                // zoomState is flipped before the animation starts. A fast second click therefore
                // runs the opposite animation at once.
                if (zoomState == 0) { //点击实现由全屏到最小化
                    zoomState = 1;
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Animates the top margin of liveBottomLL from the full player height down to
                    // half of it. The content below then follows the player as it shrinks to 0.5
                    // scale.
                    ValueAnimator animator = ValueAnimator.ofInt(aliPlayHeight, (int) (aliPlayHeight * 0.5));
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            // Any exception in a frame is printed and that frame's layout change
                            // is skipped. The animation keeps running.
                            try {
                                int currentValue = Integer.parseInt(valueAnimator.getAnimatedValue() + "");
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                                params.topMargin = currentValue;
                                liveBottomLL.setLayoutParams(params);
                                if (isBootomLive) {
                                    if (channelBottomRecyclerView != null&&!isFull) {
                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!isLineError) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                                int tempCurrentValue = Integer.valueOf(valueAnimator.getAnimatedValue() + "");
                                // True on every frame within 5 px of the half height, and also
                                // below it. Example: with a half height of 301, values from 305
                                // down to 301 qualify.
                                if (tempCurrentValue - (int) (aliPlayHeight * 0.5) < 5) {
                                    videoPlayBg.setImageBitmap(mBitmap);
                                    videoPlayBg.setVisibility(View.GONE);
                                    videoPlayFullBg.setVisibility(View.GONE);
                                    videoLineBg.setVisibility(View.GONE);
                                    videoLineBg.setImageBitmap(null);
                                    videoLineBg.setImageBitmap(mBitmap);
                                }
                                // Runs on the final frame only, when the margin reaches the half
                                // height. The player's control view is swapped for the pause
                                // overlay, and playback resumes if currentPlayState is true.
                                if (tempCurrentValue <= (int) (aliPlayHeight * 0.5)) {
                                    videoLineBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.livebg));
                                    ivLiveHeader.setVisibility(View.GONE);
                                    if (ali_player != null) {
                                        ali_player.removeSubView(ali_player.mControlView);
                                        // Removing the overlay before adding it keeps it from
                                        // being attached twice when the zoom is repeated.
                                        ali_player.removeSubView(LivingListItemDetailActivity.this.inflate);
                                        ali_player.addSubView(LivingListItemDetailActivity.this.inflate);
                                        if (currentPlayState == false) {
                                            playVideo.setVisibility(View.VISIBLE);
                                        } else {
                                            playVideo.setVisibility(View.GONE);
                                        }
                                    }
                                    llLiveZoom.setEnabled(false);
                                    player_layout.setVisibility(View.VISIBLE);
                                    videoPlayBg.setVisibility(View.GONE);
                                    if (currentPlayState == true) {
                                        ali_player.start();
                                    }
                                    int width = DisplayUtil.getWidth(mContext);
                                    ViewGroup.LayoutParams params1 = liveStateText.getLayoutParams();
                                    // Scales the status text width by the current height ratio.
                                    // Example: 301 / 603 * 1080 gives a width of about 539.
                                    params1.width = (int) ((float) tempCurrentValue / aliPlayHeight * width);
                                    liveStateText.setLayoutParams(params1);
                                }
                                llLiveZoom.setEnabled(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The pivot is the top-right corner, so the player shrinks toward that corner
                    // and keeps its top edge in place.
                    player_parent_video_layout.setPivotX(width);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 1.0f, 0.5f);
                    animatorX.setDuration(300);
                    animatorX.start();
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 1.0f, 0.5f);
                    animatorY.setDuration(300);
                    animatorY.start();
                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    // animatorX and animatorY have already been started above. Here they are also
                    // played together with the margin animator, using the set's 300 ms duration
                    // and decelerate interpolator.
                    animatorSet.play(animator).with(animatorX).with(animatorY);
                    animatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
                } else  { //点击实现由缩小到全屏
                    zoomState = 0;
                    AnimatorSet animatorSet = new AnimatorSet();
                    ValueAnimator animator = ValueAnimator.ofInt((int) (aliPlayHeight * 0.5), aliPlayHeight);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int currentValue = Integer.parseInt(valueAnimator.getAnimatedValue() + "");
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            params.topMargin = currentValue;
                            liveBottomLL.setLayoutParams(params);
                            int tempCTemptValue = Integer.valueOf(valueAnimator.getAnimatedValue() + "");
                            // Runs on the final frame of the restore. The control view is put
                            // back, the overlay is detached, and its listener is cleared.
                            if (tempCTemptValue >= aliPlayHeight) {
                                ivLiveHeader.setVisibility(View.GONE);
                                if (ali_player != null) {
                                    ali_player.removeSubView(ali_player.mControlView);
                                    ali_player.addSubView(ali_player.mControlView);
                                    ali_player.removeSubView(inflate);
                                    inflate.setOnClickListener(null);
                                }
                                player_layout.setVisibility(View.VISIBLE);
                                llLiveZoom.setEnabled(false);
                                if (currentPlayState) {
                                    ali_player.start();
                                }
                                int width = DisplayUtil.getWidth(mContext);
                                ViewGroup.LayoutParams params1 = liveStateText.getLayoutParams();
                                // The full-size status text width is the screen width minus 200
                                // dp.
                                params1.width = width - DisplayUtil.dip2px(mContext, 200);
                                liveStateText.setLayoutParams(params1);
                            }
                            llLiveZoom.setEnabled(true);
                            // When lines are available, the channel list in the current layout
                            // mode is shown again after the restore.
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
                                    if (channelBottomRecyclerView != null&&!isFull) {
                                        channelBottomRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!isLineError) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                    player_parent_video_layout.setPivotX(width);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", 0.5f, 1.0f);
                    animatorX.setDuration(300);
                    animatorX.start();
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", 0.5f, 1.0f);
                    animatorY.setDuration(300);
                    animatorY.start();

                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.play(animator).with(animatorX).with(animatorY);
                    animatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                }
                break;
            case R.id.see_list_item_detail_back:
                // Screens opened from a push use their own finish path rather than a plain
                // finish().
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;

            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.see_list_item_detail_btn_living:
                viewpagerDetailFragmentContent.setCurrentItem(1);
                if (!TextUtils.isEmpty(liveSetDisplayOrder)) {
                    // liveSetDisplayOrder is a comma-separated list with at least three items, or
                    // the index below throws. The item at index 1 belongs to the middle tab, index
                    // 0 to the left tab and index 2 to the right tab. A value of "2" marks the
                    // live list page, "3" marks the discussion page, and "1" needs no work here.
                    String[] splitOne = liveSetDisplayOrder.split("\\,");
                    String fragment = splitOne[1];//第一次中间
                    seeListItemIntroductionBtnLiving.setSelected(false);
                    seeListItemDetailBtnLiving.setSelected(true);
                    seeListItemDetailBtnDiscussing.setSelected(false);
                    setTvLineStyle(true, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemIntroductionBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                    seeListItemDetailBtnLiving.setTextColor(dialogColor);
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    if (fragment.equals("2")) {
                        if (mLivingFragment != null) {
                            if (!realTimeRefresh) {//不能实时刷新
                                mLivingFragment.onScrollTopAndRefresh();
                            }
                        }
                    } else if (fragment.equals("1")) {


                    } else if (fragment.equals("3")) {
                        if (discussClosed != 1) {//话题未关闭
                            if (!realTimeRefresh) {//不能实时刷新
                                if (mDiscussFragmentNew == null) {
                                    // The old discussion fragment is refreshed only when the new
                                    // discussion fragment is not in use.
                                    mDiscussFragment.onScrollTopAndRefresh();
                                }
                            }
                        }
                    }
                    // The sort button shows only when the selected page is the live list and that
                    // list does not refresh in real time.
                    if (!realTimeRefresh) {//不能实时刷新
                        if (fragment.equals("2")) {
                            llLiveOrder.setVisibility(View.VISIBLE);
                        }else{
                            llLiveOrder.setVisibility(View.GONE);
                        }
                    }else{
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.see_list_item_detail_btn_discussing:
                viewpagerDetailFragmentContent.setCurrentItem(2);
                if (!TextUtils.isEmpty(liveSetDisplayOrder)) {
                    String[] splitThree = liveSetDisplayOrder.split("\\,");//第一次右边
                    String fragment = splitThree[2];
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(true);
                    seeListItemIntroductionBtnLiving.setSelected(false);
                    setTvLineStyle(true, seeListItemDetailBtnDiscussing);
                    setTvLineStyle(false, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemIntroductionBtnLiving);
                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(dialogColor);
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    if (fragment.equals("2")) {
                        if (mLivingFragment != null) {
                            if (!realTimeRefresh) {//不能实时刷新
                                mLivingFragment.onScrollTopAndRefresh();
                            }
                        }
                    } else if (fragment.equals("1")) {

                    } else if (fragment.equals("3")) {
                        if (discussClosed != 1) {//话题未关闭
                            if (!realTimeRefresh) {//不能实时刷新
                                if (mDiscussFragmentNew == null) {
                                    mDiscussFragment.onScrollTopAndRefresh();
                                }
                            }
                        }
                    }
                    if (!realTimeRefresh) {//不能实时刷新
                        if (fragment.equals("2")) {
                            llLiveOrder.setVisibility(View.VISIBLE);
                        }else{
                            llLiveOrder.setVisibility(View.GONE);
                        }

                    }else{
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.see_list_item_Introduction_btn_living:
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (!TextUtils.isEmpty(liveSetDisplayOrder)) {
                    String[] splitTwo = liveSetDisplayOrder.split("\\,");
                    String fragment = splitTwo[0];//第一次左边
                    seeListItemIntroductionBtnLiving.setSelected(true);
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(false);
                    setTvLineStyle(true, seeListItemIntroductionBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnLiving);
                    setTvLineStyle(false, seeListItemDetailBtnDiscussing);
                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(dialogColor);
                    if (fragment.equals("2")) {
                        if (mLivingFragment != null) {
                            if (!realTimeRefresh) {//不能实时刷新
                                mLivingFragment.onScrollTopAndRefresh();
                            }
                        }
                    } else if (fragment.equals("1")) {

                    } else if (fragment.equals("3")) {
                        if (discussClosed != 1) {//话题未关闭
                            if (!realTimeRefresh) {//不能实时刷新
                                if (mDiscussFragmentNew == null) {
                                    mDiscussFragment.onScrollTopAndRefresh();
                                }
                            }
                        }
                    }
                    if (!realTimeRefresh) {//不能实时刷新
                        if (fragment.equals("2")) {
                            llLiveOrder.setVisibility(View.VISIBLE);
                        }else{
                            llLiveOrder.setVisibility(View.GONE);
                        }

                    }else{
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.see_list_item_detail_tv_pay:
                // A logged-in user who must bind a phone gets the binding screen, but the pay
                // dialog still opens right after it. The comment path instead returns at that
                // point.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null) {
                        if (getAccountInfo().getuType() > 0) {
                            if (StringUtils.isBlank(getAccountInfo().getMobile())) {
                                if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle b = new Bundle();
                                    b.putBoolean("isBingPhone", true);
                                    b.putBoolean("isChangePhone", false);
                                    new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, b, true);
                                }
                            }
                        }
                    }
                    showPayDialog();
                } else {

                    Bundle b = new Bundle();
                    b.putBoolean("isdetail", true);
                    b.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, b);
                }
                break;
            case R.id.see_list_item_detail_lay_user:
                showUserListPop();
                break;
            case R.id.see_list_item_detail_comment:
                Intent intent = new Intent();
                // Commenting is allowed when logged in, or when the config permits comments
                // without login. Otherwise the login screen opens.
                if (readApp.isLogins||readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    if (getAccountInfo() != null) {
                        if (getAccountInfo().getuType() > 0) {
                            if (StringUtils.isBlank(getAccountInfo().getMobile())) {
                                if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle b = new Bundle();
                                    b.putBoolean("isBingPhone", true);
                                    b.putBoolean("isChangePhone", false);
                                    new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, b, true);
                                    // Stops here so that the comment box does not open before the
                                    // phone is bound.
                                    return;
                                }
                            }
                        }
                    }
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                } else {
                    new OneKeyLoginCommon(LivingListItemDetailActivity.this, mContext, null);
                }
                break;
            case R.id.btn_refresh_start:
                Loger.i(TAG_LOG, TAG_LOG + ",live_refresh" + ":" + "111111");
                try {
                    // Only acts off Wi-Fi. On Wi-Fi this click does nothing.
                    if (!NetworkUtils.isWifi(this)) {
                        alwayPlay = true;
                        // Records that mobile-data playback was accepted.
                        RecordFlagUtils.getInstance().is_agree_play_4g_record = true;//记录已同意使用4G播放
                        layoutLiveRefresh.setVisibility(View.GONE);
                        setHeaderInfo(livingResponseEventF);
                        if (isEnd) {

                        } else {
                            // The player is not started while the screen is in the background or
                            // the live has ended.
                            if (!isPauseChange) {
                                initBraviZo(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.layout_error:
                Loger.i(TAG_LOG, TAG_LOG + ",live_refresh" + ":" + "000000");
                // Hides both error and refresh layouts, clears isPlaying and reloads the live data
                // from the start.
                layoutError.setVisibility(View.GONE);
                layoutLiveRefresh.setVisibility(View.GONE);
                isPlaying = false;
                initLivingIml();
                break;
            case R.id.alivc_error_back_small:
                // Clears the line flag on the control view before the shared back logic below
                // runs.
                if (ali_player != null) {
                    if (ali_player.getmControlView() != null) {
                        ali_player.getmControlView().isLine = false;
                    }
                }
                //继续执行返回逻辑
            case R.id.alivc_title_back_small:
                if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                    ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }
}
