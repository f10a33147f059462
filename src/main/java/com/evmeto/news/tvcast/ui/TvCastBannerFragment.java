/*
 * Shows a strip of broadcast channels at the top of a news column, hosts the player that
 * PlayerUtils creates for the selected channel, and lists recommended articles below the strip.
 * getBundleExtras sets pageType from the column style: 0 for "电视" gives a swipeable video pager
 * with a channel list, and any other style gives a horizontal audio carousel that snaps to its
 * centre. initViewsAndEvents checks access and requests the sub-columns. getSunColumnsX builds the
 * strip for the current pageType, and getSubListData appends the recommendation blocks. The pager
 * callbacks, carousel snapping in scrollToCenter, channel-list clicks and EventBus messages all
 * share the selection state (originIndex, lastAudioIndex, playingColumnID), and each change asks
 * getTodayMenu for that channel's schedule, which is cached in svaHashMap. The visibility
 * callbacks all go through pausePlayer and startPlayer, and onDestroy undoes the EventBus and
 * SubjectCastManager registrations.
 */
package com.evmeto.news.tvcast.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.ui.ActivitesDetailsActivity;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.LivingListItemDetailActivity;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.NewsSpecialActivity;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.tvcast.CenterItemUtils;
import com.evmeto.news.tvcast.PlayerUtils;
import com.evmeto.news.tvcast.adapter.AudioAdapter;
import com.evmeto.news.tvcast.adapter.GlobalArticleRecListAdapter;
import com.evmeto.news.tvcast.adapter.SingleColumnRecListAdapter;
import com.evmeto.news.tvcast.adapter.TvChannelListAdapter;
import com.evmeto.news.tvcast.bean.CastPlayerDataBean;
import com.evmeto.news.tvcast.bean.GetSubListBean;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.tvcast.observer.IObserverCastListener;
import com.evmeto.news.tvcast.observer.SubjectCastManager;
import com.evmeto.news.tvcast.presenter.GetSubListViewPresenterImpl;
import com.evmeto.news.tvcast.presenter.TvcastParentPresenterImpl;
import com.evmeto.news.tvcast.view.GetSubListView;
import com.evmeto.news.tvcast.view.TvcastView;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.ui.VideoDetailsActivity;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.widget.CenterZoomLayoutManager;
import com.evmeto.news.widget.DividerGridItemDecoration;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.lancewu.graceviewpager.GracePagerAdapter;
import com.lancewu.graceviewpager.GraceViewPager;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for the sub-list, location and tvcast presenters and as a cast observer; of
 * the player callbacks near the end, only playNext, playLast, fromListClickPlay, start and pause
 * do any work.
 */
