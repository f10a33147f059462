package com.evmeto.news.newsdetail;
import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.newsdetail.adapter.ChannelAdapter;
import com.evmeto.news.newsdetail.adapter.ChannelBottomAdapter;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.presenter.DetailLivingPresenterIml;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.pay.presenter.ArticalPayUserListPreImlK;
import com.evmeto.news.pay.view.ArticalPayUserListViewK;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.RecordFlagUtils;

import org.greenrobot.eventbus.EventBus;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ArticalPayUserListViewK,DetailLivingView {

    private boolean mIsActivityPaused = false;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;
    ForcePointPresenterImpl forcePointPresenter;

    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.img_live_order)
    ImageView imgLiveOrder;
    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;
    @BindView(R.id.v_living_content)
    View vLivingContent;
    Column parentColumn;
    private int columnID;
    public String columnFullName;
    boolean isBootomLive = true;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    private int praiseStatus;
    private boolean isFromGeTui = false;
    private ArticalPayUserListPreImlK articalPayUserListPreImlK = null;
    private BroadcastReceiver mReceiver;
    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(R.id.bottom_img_layout)
    LinearLayout bottomImgLayout;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    ChannelAdapter channelAdapter;
    public int isDesc = 0;
    @BindView(R.id.see_list_item_detail_lay)
    LinearLayout see_list_item_detail_lay;
    @BindView(R.id.layout_des)
    LinearLayout layout_des;
    private SeeLiving seeLiving;
    private DetailLivingPresenterIml detailLivingPresenterIml;
    ChannelBottomAdapter channelBottomAdapter;
    RecyclerView channelBottomRecyclerView;
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    boolean isFull = false;
    boolean isLineError = false;
    private int discussClosed;
    int shareClosed;

    // Switches the player and the surrounding layout between full-screen and normal mode
    private void updatePlayerViewMode(boolean isfull) {
        // In picture-in-picture mode the layout is left as it is. isFull is also left unchanged.
        if (isPIP()) {
            return;
        }
        isFull = isfull;
        if (isfull) {
            alivc_title_back_small.setVisibility(View.VISIBLE);
            if (ali_player != null) {
                ali_player.mTipsView.setIsFull(true);
            }
            int width = DisplayUtil.getWidth(mContext);
            int height = DisplayUtil.getHeight(mContext);
            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // width / height is integer division, so the factor is a whole number. A 1080x1920
            // portrait screen gives 0, so the bottom bar's top margin is 0. A 1920x1080 landscape
            // screen gives 1, so the margin equals the full width.
            bottomParams.topMargin = DisplayUtil.getWidth(mContext) * (width / height);
            liveBottomLL.setLayoutParams(bottomParams);
            if (!readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.BLACK);
            }
            if (isBootomLive) {
                // move the channel list from below the player into the player overlay
                if (liveBottomLL != null) {
                    // A view can have only one parent, and addView on a view that still has one
                    // throws IllegalStateException. The list must therefore leave liveBottomLL
                    // before it joins bottomImgLayout.
                    liveBottomLL.removeView(channelBottomRecyclerView);
                }
                if (bottomImgLayout != null) {
                    bottomImgLayout.addView(channelBottomRecyclerView);
                }
                channelBottomRecyclerView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams channelParams = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
                channelParams.leftMargin = DisplayUtil.dip2px(mContext, 60f);
                channelBottomAdapter.setMaginDistance(DisplayUtil.dip2px(mContext, 40f));
                channelBottomRecyclerView.setLayoutParams(channelParams);
                if (channelBottomAdapter != null) {
                    channelBottomAdapter.isFull(true);
                }
                channelBottomAdapter.notifyDataSetChanged();
                if (ali_player != null) {
                    ali_player.getmControlView().isBottomLine(true);
                }
            } else {
                if (channelRecyclerView != null) {
                    int screenHeight = DisplayUtil.getHeight(mContext);
                    ViewGroup.LayoutParams channelParams = channelRecyclerView.getLayoutParams();
                    channelParams.height = screenHeight - DisplayUtil.dip2px(mContext, 60f);
                    channelRecyclerView.setLayoutParams(channelParams);
                }
                // When the line is in error, the channel list stays visible in full screen so
                // another line can still be picked.
                if (!isLineError) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
                if (channelAdapter != null) {
                    channelAdapter.isFull(true);
                }
                if (ali_player != null) {
                    ali_player.getmControlView().isBottomLine(true);
                }
            }
        } else {
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);
            if (ali_player != null && ali_player.mTipsView != null) {
                ali_player.mTipsView.setIsFull(false);
            }
            DisplayUtil.getWidth(mContext);
            DisplayUtil.getHeight(mContext);
            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // The player keeps a 16:9 height below it. The width is divided by 16 before
            // multiplying by 9, so 1080 px gives 67 * 9 = 603 px, not 607.
            bottomParams.topMargin = DisplayUtil.getWidth(mContext) / 16 * 9;
            liveBottomLL.setLayoutParams(bottomParams);
            if (!readApp.isDarkMode) {
                liveBottomLL.setBackgroundColor(Color.WHITE);
            }
            if (isBootomLive) {
                // move the channel list back below the player
                if (bottomImgLayout != null) {
                    // The same one-parent rule applies in reverse. Clearing the overlay frees the
                    // list so it can be put back into liveBottomLL.
                    bottomImgLayout.removeAllViews();
                }
                if (liveBottomLL != null) {
                    // Any RecyclerView already at index 0 is dropped first, so repeated exits from
                    // full screen never leave two lists in the bar.
                    View childAt = liveBottomLL.getChildAt(0);
                    if (childAt instanceof RecyclerView) {
                        liveBottomLL.removeViewAt(0);
                    }
                    liveBottomLL.addView(channelBottomRecyclerView, 0);
                }
                ViewGroup.MarginLayoutParams channelParams = (ViewGroup.MarginLayoutParams) channelBottomRecyclerView.getLayoutParams();
                channelParams.leftMargin = DisplayUtil.dip2px(mContext, 10f);
                channelBottomRecyclerView.setLayoutParams(channelParams);
                channelBottomAdapter.setMaginDistance(DisplayUtil.dip2px(mContext, 10f));
                channelBottomRecyclerView.setVisibility(View.VISIBLE);
                channelBottomAdapter.notifyDataSetChanged();
                if (channelBottomAdapter != null) {
                    channelBottomAdapter.isFull(false);
                }
                if (ali_player != null && ali_player.getmControlView() != null) {
                    ali_player.getmControlView().isBottomLine(false);
                }
            } else {
                if (channelAdapter != null) {
                    channelAdapter.isFull(false);
                }
                if (ali_player != null && ali_player.getmControlView() != null) {
                    ali_player.getmControlView().isBottomLine(false);
                }
                channelRecyclerView.setVisibility(View.VISIBLE);
            }
            if (channelRecyclerView != null) {
                ViewGroup.LayoutParams channelParams = channelRecyclerView.getLayoutParams();
                // The channel list takes the 16:9 player height less 90dp. At 1080 px wide this is
                // 603 px minus dip2px(90).
                channelParams.height = DisplayUtil.getWidth(mContext) / 16 * 9 - DisplayUtil.dip2px(mContext, 90f);
                channelRecyclerView.setLayoutParams(channelParams);
            }
        }
        RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        parentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        player_parent_layout.setLayoutParams(parentParams);
        // All header, footer and background changes depend on the player existing. Without it,
        // only the channel list is rearranged.
        if (ali_player != null) {
            seeListItemDetailFooter.setVisibility(isfull ? View.GONE : View.VISIBLE);
            seeListItemDetailHeader.setVisibility(isfull ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(isfull ? View.GONE : View.VISIBLE);
            rlLiveTopInfo.setVisibility(isfull ? View.GONE : View.VISIBLE);
            layout_des.setVisibility(View.GONE);
            flViewpagerDetailFragmentContent.setVisibility(isfull ? View.GONE : View.VISIBLE);
            if (!readApp.isDarkMode) {
                layoutLivingContent.setBackgroundColor(isfull ? Color.BLACK : Color.WHITE);
                see_list_item_detail_lay.setBackgroundColor(isfull ? Color.BLACK : Color.WHITE);
                player_parent_layout.setBackgroundColor(Color.BLACK);
            }
            // 1.778 is roughly 16/9, the normal-mode player ratio.
            float radio = 1.778f;
            if (isfull) {
                // The pay label is only toggled when praiseStatus is 1. It is hidden on entering
                // full screen and shown again on leaving.
                if (praiseStatus == 1 && seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                    seeListItemDetailTvPay.setVisibility(View.GONE);
                }
                // The full-screen ratio follows the stored screen size. For example, 1920 / 1080
                // gives about 1.778.
                radio = (float) readApp.screenHeight / readApp.screenWidth;
                ratio_framelayout.setRatioCusCode(radio, readApp.screenHeight);
                ViewGroup.LayoutParams ratioParams = ratio_framelayout.getLayoutParams();
                // Height and width are deliberately crossed from the stored
                // screenWidth/screenHeight.
                ratioParams.height = readApp.screenWidth;
                ratioParams.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(ratioParams);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                StatusBarUtil.hideVirtualButtons(getWindow().getDecorView());
            } else {
                if (praiseStatus == 1 && seeListItemDetailTvPay.getVisibility() == View.GONE) {
                    seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                }
                ratio_framelayout.setRatioCusCode(radio, DisplayUtil.px2dip(this, readApp.screenWidth));
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                VertifyUtils.showOrHideNavigation(this, true);
                StatusBarUtil.StatusBarLightMode(this);
            }
            ali_player.updateBackBtn();
        }
        // When both discussion and sharing are closed, the footer stays hidden even after the
        // normal-mode show above.
        if (discussClosed == 1 && shareClosed == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first key event, not to a held back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // In landscape, back only rotates to portrait and consumes the event, so the page
            // stays open.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏转竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // A page opened from a push notification is closed through fromGetuiFinish instead of
            // the default back handling.
            if (isFromGeTui) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        fromGetuiFinish();
                        return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean clickOpenPiP = false;
    private boolean fromOnNewIntent = false;
    private boolean fromShare =false;
    private AliyunVodPlayerView ali_player;
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当前详情页退出后，根据服务器配置上报详情浏览打点数据
        commitDataShowAnalysis(columnFullName, seeLiving.fileId, true);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            String fileID = "0";
            if (null != seeLiving) {
                fileID = seeLiving.fileId;
            }
            // The end time is in seconds, so the duration is endTime - startTime in the same unit
            // as startTime.
            long endTime = System.currentTimeMillis() / 1000;
            // The JSON is built by hand and every value is written as a quoted string.
            String param = "{" +
                    "\"news_id\":\"" + fileID + "\"," +
                    "\"news_view_start\":\"" + startTime + "\"," +
                    "\"news_view_duration_end\":\"" + endTime + "\"," +
                    "\"news_view_duration\":\"" + (endTime - startTime) + "\"" +
                    "}";
            forcePointPresenter.forcePoint("news_page_view",
                    param);
        }
        // Unregistering here stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        commitDataBackAnalysis(columnFullName, seeLiving.fileId + "");
        // The player is released here, after the analytics calls that read seeLiving.
        if (ali_player !=null){
            ali_player.onDestroy();
        }
        if(articalPayUserListPreImlK != null){
            // Each presenter is detached and set to null, so this block does nothing if it runs
            // again.
            articalPayUserListPreImlK.detachView();
            articalPayUserListPreImlK = null;
        }
        if (detailLivingPresenterIml != null) {
            detailLivingPresenterIml.detachView();
            detailLivingPresenterIml = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        boolean isPIP=isPIP();
        // Playback keeps running in picture-in-picture mode, or while it is being opened by the
        // user's click.
        if (!isPIP && !clickOpenPiP) {
            if (ali_player !=null&&ali_player.isPlaying()){
                ali_player.pause();
                // This flag records that the activity, not the user, paused playback. onResume
                // restarts only playback paused this way.
                mIsActivityPaused=true;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // fromOnNewIntent only applies until the page is next stopped.
        fromOnNewIntent = false;
        GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent("" + columnID, parentColumn != null ? "" + parentColumn.getColumnId() : "", parentColumn != null ? "" + parentColumn.getColumnName() : "", "直播", "", 1f);
        // Playback is paused here as well, because onPause skips pausing in picture-in-picture
        // mode.
        if (ali_player !=null&&ali_player.isPlaying()){
            ali_player.pause();
            mIsActivityPaused=true;
        }
        // The receiver is dropped on every stop, so it must be registered again before it is next
        // needed.
        unregisterReceiverMethod();
        // Stopping while in picture-in-picture ends the activity instead of leaving it hidden in
        // the background.
        if (isPIP()) {
            finish();
        }
    }

    private void unregisterReceiverMethod() {
        if (mReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Setting the field to null makes repeated calls harmless.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsActivityPaused) {
            mIsActivityPaused = false;
            // Auto-resume needs Wi-Fi, or the user's stored consent to play over mobile data.
            // Otherwise the player stays paused.
            if (NetworkUtils.isWifi(mContext) || RecordFlagUtils.getInstance().is_agree_play_4g_record) {
                if (ali_player!=null){
                    if (! ali_player.isPlaying()){
                        // fromShare is a one-shot flag. The first resume after sharing returns to
                        // full-screen landscape before playback restarts.
                        if (fromShare){
                            fromShare =false;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            ali_player.setScreenMode(AliyunScreenMode.Full);
                            ali_player.getmControlView().setScreenModeStatus(AliyunScreenMode.Full);
                            ali_player.updateBackBtn();
                        }
                        ali_player.start();
                    }
                }
            }
        }
    }


    /**
     * isDesc 0 shows the ic_live_order icon, and any other value shows the flashbook icon. The
     * label text is always cleared.
     */
    public void updateLiveOrderInfo(int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText("");
        if (isDesc == 0) {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));
        } else {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));
        }
        // The normal state uses text_color_999, and the other states all use dialogColor.
        tvLiveOrder.setTextColor(BitmapUtil.createColorStateList(
                getResources().getColor(R.color.text_color_999), dialogColor, dialogColor, dialogColor));
    }


}