public class TvCastBannerFragment extends BaseFragment implements GetSubListView, LocationViewK, TvcastView, IObserverCastListener {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.child_layout)
    LinearLayout child_layout;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    //视频类
    @BindView(R.id.top_tv_parent_layout)
    LinearLayout top_tv_parent_layout;
    /**
     * Used only when pageType is 0; each page is one channel, and only the selected page holds the
     * player view.
     */
    @BindView(R.id.viewpager)
    GraceViewPager viewpager;
    @BindView(R.id.full_video_layout)
    RelativeLayout full_video_layout;
    @BindView(R.id.playing_name)
    TextView playing_name;
    @BindView(R.id.playing_list_name)
    TextView playing_list_name;
    @BindView(R.id.right_menu_tv)
    TextView right_menu_tv;
    /**
     * Horizontal channel list under the video pager; its adapter highlights originIndex and moves
     * the pager when an item is clicked.
     */
    @BindView(R.id.tv_list_recyclerview)
    RecyclerView tv_list_recyclerview;
    //音频类界面
    @BindView(R.id.audio_parent_layout)
    View audio_parent_layout;
    @BindView(R.id.audio_playing_name)
    TextView audio_playing_name;
    @BindView(R.id.audio_playing_list_name)
    TextView audio_playing_list_name;
    @BindView(R.id.audio_right_menu_tv)
    TextView audio_right_menu_tv;
    /**
     * Centre-zooming carousel used when pageType is not 0; its adapter reads the columns list
     * after that list has been padded with placeholder entries.
     */
    @BindView(R.id.audio_recyclerview)
    RecyclerView audio_recyclerview;
    @BindView(R.id.audio_bg)
    ImageView audio_bg;

    /**
     * Rotated by upAudioAnim and downAudioAnim to show the paused or playing state in audio mode.
     */
    @BindView(R.id.test_layout)
    LinearLayout test_layout;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Overlay shown instead of content when the column's access check fails;
     * showColumnRestrictError toggles it.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    /**
     * Created only in the video branch of getSunColumnsX, so it stays null in audio mode and every
     * caller checks it first.
     */
    private VideoBannerAdapter videoBannerAdapter;
    /**
     * Read from the "column" argument; stays null when that argument is missing, and the logging
     * and access checks guard for that.
     */
    private NewColumn currentColumn;
    /**
     * Column whose sub-columns are loaded; getSunData skips the request only when this is 0.
     */
    private int columnID = -1;
    /**
     * Column ID of the channel currently bound to the player; listenerTvChannelUpdate accepts an
     * event only if its parentPagecolumnID matches this value.
     */
    private int playingColumnID = -1;
    /**
     * Channel list shared by both adapters and the pager; in audio mode it also holds
     * childViewHalfCount placeholder entries (customFlag true) at each end, so every index used by
     * the carousel includes that offset.
     */
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<ColumnClassifyResponse.ColumnsBean>();
    private TvChannelListAdapter tvChannelListAdapter;
    /**
     * Latch set by a channel-list click so that the pager scroll events caused by setCurrentItem
     * do not re-select; it is cleared when the pager goes idle.
     */
    private boolean fromChannelAdapterClick = false;
    /**
     * The page container that last received the player; onConfigurationChanged moves the player
     * back into it when the device leaves landscape.
     */
    private RelativeLayout currentPlayerLayout;
    private String todayStr;
    /**
     * Date and menu item of a programme picked from the schedule; both are passed to
     * TvMeunDialogActivity and reset to "" and 0 whenever the channel changes.
     */
    private String currentPlayingDate = "";
    private int currentPlayingMuenID = 0;
    /**
     * Not reassigned in this class; it is only forwarded to the menu dialog.
     */
    private boolean autoCheckToCurrentTimeMenu = true;
    private TvcastParentPresenterImpl tvcastParentPresenter;
    /**
     * True when the loaded schedule has an entry for the current time; written by
     * initTvcastListData.
     */
    private boolean customMenuName;
    /**
     * Height from the top of the menu button to the bottom of the screen, measured once after
     * layout and passed to the menu dialog.
     */
    private int dialogHeight;
    private AudioAdapter audioAdapter;
    /**
     * Number of placeholders added at each end of the carousel; it is also the smallest index
     * scrollToCenter will select.
     */
    private int childViewHalfCount = 0;
    private List<Integer> picLis = new ArrayList<>();
    private DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Reused on each snap so that CenterItemUtils can choose the candidate nearest the centre
     * line.
     */
    private List<CenterItemUtils.CenterViewItem> centerViewItems = new ArrayList<>();
    /**
     * Half the carousel width, i.e. the x position of the centre line that items are scrolled
     * onto.
     */
    private int centerToLiftDistance;
    /**
     * Set by any touch on the carousel, so only scrolls that the user started snap to centre when
     * they settle; programmatic smooth scrolls do not.
     */
    private boolean isTouch;
    /**
     * Carousel index last selected; tapping this index again toggles play and pause instead of
     * re-centring.
     */
    private int lastAudioIndex = 0;
    private int pageType = 0;
    /**
     * Offset between PlayerUtils.currentPlayerIndex and the carousel position in playNext and
     * playLast, and the number of neighbours checked when snapping.
     */
    private int audioJustifyCount = 2;
    /**
     * Counts delayed retries in scrollToCenter while the target item has no view yet; reset to 0
     * once the view is found.
     */
    private int retryCount = 0;
    /**
     * Track which swipe threshold last fired in setIndiactorView, so that each of the 0.4 and 0.6
     * crossings acts once until the other one fires; starting with isSmallToBig true means a swipe
     * must pass 0.6 first.
     */
    private boolean isSmallToBig = true;
    private boolean isBigToSmall = false;
    /**
     * Set when a schedule item was picked for the playing channel; the next player rebuild then
     * uses fromTvChannelUpdateAddress instead of the channel's live address, and the rebuild
     * clears it.
     */
    private boolean fromTvChannelUpdate;
    private String fromTvChannelUpdateAddress;
    private int fromTvChannelUpdateAddressIndex;
    /**
     * Schedule entries sent with the schedule-item event; in audio mode scrollToCenter turns them
     * into the player's playlist.
     */
    private ArrayList<TvcastProgrammeBean.SvaListBean> right_sav_list;
    /**
     * positionOffsetPixels from the previous onPageScrolled call; starts at -1 so the first offset
     * seen counts as movement to the left.
     */
    private int lastValue = -1;
    boolean isHomeScroll;
    /**
     * Bottom-tab index this fragment belongs to; -1 when the argument is missing, which makes
     * isInCurrentPage return false.
     */
    private int currentIndexActivity;
    private int currentIndexFragment;
    private LocationPresenterImlK locPreImlK;
    GetSubListViewPresenterImpl getSubListViewPresenter;

    /**
     * Intentionally empty; loading happens in initViewsAndEvents and onUserVisible.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tvcast_banner_fragment_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The guard stops a second registration of the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initTopTvSize();
        //判断皮肤色调是否改变
        loadingView.setIndicatorColor(dialogColor);
        // Content stays hidden behind the loading indicator until getSunColumnsX has received
        // data.
        scrollView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        parent_layout.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.parseColor("#F6F6F6"));
        if (isDetached() || audio_recyclerview == null) return;
        // When currentColumn is null, columnRestrict keeps its inherited value; true means access
        // is allowed.
        if (currentColumn != null)
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        if (columnRestrict) {
            // Loads only when this fragment is the parent's current column page; otherwise the
            // first onUserVisible does the load, because loadedSuccessData is still false.
            if (this.IsLocatedInCurrentColumn_Fragment(getParentFragment())) getSunData();
        } else showColumnRestrictError(true);

    }

    /**
     * Requests the sub-columns as JSON through a lazily created presenter that is then reused; the
     * result arrives in getSunColumnsX.
     */
    private void getSunData() {
        if (columnID != 0) {
            if (locPreImlK == null) locPreImlK = new LocationPresenterImlK(this);
            locPreImlK.getSunColumnsXData(columnID + "");
        }
    }

    /**
     * Returns false only when the parent is a NewsViewPagerFragment showing a different page; any
     * other parent allows playback.
     */
    private boolean checkCurrentColumnAllowPlay() {
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            int currentFragmentIndex = ((NewsViewPagerFragment) getParentFragment()).currentFragmentIndex;
            if (inFragmentCurrentIndex != currentFragmentIndex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Centres carousel item position and plays it: clamps the index, finds its view, scrolls it
     * onto the centre line, updates the selection and labels, rebuilds the player when needed and
     * loads the schedule. fromNotificationClick is true only when called from playNext and
     * playLast, where the player has already moved. Without a laid-out view it waits and calls
     * itself again.
     */
    private void scrollToCenter(final int position, final boolean fromNotificationClick) {
        if (isDetached() || audio_recyclerview == null || audioAdapter == null || columns.size() == 0)
            return;
        Loger.e("test55", "当前位置" + (position - childViewHalfCount));
        // Clamps into [childViewHalfCount, columns.size() - childViewHalfCount - 1] so that a
        // placeholder is never selected; for example, with 10 entries and 2 placeholders per side,
        // 0 becomes 2 and 9 becomes 7.
        int currentPlayingIndex = position >= childViewHalfCount ? position : childViewHalfCount;
        final int finalPosition = currentPlayingIndex < columns.size() - childViewHalfCount - 1 ? currentPlayingIndex : columns.size() - childViewHalfCount - 1;
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) audio_recyclerview.getLayoutManager();
        View childView = linearLayoutManager.findViewByPosition(finalPosition);
        Log.i("ccb", "滑动后中间View的索引: " + finalPosition);
        // The item may not be laid out yet; up to four retries run 300 ms apart, after which the
        // final branch scrolls the item into range and tries again every 350 ms.
        if (childView == null && retryCount <= 3 && activity != null && !activity.isFinishing()) {
            retryCount++;
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (audio_recyclerview != null && activity != null && !activity.isFinishing() && !isDetached()) {
                        scrollToCenter(finalPosition, false);
                    }
                }
            }, 300);
        } else if (childView != null) {
            retryCount = 0;
            // Scroll distance is the child's centre minus the centre line; for example, left 300
            // and width 160 against a centre line of 240 gives 300 - 240 + 80 = 140 px.
            int childVhalf = childView.getWidth() / 2;
            int childViewLeft = childView.getLeft();
            int viewCTop = centerToLiftDistance;
            int smoothDistance = childViewLeft - viewCTop + childVhalf;
            Log.i("ccb", "\n" +
                    "居中位置距离左部距离: " + viewCTop + "\n" +
                    "当前居中控件距离左部距离: " + childViewLeft + "\n" +
                    "当前居中控件的一半高度: " + childVhalf + "\n" +
                    "滑动后再次移动距离: " + smoothDistance);
            audio_recyclerview.smoothScrollBy(smoothDistance, 0, decelerateInterpolator);
            Log.e("test55", "当前选中:" + finalPosition);
            // Keeps originIndex equal to the carousel index, because the menu click and the
            // tab-switch handler read columns.get(originIndex).
            originIndex = finalPosition;
            ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(finalPosition);
            playingColumnID = columnsBean.columnID;
            String liveAddress = columnsBean.liveAddress;
            // A pending schedule pick replaces the live address; in audio mode the picked schedule
            // also becomes the player's playlist, starting at the picked entry.
            if (fromTvChannelUpdate) {
                liveAddress = fromTvChannelUpdateAddress;
                if (pageType == 1) {
                    ArrayList<CastPlayerDataBean> castPlayerDataBeans = PlayerUtils.get().SvaListBean2CastPlayerData(right_sav_list);
                    PlayerUtils.get().setPlayerListData(castPlayerDataBeans);
                    PlayerUtils.get().currentPlayerIndex = fromTvChannelUpdateAddressIndex;
                }
            } else {
                // A plain channel change clears the menu item passed to the dialog.
                currentPlayingMuenID = 0;
            }
            // Rebuilds the player only if the selection moved, a schedule pick is pending or no
            // player exists; calls from playNext and playLast only move the carousel and labels.
            if (!fromNotificationClick && (lastAudioIndex != finalPosition || fromTvChannelUpdate || PlayerUtils.get().getPlayer() == null)) {
                // Registers once so that the player's next, previous, start and pause
                // notifications reach this fragment; onDestroy unregisters it in audio mode.
                if (!SubjectCastManager.getInstance().isRegisterObserver(this))
                    SubjectCastManager.getInstance().registrationObserver(this);
                PlayerUtils.get().createBraviZo(mContext, activity, this, liveAddress, finalPosition, columns, true, fromTvChannelUpdate);
            }
            // The pending schedule pick is used only once; later rebuilds go back to the channel's
            // live address.
            fromTvChannelUpdate = false;
            audio_playing_name.setText(columnsBean.columnName);
            downAudioAnim();
            getTodayMenu(playingColumnID);
        } else {
            audio_recyclerview.scrollToPosition(finalPosition);
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audio_recyclerview.scrollToPosition(finalPosition);
                    scrollToCenter(finalPosition, fromNotificationClick);
                }
            }, 350);
        }
        // This runs only once the target view was found, so a retry still compares against the
        // previous selection.
        if (childView != null) lastAudioIndex = finalPosition;
    }

    /**
     * Left page of the pair being scrolled, as reported by onPageScrolled; setIndiactorView
     * derives the target page from it.
     */
    private int mCurrentPage;
    /**
     * Selected channel index; bindItemView attaches the player only to this page, and the channel
     * list, menu dialog and schedule lookups all read it.
     */
    int originIndex = 0;

    /**
     * Selects a page in the middle of a swipe by comparing positionOffset with 0.4 and 0.6, so the
     * player moves before the swipe settles. For example, on page 3 swiping toward 4, the offset
     * passing 0.6 while the pixels grow gives current 4, which rebinds the pager and loads channel
     * 4's schedule.
     */
    private void setIndiactorView(float currentValue, boolean isLeft) {
        // Ignored while a channel-list click is moving the pager, because that click has already
        // set originIndex.
        if (fromChannelAdapterClick) return;
        int current;
        if (currentValue <= 0.4 && !isSmallToBig) {
            isSmallToBig = true;
            isBigToSmall = false;
            Loger.e("tvplayer", "setIndiactorView1 滑动一半  右滑动：" + (!isLeft) + "  目标Index:" + originIndex);
            current = mCurrentPage;
            originIndex = current;
            videoBannerAdapter.notifyDataSetChanged();
            getTodayMenu(columns.get(originIndex).columnID);
        } else if (currentValue > 0.6 && !isBigToSmall) {
            current = mCurrentPage;
            if (isLeft) {
                //向左边滑动
                current = current + 1;
            } else {
                //向右边滑动
                current = current - 1;
            }
            isBigToSmall = true;
            isSmallToBig = false;
            Loger.e("tvplayer", "setIndiactorView2 滑动一半  左滑动：" + isLeft + "  目标Index:" + originIndex);
            if (originIndex != current) {
                originIndex = current;
                videoBannerAdapter.notifyDataSetChanged();
                getTodayMenu(columns.get(originIndex).columnID);
            }
        }
        // Any swipe step that gets past the latch drops the schedule pick and menu state of the
        // previous channel.
        fromTvChannelUpdate = false;
        currentPlayingMuenID = 0;
        currentPlayingDate = "";
    }

    /**
     * Kept so that olderVersionSwitch can rebuild the blocks with new text sizes.
     */
    private List<GetSubListBean> list = new ArrayList<>();

    /**
     * Rebuilds the recommendation blocks below the strip from the presenter's data; a null or
     * empty list leaves the existing blocks in place.
     */
    @Override
    public void getSubListData(List<GetSubListBean> list) {
        this.list = list;
        if (list != null && list.size() > 0) {
            int childCount = child_layout.getChildCount();
            // The first three children of child_layout are kept; everything after them is earlier
            // recommendation blocks and is removed so that repeated calls do not stack duplicates.
            child_layout.removeViews(3, childCount - 3);
            for (int i = 0; i < list.size(); i++) {
                GetSubListBean getSubListBean = list.get(i);
                int recType = getSubListBean.recType;
                ArrayList<RecSubColumn.RecArticlesBean> recArticles = (ArrayList<RecSubColumn.RecArticlesBean>) getSubListBean.recArticles;
                ArrayList<RecSubColumn.RecSubsBean> recSubs = (ArrayList<RecSubColumn.RecSubsBean>) getSubListBean.recSubs;

                TextView rec_title = null;
                View view = null;
                View parent_layout_view = null;

                // Type 14 is a grid; when the first sub-column's style is "音频" only articleType 22
                // is kept, when it is "视频" only articleType 2 is kept, and any other style keeps
                // every article.
                if (recType == 14 && recArticles.size() > 0) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.single_column_rec_layout, null);
                    rec_title = view.findViewById(R.id.rec_title);
                    parent_layout_view = view.findViewById(R.id.parent_layout);
                    int type = 0;
                    String columnStyle = "";
                    //单栏推荐，videoList
                    if (recSubs.size() > 0) {
                        columnStyle = recSubs.get(0).columnStyle;
                        if ("音频".equals(columnStyle)) {
                            type = 1;
                            ArrayList<RecSubColumn.RecArticlesBean> recArticlesT = new ArrayList<>();
                            for (int k = 0; k < recArticles.size(); k++) {
                                int articleType = recArticles.get(k).articleType;
                                if (articleType == 22) {
                                    recArticlesT.add(recArticles.get(k));
                                }
                            }
                            // Filters in place: recArticles is the bean's own list, so the stored
                            // list keeps the filtered items for later rebuilds.
                            recArticles.clear();
                            recArticles.addAll(recArticlesT);
                        } else if ("视频".equals(columnStyle)) {
                            type = 0;
                            ArrayList<RecSubColumn.RecArticlesBean> recArticlesT = new ArrayList<>();
                            for (int k = 0; k < recArticles.size(); k++) {
                                int articleType = recArticles.get(k).articleType;
                                if (articleType == 2) {
                                    recArticlesT.add(recArticles.get(k));
                                }
                            }
                            recArticles.clear();
                            recArticles.addAll(recArticlesT);
                        }
                    }
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                    // Three columns for the "音频" style and two for every other style.
                    int column = "音频".equals(columnStyle) ? 3 : 2;
                    // Vertical scrolling is turned off so that the outer ScrollView handles
                    // scrolling.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, column) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    // The audio grid has no right padding, and every other grid has 15 dp on both
                    // sides.
                    if (recSubs.size() > 0)
                        recyclerView.setPadding(DisplayUtil.dip2px(mContext, 15), 0, DisplayUtil.dip2px(mContext, type == 1 ? 0 : 15), 0);
                    SingleColumnRecListAdapter singleColumnRecListAdapter = new SingleColumnRecListAdapter(type, recArticles, dialogColor, mContext);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.transparent_splite_line_view);
                    // For audio grids the divider drawable is set to 20 dp square, which widens
                    // the gaps between cells.
                    if (type == 1)
                        drawable.setSize(DisplayUtil.dip2px(mContext, 20), DisplayUtil.dip2px(mContext, 20));
                    recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, drawable));
                    recyclerView.setAdapter(singleColumnRecListAdapter);
                    singleColumnRecListAdapter.setOnItemClickListener(new SingleColumnRecListAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(RecSubColumn.RecArticlesBean bean, int position) {
                            onItemClickToActivity(bean);
                        }
                    });
                } else if (recType == 5 && recArticles.size() > 0) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.single_column_rec_layout, null);
                    parent_layout_view = view.findViewById(R.id.parent_layout);
                    rec_title = view.findViewById(R.id.rec_title);
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                    LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    GlobalArticleRecListAdapter globalArticleRecListAdapter = new GlobalArticleRecListAdapter(recArticles, dialogColor, mContext);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(globalArticleRecListAdapter);
                    recyclerView.setPadding(DisplayUtil.dip2px(mContext, 15), 0, 0, 0);
                    globalArticleRecListAdapter.setOnItemClickListener(new GlobalArticleRecListAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(RecSubColumn.RecArticlesBean bean, int position) {
                            onItemClickToActivity(bean);
                        }
                    });
                }
                // Any other recType, or a block whose article list is empty, adds nothing.
                if (view != null) {
                    rec_title.setText(getSubListBean.recName);
                    // Older-version mode uses 19 sp titles instead of 16 sp.
                    rec_title.setTextSize(readApp.olderVersion ? 19 : 16);
                    parent_layout_view.setBackground(getResources().getDrawable(readApp.isDarkMode ? R.drawable.top_round_white_gradient_dark_bg : R.drawable.top_round_white_gradient_light_bg));
                    child_layout.addView(view);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases the video player through pausePlayer.
        pausePlayer();
    }

    @Override
    protected void onUserVisible() {
        Loger.e("test55", "onUserVisible:" + (currentColumn != null ? currentColumn.columnName : ""));
        // The first visible call loads if nothing has loaded yet; later calls resume playback.
        if (!loadedSuccessData && this.IsLocatedInCurrentColumn_Fragment(this)) getSunData();
        else startPlayer();
    }

    @Override
    protected void onUserInvisible() {
        Loger.e("test55", "onUserInvisible:" + (currentColumn != null ? currentColumn.columnName : ""));
        if (!isDetached()) pausePlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pausing or resuming follows the pager visibility hint, so a page that is swiped away
        // stops its player.
        if (!isVisibleToUser) pausePlayer();
        else startPlayer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) pausePlayer();
        else startPlayer();
    }

    /**
     * Releases the player only in video mode and only when PlayerUtils reports no cast playback;
     * in audio mode nothing is stopped, so audio keeps playing after the page is left.
     */
    public void pausePlayer() {
        if (currentColumn != null) {
            Loger.e("test55", "pausePlayer:" + (currentColumn != null ? currentColumn.columnName : ""));
        }
        if (PlayerUtils.get().getPlayer() != null && pageType == 0 && !PlayerUtils.isPlayingCast()) {
            PlayerUtils.get().getPlayer().onDestroy();
        }
    }

    /**
     * Resumes playback for this page once other audio sources are stopped. Video mode refreshes
     * the pager so that the selected page is bound again. Audio mode re-centres lastAudioIndex,
     * which rebuilds the player if needed. Nothing happens without currentColumn or outside the
     * current home tab.
     */
    public void startPlayer() {
        if (currentColumn != null) {
            Loger.e("test55", "startPlayer:" + (currentColumn != null ? currentColumn.columnName : ""));
            //进来后需要销毁全部音频
            AudioPlayerManager.destoryAllAudioMedia(false, false);
            AudioMp3Manager.destoryAllAudioMedia(false, false);
            AudioContentManager.destoryAllAudioMedia(false, false);
            if (PlayerUtils.get().getPlayer() != null) {
                if (isInCurrentPage() && videoBannerAdapter != null && pageType == 0) {
                    if (PlayerUtils.isPlayingCast()) {
                        PlayerUtils.destoryAllAudioMedia(false);
                    }
                    //其它音频地址切为当前地址
                    videoBannerAdapter.notifyDataSetChanged();
                } else if (isInCurrentPage() && pageType == 1) {
                    // When cast audio is already playing, the carousel re-centres only for a
                    // pending schedule pick; otherwise only the playing animation is restored.
                    if (PlayerUtils.isPlayingCast()) {
                        if (fromTvChannelUpdate)
                            scrollToCenter(lastAudioIndex, false);
                        else if (PlayerUtils.isPlaying()) downAudioAnim();
                    } else scrollToCenter(lastAudioIndex, false);
                }
            } else {
                if (isInCurrentPage() && videoBannerAdapter != null && pageType == 0) {
                    if (PlayerUtils.isPlayingCast()) {
                        PlayerUtils.destoryAllAudioMedia(false);
                    }
                    //其它音频地址切为当前地址
                    videoBannerAdapter.notifyDataSetChanged();
                } else if (currentColumn != null && pageType == 1 && isInCurrentPage() && pageType == 1 && !PlayerUtils.isPlayingCast()) {
                    scrollToCenter(lastAudioIndex, false);
                }
            }
        }
    }

    /**
     * For a "广播电视" state message under either home activity, pauses this page if its home tab is
     * the one currently shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(MessageEvent.TvcastPlayState s) {
        if (s.state_n.equals("广播电视") && (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)) {
            int c = 0;
            if (getActivity() instanceof HomeActivity)
                c = ((HomeActivity) getActivity()).currentIndex;
            else if (getActivity() instanceof HomeActivityNew)
                c = ((HomeActivityNew) getActivity()).currentIndex;
            if (inHomeCurrentIndex == c)
                pausePlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(MessageEvent.HomeBottomColumnSwitch event) {
        // Ignores events that do not change the tab; leaving this tab pauses, and entering it
        // resumes after 350 ms if this column page is current.
        if (event.lastIndex != event.newIndex) {
            boolean b = inHomeCurrentIndex == event.newIndex;
            if (!b) {
                pausePlayer();
            } else {
                boolean fragmentCheck = checkCurrentColumnAllowPlay();
                if (fragmentCheck) {
                    // The 350 ms delay lets the tab switch finish before the pager is rebound or
                    // the carousel re-centred.
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        public void run() {
                            if (pageType == 0) {
                                if (videoBannerAdapter != null)
                                    videoBannerAdapter.notifyDataSetChanged();
                            } else
                                scrollToCenter(originIndex, false);
                        }
                    }, 350);
                }
            }
        }
    }

    /**
     * Opens the detail screen that matches bean.articleType, putting the IDs, title and share
     * picture that screen reads into a bundle; any type not listed starts nothing.
     */
    public void onItemClickToActivity(RecSubColumn.RecArticlesBean bean) {
        int articleType = bean.articleType;
        Intent intent = null;
        Bundle bundle = new Bundle();
        if (articleType == 0) {
            intent = new Intent(mContext, NewsDetailService.NewsDetailActivity.class);
            bundle.putInt("news_id", bean.fileID);
            bundle.putInt("column_id", 0);
            bundle.putString("news_title", bean.title);
            bundle.putString("activites_sharePic", bean.sharePic);
        } else if (articleType == 2) {
            intent = new Intent(mContext, VideoDetailsActivity.class);
            bundle.putInt("news_id", bean.fileID);
            bundle.putInt("column_id", bean.columnID);
            bundle.putString("news_title", bean.title);
            bundle.putString("activites_sharePic", bean.sharePic);
        } else if (articleType == 22) {
            intent = new Intent(mContext, AudioDialogActivity.class);
            bundle.putInt("playingID", bean.fileID);
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", "" + bean.columnID);
            bundle.putString("activites_sharePic", bean.sharePic);
        } else if (articleType == 21) {
            // Short videos receive a list with one map entry and start position 0.
            intent = new Intent(mContext, SmallVideoListPlayerActivity.class);
            bundle.putString("aid", "" + bean.fileID);
            bundle.putString("activites_sharePic", bean.sharePic);
            ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("videoImgUrl", bean.videoUrl);
            stringStringHashMap.put("fileID", "" + bean.fileID);
            dataLists.add(stringStringHashMap);
            bundle.putSerializable("dataMapList", dataLists);
            bundle.putInt("currentPostion", 0);
            bundle.putString("columnID", "" + bean.columnID);
        } else if (articleType == 1) {
            intent = new Intent(mContext, ImageViewActivity.class);
            bundle.putInt("news_id", bean.fileID);
            bundle.putInt("column_id", bean.columnID);
            bundle.putString("news_title", bean.title);
            bundle.putString("activites_sharePic", bean.sharePic);
        } else if (articleType == 3) {
            intent = new Intent(mContext, NewsSpecialActivity.class);
            bundle.putString("linkID", "" + bean.linkID);
            bundle.putString("fileID", "" + bean.fileID);
            bundle.putString("specialTitle", bean.title);
            bundle.putString("activites_sharePic", bean.sharePic);
        } else if (articleType == 6) {
            intent = new Intent(mContext, LivingListItemDetailActivity.class);
            SeeLiving seeLiving = new SeeLiving();
            seeLiving.fileId = "" + bean.fileID;
            seeLiving.linkID = "" + bean.linkID;
            seeLiving.title = bean.title;
            bundle.putSerializable("seeLiving", seeLiving);
            bundle.putString("aid", "" + bean.fileID);
        } else if (articleType == 20) {
            intent = new Intent(mContext, ActivitesDetailsActivity.class);
            bundle.putString("activites_sharePic", bean.sharePic);
            int id = bean.fileID;
            int aid = bean.linkID;
            // Uses linkID when it is non-zero and fileID otherwise; for example, linkID 0 and
            // fileID 58 sends "58".
            bundle.putString("activites_fileid", (aid != 0 ? aid : id) + "");
            bundle.putString("activites_ismine", "0");
            bundle.putString("activites_columnName", bean.title);
            bundle.putInt("activites_activeListType", 0);
        }
        if (intent != null) {
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }


    /**
     * Pager adapter with one page per channel; bindItemView places the player only on page
     * originIndex, if the column may play, and empties every other page, so one page at most shows
     * the player view.
     */
    public class VideoBannerAdapter extends GracePagerAdapter<ColumnClassifyResponse.ColumnsBean> {

        public VideoBannerAdapter(List<ColumnClassifyResponse.ColumnsBean> items) {
            super(items);
        }

        @Override
        protected View instantiateItemView(ViewGroup container, ColumnClassifyResponse.ColumnsBean item, int position) {
            return getLayoutInflater().inflate(R.layout.player_holder, container, false);
        }

        @Override
        protected void bindItemView(View itemView, ColumnClassifyResponse.ColumnsBean item, int position, boolean first) {
            final RelativeLayout player_layout = (RelativeLayout) itemView.findViewById(R.id.player_layout);
            ImageView view = (ImageView) itemView.findViewById(R.id.cover);
            Loger.e("test55", "bindItemView:" + position);
            if (position == originIndex && checkCurrentColumnAllowPlay()) {
                // Uses the schedule-pick address when one is pending and the channel's live
                // address otherwise; this fragment is passed in as the player's listener.
                final AliyunVodPlayerView aliyunVodPlayerView = PlayerUtils.get().createBraviZo(mContext, activity, TvCastBannerFragment.this, fromTvChannelUpdate ? fromTvChannelUpdateAddress : item.liveAddress, position, null, position == originIndex, false);
                // Brightness gestures on the player change the window brightness when the host is
                // a BaseActivity, and the player is told the value as well.
                aliyunVodPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                    @Override
                    public void onScreenBrightness(int brightness) {
                        if (activity instanceof BaseActivity)
                            ((BaseActivity) activity).setWindowBrightness(brightness);
                        if (aliyunVodPlayerView != null) aliyunVodPlayerView.setScreenBrightness(brightness);
                    }
                });
                // 设置监听调整音量大小
                aliyunVodPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
                    @Override
                    public void OnScreenVolume(float targetVolume) {
                        // The volume gesture reports 0 to 100 and the player takes 0 to 1, so 50
                        // becomes 0.5.
                        aliyunVodPlayerView.setCurrentVolume(targetVolume / 100);
                    }
                });
                // The container is cleared first so that it holds nothing but the player.
                player_layout.removeAllViews();
                player_layout.addView(aliyunVodPlayerView);
                currentPlayerLayout = player_layout;
                if (tvChannelListAdapter != null) {
                    // Keeps the channel list's highlight in step with the page that has the
                    // player.
                    tvChannelListAdapter.currentSelectIndex = originIndex;
                    tvChannelListAdapter.notifyDataSetChanged();
                }
                playingColumnID = item.columnID;
                if (playing_name != null) {
                    playing_name.setText(item.columnName);
                    audio_playing_name.setText(item.columnName);
                }
            } else player_layout.removeAllViews();

        }

    }


    /**
     * This subscriber has no thread mode, so EventBus calls it on the posting thread. Because it
     * sets TextViews, it must be posted from the main thread. It records the programme and rebuilds
     * the player (startPlayer: scrollToCenter or bindItemView) with its address.
     */
    @Subscribe
    public void listenerTvChannelUpdate(MessageEvent.ChangeTvCastPlayAddressMessageEvent event) {
        if (event != null && event.bean != null && playingColumnID == event.parentPagecolumnID) {
            fromTvChannelUpdate = true;
            currentPlayingDate = event.currentPlayingDate;
            currentPlayingMuenID = event.currentPlayingMuenID;
            fromTvChannelUpdateAddressIndex = event.currentPlayingIndex;
            // A live event keeps the selected channel's live address; otherwise bean type 2 uses
            // getPublishUrl and any other type uses getSvaAddress.
            fromTvChannelUpdateAddress = event.isLiving ? columns.get(originIndex).liveAddress : event.bean.getType() == 2 ? event.bean.getPublishUrl() : event.bean.getSvaAddress();
            playing_list_name.setText(event.bean.getTitle());
            audio_playing_list_name.setText(event.bean.getTitle());
            right_sav_list = event.right_sav_list;
            startPlayer();
        }
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> bean) {

    }

    /**
     * Schedule per column ID, filled by initTvcastListData and read by getTodayMenu; this class
     * never clears it, so a loaded schedule is reused for the fragment's lifetime.
     */
    private HashMap<Integer, List<TvcastProgrammeBean.SvaListBean>> svaHashMap = new HashMap<>();

    /**
     * Caches the schedule and shows the entry that checkTimeScope finds for the current time; -1
     * means there is no such entry, so both labels are cleared.
     */
    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> list, int ColumnID) {
        svaHashMap.put(ColumnID, list);
        int i = PlayerUtils.get().checkTimeScope(true, list);
        if (i != -1) {
            TvcastProgrammeBean.SvaListBean svaListBean = list.get(i);
            String title = svaListBean.getTitle();
            playing_list_name.setText(title);
            audio_playing_list_name.setText(title);
            customMenuName = true;
        } else {
            customMenuName = false;
            playing_list_name.setText("");
            audio_playing_list_name.setText("");
        }
    }

    @Override
    public void emptyData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Builds the channel strip from the sub-column JSON and then requests recommendations. Empty
     * JSON leaves the loading indicator showing, and JSON that fails to parse returns early. Video
     * or audio UI is chosen by pageType.
     */
    @Override
    public void getSunColumnsX(String json) {
        if (!StringUtils.isEmpty(json)) {
            // Set before parsing, so onUserVisible does not reload even if the response has no
            // channels.
            loadedSuccessData = true;
            ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(json);
            if (columnsResponse == null) return;
            columns.addAll(columnsResponse.columns);
            if (columns != null && columns.size() > 0) {

                // Rounded outline for the menu button: 20 dp radius and a 1 dp stroke, with the
                // colour chosen by dark mode.
                GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 20), readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#DDDDDD"), false, DisplayUtil.dip2px(mContext, 1));
                right_menu_tv.setBackground(drawable);
                // mutate gives this button its own drawable state, so the dark-mode tint does not
                // change other users of the same icon resource.
                Drawable drawableRight = getResources().getDrawable(R.drawable.small_menu_icon).mutate();
                drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                if (readApp.isDarkMode) {
                    drawableRight.setColorFilter(getResources().getColor(R.color.title_text_color_dark), PorterDuff.Mode.SRC_IN);
                }
                right_menu_tv.setCompoundDrawables(null, null, drawableRight, null);

                View originMeunView;
                if (pageType == 0) {
                    originMeunView = right_menu_tv;
                    Drawable bg = getResources().getDrawable(readApp.isDarkMode ? R.drawable.bottom_round_white_dark_bg : R.drawable.bottom_round_white_light_bg);
                    top_tv_parent_layout.setBackground(bg);
                    top_tv_parent_layout.setVisibility(View.VISIBLE);
                    videoBannerAdapter = new VideoBannerAdapter(columns);
                    viewpager.setGraceAdapter(videoBannerAdapter);
                    // The negative margin makes neighbouring pages overlap by 5 dp.
                    viewpager.setGracePageMargin(DisplayUtil.dip2px(mContext, -5));
                    viewpager.setPageTransformer(false, new ZoomOutPageTransformer());
                    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // An offset of 0 means the pager is resting on a page, so only real
                            // movement reaches setIndiactorView; the pixel offset is still saved
                            // to compare direction next time.
                            if (positionOffset != 0) {
                                mCurrentPage = position;
                                boolean isLeft = false;
                                if (lastValue >= positionOffsetPixels) {
                                    isLeft = false;   //右滑动
                                } else if (lastValue < positionOffsetPixels) {
                                    isLeft = true;   //左滑动
                                }
                                setIndiactorView(positionOffset, isLeft);
                            }
                            lastValue = positionOffsetPixels;
                        }

                        @Override
                        public void onPageSelected(int position) {
                            Loger.e("tvplayer", "onPageSelected() called with: position = [" + position + "]");
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            Loger.e("tvplayer", "onPageScrollStateChanged() state:" + state + "   originIndex:" + originIndex + "   mCurrent:" + mCurrentPage);
                            // Once idle, this releases the channel-click latch so swipes update
                            // the selection again.
                            if (state == ViewPager.SCROLL_STATE_IDLE) {
                                fromChannelAdapterClick = false;
                            }
                        }
                    });
                    tv_list_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    initTvChannelAdapter();
                    audio_parent_layout.setVisibility(View.GONE);
                    // The first bind waits 260 ms and runs only if the fragment is still attached
                    // and this column page is current.
                    activity.getWindow().getDecorView().postDelayed(new Runnable() {
                        public void run() {
                            if (mContext != null && !isDetached()) {
                                boolean b = checkCurrentColumnAllowPlay();
                                if (b) videoBannerAdapter.notifyDataSetChanged();
                            }

                        }
                    }, 260);
                } else {
                    // Audio branch: everything that depends on the carousel's width is deferred to
                    // the first global layout.
                    if (isDetached() || audio_recyclerview == null) return;
                    if (readApp.isOneKeyGray) ColorFilterUtils.setImageView2Gray(audio_bg);
                    originMeunView = audio_right_menu_tv;
                    top_tv_parent_layout.setVisibility(View.GONE);
                    audio_parent_layout.setVisibility(View.VISIBLE);
                    audio_recyclerview.setLayoutManager(new CenterZoomLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    // Runs once, after which it removes itself. It measures the carousel, adds the
                    // placeholders and wires the adapter, snapping and touch tracking.
                    audio_recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (isDetached() || audio_recyclerview == null) return;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                audio_recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            centerToLiftDistance = audio_recyclerview.getWidth() / 2;

                            int childViewHeight = DisplayUtil.dip2px(mContext, 80);
                            // Placeholders per side come from how many 80 dp slots fit across the
                            // width; for example, 1080 px at 240 px per slot gives 4, and (4 + 1)
                            // / 2 = 2.
                            childViewHalfCount = (audio_recyclerview.getWidth() / childViewHeight + 1) / 2;

                            for (int j = 0; j < childViewHalfCount; j++) {
                                ColumnClassifyResponse.ColumnsBean columnsBean = new ColumnClassifyResponse.ColumnsBean();
                                columnsBean.customFlag = true;
                                // Placeholders added to the front push the first real channel to
                                // index childViewHalfCount, which is where the initial centring
                                // aims.
                                columns.add(0, columnsBean);
                            }
                            for (int k = 0; k < childViewHalfCount; k++) {
                                ColumnClassifyResponse.ColumnsBean columnsBean = new ColumnClassifyResponse.ColumnsBean();
                                columnsBean.customFlag = true;
                                columns.add(columnsBean);
                            }
                            audioAdapter = new AudioAdapter(columns, dialogColor, mContext);
                            audio_recyclerview.setAdapter(audioAdapter);
                            audioAdapter.setOnItemClickListener(new AudioAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(ColumnClassifyResponse.ColumnsBean bean, int position) {
                                    // A tap on the selected item pauses or resumes and swings the
                                    // arm to match; if there is no player yet, the item is
                                    // centred, which creates one.
                                    if (position == lastAudioIndex) {
                                        AliyunVodPlayerView aliyunVodPlayerView = PlayerUtils.get().getPlayer();
                                        if (aliyunVodPlayerView != null) {
                                            if (aliyunVodPlayerView.isPlaying()) {
                                                upAudioAnim();
                                                PlayerUtils.get().pause();
                                            } else {
                                                downAudioAnim();
                                                PlayerUtils.get().start();
                                            }
                                        } else scrollToCenter(position, false);
                                    } else {
                                        scrollToCenter(position, false);
                                    }
                                    lastAudioIndex = position;

                                }
                            });
                            audio_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    // On settling after a touch, picks the item nearest the centre
                                    // line and snaps to it; for example, first 3 and last 8
                                    // visible gives a guess of 5, then items 4 to 6 are compared
                                    // by distance from the centre line.
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                        int fi = linearLayoutManager.findFirstVisibleItemPosition();
                                        int la = linearLayoutManager.findLastVisibleItemPosition();
                                        if (isTouch) {
                                            isTouch = false;
                                            int centerPositionDiffer = (la - fi) / 2;
                                            int centerChildViewPosition = fi + centerPositionDiffer;
                                            centerViewItems.clear();
                                            // When the guess is 0, refining is skipped and
                                            // scrollToCenter's clamping picks the first real
                                            // channel.
                                            if (centerChildViewPosition != 0) {
                                                for (int i = centerChildViewPosition - 1; i < audioJustifyCount + centerChildViewPosition; i++) {
                                                    View cView = recyclerView.getLayoutManager().findViewByPosition(i);
                                                    int viewLeft = cView.getLeft() + cView.getWidth() / 2;
                                                    centerViewItems.add(new CenterItemUtils.CenterViewItem(i, Math.abs(centerToLiftDistance - viewLeft)));
                                                }
                                                CenterItemUtils.CenterViewItem centerViewItem = CenterItemUtils.getMinDifferItem(centerViewItems);
                                                centerChildViewPosition = centerViewItem.position;
                                            }
                                            scrollToCenter(centerChildViewPosition, false);
                                            downAudioAnim();
                                        }
                                    }

                                }

                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // Invalidates each visible child on every scroll step so that
                                    // it is redrawn at its new position.
                                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                                        recyclerView.getChildAt(i).invalidate();
                                    }
                                }
                            });
                            audio_recyclerview.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    isTouch = true;
                                    // Returning false leaves the event to the RecyclerView, so
                                    // scrolling still works; the listener only records that a
                                    // touch happened.
                                    return false;
                                }
                            });

                        }
                    });
                    // Centres the first real channel after 100 ms; if the layout listener has not
                    // yet created audioAdapter, scrollToCenter returns at its guard.
                    audio_recyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToCenter(childViewHalfCount, false);
                        }
                    }, 100);
                }
                // Measured only once per fragment; the listener removes itself after reading the
                // button's position on screen.
                if (dialogHeight == 0 && originMeunView != null) {
                    final View finalOriginMeunView = originMeunView;
                    originMeunView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            finalOriginMeunView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int[] location = new int[2];
                            finalOriginMeunView.getLocationOnScreen(location);
                            //得到View的左上角的坐标
                            int x = location[0];
                            int y = location[1];
                            // For example, a 2340 px screen with the button at y = 600 gives a
                            // dialog height of 1740 px.
                            dialogHeight = readApp.screenHeight - y;
                        }
                    });
                }
                // Runs before the audio layout listener adds placeholders, so index 0 is still the
                // first real channel.
                getTodayMenu(columns.get(0).columnID);
            } else {
                // When the response has no channels, both strips are hidden.
                top_tv_parent_layout.setVisibility(View.GONE);
                audio_parent_layout.setVisibility(View.GONE);
            }

            // Recommendations are requested whether or not there are channels, and the content is
            // then revealed.
            getSubListViewPresenter = new GetSubListViewPresenterImpl(mContext, this, columnID);
            getSubListViewPresenter.getSubList(columnID + "", "1");
            scrollView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }


    }

    /**
     * Shows the schedule for a channel: a cached list goes straight to initTvcastListData;
     * otherwise a new presenter asks for today's list using a yyyy-MM-dd date from the device
     * clock.
     */
    private void getTodayMenu(int playingColumnID) {
        if (svaHashMap.get(playingColumnID) == null) {
            tvcastParentPresenter = new TvcastParentPresenterImpl(mContext, this, playingColumnID, ReaderApplication.getInstace());
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            todayStr = sdf1.format(new Date());
            tvcastParentPresenter.getTvcastList(0, playingColumnID, todayStr);
        } else initTvcastListData(svaHashMap.get(playingColumnID), playingColumnID);

    }

    /**
     * Creates the channel-list adapter over the shared columns list; olderVersionSwitch calls this
     * again to rebuild it.
     */
    private void initTvChannelAdapter() {
        tvChannelListAdapter = new TvChannelListAdapter(columns, mContext);
        tvChannelListAdapter.setOnItemClickListener(new TvChannelListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking the channel that is already selected does nothing.
                if (viewpager == null || originIndex == position) return;
                // Latches fromChannelAdapterClick before moving the pager, so the scroll callbacks
                // of that move do not choose a page on their own.
                fromChannelAdapterClick = true;
                fromTvChannelUpdate = false;
                currentPlayingMuenID = 0;
                currentPlayingDate = "";
                viewpager.setCurrentItem(position);
                mCurrentPage = position;
                originIndex = position;
                videoBannerAdapter.notifyDataSetChanged();
                getTodayMenu(columns.get(position).columnID);
            }
        });
        tv_list_recyclerview.setAdapter(tvChannelListAdapter);
    }

    /**
     * Arm state: down means playing and up means paused; it starts down, so the first
     * downAudioAnim call is ignored.
     */
    private boolean currentIsDownAnim = true;
    private boolean currentIsUpAnim = false;

    /**
     * Swings test_layout to -20 degrees around its top-right corner over 500 ms and holds it
     * there; the guard stops a repeat call from restarting the swing.
     */
    private void upAudioAnim() {
        if (currentIsUpAnim) return;
        RotateAnimation animation = new RotateAnimation(0f, -20, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        test_layout.startAnimation(animation);
        currentIsDownAnim = false;
        currentIsUpAnim = true;
    }

    /**
     * The reverse swing from -20 back to 0 degrees, with the same pivot, duration and guard.
     */
    private void downAudioAnim() {
        if (currentIsDownAnim) return;
        RotateAnimation animation = new RotateAnimation(-20f, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        test_layout.startAnimation(animation);
        currentIsDownAnim = true;
        currentIsUpAnim = false;
    }

    @Override
    public void firstFrameStart(int duration) {

    }

    /**
     * Audio mode only. When the player is playing a schedule list, only the menu item is recorded;
     * otherwise the player's channel index plus audioJustifyCount gives the carousel position, so
     * player index 3 becomes carousel index 5, and an index past the end wraps to
     * audioJustifyCount.
     */
    @Override
    public void playNext() {
        if (audioAdapter == null || pageType != 1) return;
        if (PlayerUtils.get().isSavListData) {
            currentPlayingMuenID = PlayerUtils.get().getPlayerData().getFileID();
        } else {
            int i = PlayerUtils.get().currentPlayerIndex + audioJustifyCount;
            if (i > columns.size()) i = audioJustifyCount;
            scrollToCenter(i, true);
            lastAudioIndex = i;
        }
    }

    /**
     * Same mapping as playNext but without wrapping; true is passed so that scrollToCenter does
     * not rebuild the player.
     */
    @Override
    public void playLast() {
        if (audioAdapter == null || pageType != 1) return;
        if (PlayerUtils.get().isSavListData) {
            currentPlayingMuenID = PlayerUtils.get().getPlayerData().getFileID();
        } else {
            int i = PlayerUtils.get().currentPlayerIndex + audioJustifyCount;
            scrollToCenter(i, true);
            lastAudioIndex = i;
        }
    }

    @Override
    public void fromListClickPlay() {
        playNext();
    }

    /**
     * The playing animation runs only when this audio page's home tab is the one shown.
     */
    @Override
    public void start() {
        if (audioAdapter != null && isInCurrentPage())
            downAudioAnim();
    }

    /**
     * True only when the host is HomeActivityNew, currentIndexActivity is set, and the host's
     * current tab equals it; under HomeActivity this always returns false.
     */
    private boolean isInCurrentPage() {
        boolean inCurrentHomeIndex = false;
        if (currentIndexActivity != -1 && activity instanceof HomeActivityNew && ((HomeActivityNew) activity).currentIndex == currentIndexActivity)
            inCurrentHomeIndex = true;
        return inCurrentHomeIndex;
    }

    @Override
    public void pause() {
        if (audioAdapter != null && isInCurrentPage())
            upAudioAnim();
    }

    @Override
    public void stop() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void bufferListener(long currBuffer) {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void playInfoListener(long currPos) {

    }

    @Override
    public void articleRecall(int currPos, String fileID) {

    }

    @Override
    public void noMediaSource() {

    }

    @Override
    public void CanPlayNext(boolean b) {

    }

    @Override
    public void CanPlayLast(boolean b) {

    }

    @Override
    public void playingArticleData(AudioArticleBean bean) {

    }

    /**
     * Reads the column, tab indexes and style only when the arguments contain "column"; a "电视"
     * style gives video mode 0 and any other style gives audio mode 1.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (getArguments().containsKey("column")) {
            currentColumn = (NewColumn) getArguments().getSerializable("column");
            currentIndexFragment = getArguments().getInt("currentIndexFragment", -1);
            currentIndexActivity = getArguments().getInt("currentIndexActivity", -1);
            columnID = currentColumn.getColumnID();
            pageType = "电视".equals(currentColumn.columnStyle) ? 0 : 1;
            isHomeScroll = extras.getBoolean("isHomeScroll", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the cast observer only in audio mode, which is the only mode in which
        // scrollToCenter registers it.
        if (pageType == 1)
            SubjectCastManager.getInstance().unregistrationObserver(this);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Moves the one player view between its page container and the full-screen container when the
     * orientation changes, and tells HomeActivityNew to hide or restore its chrome; nothing
     * happens before a page has received the player.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (currentPlayerLayout != null && PlayerUtils.get().getPlayer() != null) {
            final AliyunVodPlayerView aliyunVodPlayerView = PlayerUtils.get().getPlayer();
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                currentPlayerLayout.removeAllViews();
                full_video_layout.removeAllViews();
                full_video_layout.addView(aliyunVodPlayerView);
                full_video_layout.setVisibility(View.VISIBLE);
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).fullScreenHideShowViews(true, inFragmentCurrentIndex, inHomeCurrentIndex);
            } else {
                full_video_layout.removeAllViews();
                currentPlayerLayout.removeAllViews();
                currentPlayerLayout.addView(aliyunVodPlayerView);
                full_video_layout.setVisibility(View.GONE);
                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).fullScreenHideShowViews(false, inFragmentCurrentIndex, inHomeCurrentIndex);
            }
            aliyunVodPlayerView.updateBackBtn();
        }
    }

    /**
     * Reapplies the header text sizes, rebuilds the channel adapter if it exists, and re-adds the
     * recommendation blocks at the new sizes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent event) {
        initTopTvSize();
        if (tvChannelListAdapter != null) {
            tvChannelListAdapter = null;
            initTvChannelAdapter();
        }
        if (list != null && list.size() > 0) getSubListData(list);
    }

    /**
     * Older-version mode uses larger text for every header label.
     */
    private void initTopTvSize() {
        playing_name.setTextSize(readApp.olderVersion ? 19 : 15);
        playing_list_name.setTextSize(readApp.olderVersion ? 16 : 13);
        right_menu_tv.setTextSize(readApp.olderVersion ? 16 : 13);
        audio_playing_name.setTextSize(readApp.olderVersion ? 18 : 15);
        audio_playing_list_name.setTextSize(readApp.olderVersion ? 18 : 15);
    }

    /**
     * Both menu buttons open TvMeunDialogActivity for the selected channel, passing the measured
     * height and the current programme selection.
     */
    @OnClick({R.id.audio_right_menu_tv, R.id.right_menu_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio_right_menu_tv:
            case R.id.right_menu_tv:
                Intent intent = new Intent(mContext, TvMeunDialogActivity.class);
                intent.putExtra("dialogHeight", dialogHeight);
                // originIndex is a carousel index in audio mode, which matches the padded columns
                // list.
                int columnID = columns.get(originIndex).columnID;
                intent.putExtra("columnID", columnID);
                intent.putExtra("autoCheckToCurrentTimeMenu", autoCheckToCurrentTimeMenu);
                intent.putExtra("currentPlayingMuenID", currentPlayingMuenID);
                intent.putExtra("currentPlayingDate", currentPlayingDate);
                startActivity(intent);
                break;
        }
    }

    //*************权限*****************

    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString((!columnRestrict && readApp.isLogins) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When access is denied for a logged-in user, a click does nothing;
                        // otherwise a loaded page just hides the overlay, a logged-in user with an
                        // account hides it and loads, and anyone else is sent to one-key login.
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && columns != null && columns.size() > 0)
                                showColumnRestrictError(false);
                            else if (readApp.isLogins && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                getSunData();
                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

}
