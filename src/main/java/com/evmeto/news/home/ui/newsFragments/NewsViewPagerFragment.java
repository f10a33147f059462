/*
 * Hosts the column tabs of one section of the home screen. It takes a parent column's child
 * columns from a presenter, builds one child page per column by matching each column's style
 * string and config flags, and puts the pages in a ViewPager wired to the host activity's tab
 * view. Page changes update the shared position fields (currentPosition, lastFragmentIndex,
 * currentFragmentIndex), send analytics, may open the column ad dialog, set the floating ad icon
 * and post delayed messages to an inner handler. The same fragment fills the channel-editing
 * grids, enforces column access limits, offers the home-location picker and drives a mini audio
 * player bound to AudioService. initializePageColumns, or the local-column callback
 * getSunColumnsX, must build the page list before any paging method can index into it.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.ActivitesViewPagerFragment;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.bean.NoOneFloatingAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.adv.view.AdvColumn;
import com.evmeto.news.adv.view.AdvDialog;
import com.evmeto.news.audio.ui.AudioListFragment;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.presenter.NewsViewPagerPresenterImpl;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.adapter.CustomAboveColumnAdapter;
import com.evmeto.news.home.ui.adapter.NewsAdapter;
import com.evmeto.news.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.subscribe.adapter.SubAdapter;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.welcome.presenter.Presenter;
import com.evmeto.news.widget.TwoLineColumnRecyclerView;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import android.os.Message;
import com.evmeto.news.common.AppDateCommon;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.flyCard.FlyCardDataCommon;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.tvcast.ui.TvCastDetailsFragment;
import com.evmeto.news.tvcast.ui.TvCastParentFragment;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailFragment;
import com.evmeto.news.baoliao.ui.BaoliaoListFragment;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bookcase.ui.HomeServiceBookCaseFragment;
import com.evmeto.news.creation.fragment.CreationListFragment;
import com.evmeto.news.digital.epaper.ui.EpaperFragment;
import com.evmeto.news.digital.epaper.ui.EpaperFragmentNew;
import com.evmeto.news.home.ui.BlankFragment;
import com.evmeto.news.home.ui.HomeBaoliaoFragment;
import com.evmeto.news.home.ui.HomeScoreMallFragment;
import com.evmeto.news.home.ui.HomeUserCenterFragmentK;
import com.evmeto.news.home.ui.HomeUserCenterFragmentKNew;
import com.evmeto.news.home.ui.HomeWebViewFragment;
import com.evmeto.news.home.ui.XiaoETongWebViewFragment;
import com.evmeto.news.home.ui.political.HomePoliticalTabFragment;
import com.evmeto.news.home.ui.service.HomeServiceClassifyFragmentK;
import com.evmeto.news.home.ui.service.HomeServiceFragment;
import com.evmeto.news.home.ui.trade.TradeViewPagerFragment;
import com.evmeto.news.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.evmeto.news.political.ui.AskPoliticalListFragment;
import com.evmeto.news.political.ui.AskPoliticalParentFragment;
import com.evmeto.news.political.ui.FlutterPoliticalFragment;
import com.evmeto.news.smallVideo.fragment.SmallVideoFragment;
import com.evmeto.news.socialHub.SocialHubPagerFragment;
import com.evmeto.news.subscribe.ui.SubListFragmentK;
import com.evmeto.news.topicPlus.fragment.TopicDiscussDetailFragment;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListFragment;
import com.evmeto.news.tvcast.ui.TvCastBannerFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import org.json.JSONObject;
import android.graphics.Color;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.evmeto.news.home.ui.adapter.CustomUnderColumnAdapter;
import com.evmeto.news.view.DragGridView;
import io.flutter.embedding.engine.FlutterEngineCache;
import java.util.Collections;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.evmeto.news.adv.bean.FloatingAdvBean;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.adapter.HomeLocationAdapter;
import com.evmeto.news.view.CustomGridView;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.widget.HomeLocationDialog;
import com.google.gson.Gson;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.AudioInfoModel;
import com.galvovex.common.util.ColorFilterUtils;
import com.elmevio.floatingview.FloatingView;
import com.evmeto.news.util.LocationUtil;
import android.os.Handler;
import java.lang.ref.WeakReference;

/**
 * 新闻viewpage的fragment
 */
public class NewsViewPagerFragment extends BaseFragment implements NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener, LocationViewK, AudioPlayerView {

    /**
     * ButterKnife fills these views from the layout when the view is bound. They stay null before
     * that, which is why showAudio checks voiceImage and audioProgressBar for null before it
     * changes their drawables.
     */
    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    /**
     * Article title shown in the mini audio bar. showAudio sets it, and tapping it opens the
     * article that is playing through onClickArticleTitle.
     */
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    /**
     * Floating ad icon. initViewsAndEvents sets its click listener. setFirstVsAdv and
     * onPageSelected show it only for list-like column styles and only once listBean holds an ad
     * entry. FloatingAdv slides it sideways.
     */
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * Opens the home-location dialog. It is shown only when this fragment is the location section
     * and access is allowed (columnRestrict true). hideShowHomeLocationBtn toggles it later when
     * auto switching is configured.
     */
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    /**
     * List adapter taken from the current news list page in initAudioList. The subscription and
     * login events can then refresh the rows that page shows. subAdapter is notified only when
     * adapter is null.
     */
    public NewsAdapter adapter;
    /**
     * Drawable of the voice icon. setPlayerPause casts it to AnimationDrawable each time and
     * starts or stops it to match playback.
     */
    AnimationDrawable animationDrawable;
    //音频播放
    private AudioService.AudioBinder audioBinder;
    /**
     * Intent used both to start and to bind AudioService in onCreate. audioBinder is filled only
     * when the connection reports the service, so each use of it checks for null first.
     */
    private Intent audioService;
    /**
     * Connection created in onCreate. onDestroy passes it to unbindService only if the binder
     * arrived, so the unbind call matches a completed bind.
     */
    private ServiceConnection audioServiceConnection;

    public SubAdapter subAdapter;
    //下方更多id
    public int moreChannelID;
    //上方栏目id
    public int myChannelID;
    /**
     * Column of the selected tab. initializePageColumns sets it to the first list entry, and
     * onPageSelected and setCurrentPositionFlag replace it. onResume and onPause read it to send
     * enter and leave analytics for the section.
     */
    public NewColumn currentColumnSelect;
    //固定tab栏目
    public NewColumn fixedTabColumn;
    // lastFragmentIndex 为切换前的index
    public int currentFragmentIndex;
    /**
     * 最后一次停留的fragment索引 和当前fragment索引
     **/
    public int lastFragmentIndex;
    /**
     * Created on the first page selection that happens while the force-point SDK switch is on,
     * then reused for later selections.
     */
    ForcePointPresenterImpl forcePointPresenter;
    //是否用的频道的配置
    public boolean isHomeLocation;
    //栏目页面
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Replaced on each initViewPager call. initAudioList asks it for the page at currentPosition,
     * so audio list loading must come after the pages are built.
     */
    private NewsFragmentPagerAdapter2 pagerAdapter;

    /**
     * Width that the floating ad image loader reports in onSuccess. FloatingAdv slides the icon by
     * half of this width plus a margin dimension, so before the image loads the slide is only the
     * margin.
     */
    int imgWight = 0;
    //父栏目id
    // 当前栏目id
    public int theParentColumnId = 0;
    //父栏目名称
    private String theParentColumnName = "";
    private String theParentColumnStyle = "";
    //当前fragment index位置
    // 当前栏目的位置
    private int currentPosition = 0;
    //前一个栏目名称
    String oldColumnName = "";
    //所有标题
    private ArrayList<String> titles = new ArrayList<>();
    //栏目id集合
    public ArrayList<Integer> columnIDs = new ArrayList<>();
    //未点图标
    private ArrayList<String> iconUnSelectImagesList = new ArrayList<>();
    //点击图标
    private ArrayList<String> iconSelectImagesList = new ArrayList<>();
    //栏目列表
    private ArrayList<NewColumn> myColumnList = new ArrayList<>();
    /**
     * Columns the user has not chosen. The channel editor shows them in the lower grid, and
     * initTabTitle renames local-style entries here just as it does in myColumnList.
     */
    private ArrayList<NewColumn> moreColumnList = new ArrayList<>();
    //所有的栏目Fragment列表
    // 每个Fragment对应一个栏目。
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //是否有频道数据
    private boolean hasChannelListData = false;
    /**
     * Set by dragging, adding or deleting in the channel editor. setCustmerColumnDismiss rebuilds
     * the pages only while this is true, then clears it.
     */
    public boolean isEnterCustom = false;
    //新进来的用户 首页只埋点一次留存数据时用到
    public boolean isFirstTMY = true;
    /**
     * Becomes true once page building finds a column flagged as the default page. After that,
     * later builds no longer move currentPosition or lastFragmentIndex to their loop index.
     */
    private boolean isHaveFirstLoadColumnIndex = false;

    /**
     * Created when the user first sees this fragment. It receives this fragment as its view, so
     * the column data comes back through this class's view callbacks.
     */
    private Presenter mNewsViewPagerPresenter = null;
    /**
     * Created only when initializePageColumns gets a positive local style id. Its result arrives
     * through getSunColumnsX.
     */
    private LocationPresenterImlK locPreImlK;


    /**
     * isLocation turns on when a local style id is given. While isSubColumn is still false,
     * initializePageColumns does not build pages. getSunColumnsX then sets isSubColumn and builds
     * the pages through initTabTitle.
     */
    boolean isLocation;
    boolean isShowForOneColumn;
    /**
     * Last news, local or trade column met while building pages. onUserVisible reads it for the ad
     * check, and onClickArticleTitle uses its id and data when it routes a tap on the audio title.
     */
    private NewColumn currentColumn;
    /**
     * startSelected and firstSelected are set when getSunColumnsX matches a child column by the
     * cached tab id or by the located city name. Once set, the reverse fallback scan cannot
     * replace that match.
     */
    boolean startSelected = false;
    boolean firstSelected = false;
    boolean isSubColumn = false;
    /**
     * Overlay shown while the column is restricted. showColumnRestrictError picks its hint text
     * and attaches the retry or login click handler.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Holds the last play state passed to setPlayerPause.
     */
    private boolean isAudioPlaying = true;
    int curPosition = 0;
    /**
     * Sub column chosen for the local tab. getSunColumnsX or initTabTitle fill it. It is passed to
     * local list pages and to the ad and live handlers in onClickArticleTitle.
     */
    private Column childColumn = new Column();
    /**
     * The application context is cast to ThemeData to read the gray mode and theme colors. The
     * application object must therefore implement ThemeData, or this field initializer throws when
     * the fragment is created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Channel groups from the server. An entry of type 1 names the upper grid and gives
     * myChannelID, and type 0 names the lower grid and gives moreChannelID. Entries at indexes 2
     * to 4 feed the three extra grids.
     */
    private ArrayList<ColumnsResponse.ChannelBean> channel;
    /**
     * Columns keyed by channel id. ShowOrHideSubscribePopWindown looks up the column list for each
     * extra grid here. A missing key hides that grid.
     */
    private HashMap<Integer, ArrayList<NewColumn>> channelList;
    /**
     * Set when a social, activity or broadcast page was built. onHiddenChanged posts the
     * play-state event only while it is true and one of the broadcast pages is shown.
     */
    private boolean isExistTvCastColumn = false;
    private boolean first = true;
    /**
     * Becomes true when exactly one page was built. The activity then hides the tab strip through
     * setShowColumns, and getCurrentColumnSize reports 0.
     */
    public boolean customColumnTitle = false;
    /**
     * Name of the only column when the column list has exactly one entry. initViewPager copies it
     * into the section's parent column so that the activity title can show it.
     */
    public String customColumnName = "";
    /**
     * Raw argument string. initViewPager parses it only when it is numeric, so a null or
     * non-numeric value leaves the tab icon mode at 0.
     */
    private String isShowIcon;
    // 当前栏目是否为flutter布局
    private boolean isFlutterFragment = false;
    /**
     * Lets onPageSelected clear the banner-linked header background only once while the user
     * swipes among non-banner pages. Returning to the banner page resets it.
     */
    private boolean flag = false;
    /**
     * While true, page changes in section 0 adjust the header's red image alpha, background alpha
     * and large background image.
     */
    public boolean index0flag = true;
    /**
     * Set by every onPageScrolled call and cleared when scrolling goes idle. The handler's message
     * 1 does nothing while this is still true.
     */
    private boolean onPageScrolling = false;
    /**
     * Article rows of the current list page. The subscription event rewrites the recSubs JSON in
     * these rows in place, and initAudioList scans them for playable audio.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private boolean isPlayNext;

    /**
     * Starts as the column passed in the arguments. initializePageColumns replaces it with the
     * presenter's current column. Its access type and allowed group ids drive checkColumnRestrict,
     * and ad permission checks receive it as the parent.
     */
    private NewColumn parentColumn;
    /**
     * Created in initViewsAndEvents and set to null in onDestroy, so every send checks for null
     * before posting a delayed page message.
     */
    OnScroolListenerHandler onScroolListenerHandler;
    private HashMap<String, String> curArticleHashMap;
    /**
     * Floating ad entry that initFloatAdv picks. While it is null, newly built list pages get
     * isFloatAdv true. Once it is set, the floating icon is shown and its tap opens this entry.
     */
    ColumenAdvBean.ListBean listBean;
    /**
     * Visibility last applied by hideShowHomeLocationBtn. It starts as true, so a first request to
     * show the button changes nothing.
     */
    private boolean currHomeLocationState = true;
    /**
     * Map key used in onClickArticleTitle. A non-empty value under this key makes a type "4"
     * article go to the question handler instead of the ad handler.
     */
    private String askStartTime = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    /**
     * Holds the last state flag passed to initAudioList.
     */
    boolean state;

    /**
     * Views owned by the host activity and handed over through the long constructor. The
     * no-argument constructor leaves them null. initAnimation checks homeToolbar before use, and
     * child pages receive them only under the scrolling header config.
     */
    FrameLayout layoutContainer;
    LinearLayout logo_search_custom_column_layout;
    Toolbar homeToolbar;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    View toolHeaderLine;
    int currentIndex;
    View toolbar_top_v0;

    /**
     * Of the view-interface callbacks, loading, exception and network-error are left empty. Only
     * showError shows anything, as a toast.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout resource from which BaseFragment creates and binds this page's views.
        return R.layout.fragment_news_view_pager;
    }

    /**
     * Runs when the page becomes visible, and again from every onResume. It rechecks access first.
     * It asks for the column ad dialog only when no dialog is showing, the column style accepts
     * ads, the app-wide ad map has no entry for the column id and the host activity grants
     * permission.
     */
    @Override
    protected void onUserVisible() {
        checkColumnRestrict();
        AdvDialog alertDialog = AdvColumn.getInstance(mContext, activity);
        if (currentColumn != null && !alertDialog.isShowDialog()) {
            // A null entry means this column's ad has not been recorded in the app-wide map yet.
            // Any stored value, true or false, stops a new request.
            Boolean isShowColumnAdv = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if (AdvPresenter.checkAdvAccordColumn(currentColumn.columnStyle)) {
                if (isShowColumnAdv == null) {

                    // The activity is cast to BaseActivity, so this check requires a BaseActivity
                    // host.
                    boolean b = ((BaseActivity) getActivity()).checkAdvDialogHasPermission(currentColumn, parentColumn);
                    if (b) {
                        alertDialog.getAdvColumnWindow(String.valueOf(currentColumn.getColumnID()));

                    }

                }
            }
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * The presenter is created only on the first visibility, so a section that is never shown
     * never requests its columns.
     */
    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
        mNewsViewPagerPresenter = new NewsViewPagerPresenterImpl(activity, true, mContext, this, theParentColumnId, readApp);
        mNewsViewPagerPresenter.initialized();
    }

    @Override
    protected void initViewsAndEvents() {
        Loger.i(TAG_LOG, TAG_LOG + "-initViewsAndEvents-");

        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listBean is null until initFloatAdv finds an ad, so a tap before then does
                // nothing.
                if (listBean != null) {
                    ActivityUtils.FloatingHomeMsgClick(activity, listBean);
                }

            }
        });

        // columnRestrict is inherited state where true means the user may view the column. The
        // location button is offered only for the location section with access allowed.
        if (isHomeLocation && columnRestrict) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(readApp.configBean.ListFunctionSetting.HomeLocationButtonName);
            // Under the scrolling header config the button moves 80dp down. The cast requires its
            // parent to be a RelativeLayout.
            if (readApp.configBean.FenceSetting.isScroll) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btn_check_home_location.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dip2px(mContext,80);
                btn_check_home_location.setLayoutParams(layoutParams);
            }
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }

        // Only the exact string "1" sets isShowForOneColumn. Any other value clears it.
        if (readApp.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1")) {
            isShowForOneColumn = true;
        } else {
            isShowForOneColumn = false;
        }
        // Keeps two pages on each side of the current one alive, so nearby pages are not recreated
        // on each swipe.
        vpNews.setOffscreenPageLimit(2);
        setViewPagerSlide(true);

        // Created only once; later calls to this method reuse the same handler until onDestroy
        // removes it.
        if (onScroolListenerHandler==null) onScroolListenerHandler=new OnScroolListenerHandler(this);
    }

    /**
     * Scans the window-ad response for entries of type 11. Each accepted entry becomes listBean,
     * loads its image into the floating icon, and is announced to the existing list pages. When
     * several entries qualify, the last one wins because listBean is overwritten each time. An
     * unsuccessful response changes nothing.
     */
    private void initFloatAdv(ColumenAdvBean columenAdvBean) {
        if (columenAdvBean.getSuccess()) {
            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
            for (int i = 0; i < list.size(); i++) {
                ColumenAdvBean.ListBean listBeans = list.get(i);
                Integer type = listBeans.getType();
                if (type == 11) {
                    // skip contribution ads while user contribution is turned off
                    if (readApp.configresponse != null) {
                        // This filter needs configresponse. When configresponse is null, even an
                        // entry with link type 4 is accepted.
                        if (listBeans.getAdLinkType() == 4 && readApp.configresponse.userContribute == 0) {
                            continue;
                        }
                    }
                    listBean = listBeans;
                    String imgUrl = listBeans.getImgUrl();

                    // The loader reports the image width through onSuccess. FloatingAdv uses that
                    // width for the slide distance. Start and fail do nothing.
                    initFloatAdvertising(imgUrl, imgFloatingHomeMsg, new CallBackListener<Integer>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Integer result) {
                            imgWight = result;
                        }

                        @Override
                        public void onFail(Integer result) {

                        }
                    });

                    // Pages built before the ad arrived were given isFloatAdv true in their
                    // arguments. Each existing page of the four types that accept
                    // NoOneFloatingAdvBean is told that a floating ad now exists. Other page types
                    // are left as they are.
                    for (int j = 0; j < fragments.size(); j++) {
                        Fragment fragment = fragments.get(j);
                        if (fragment instanceof NewsColumnListFragment) {
                            ((NewsColumnListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof AudioListFragment) {
                            ((AudioListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof NewsColumnRvListFragment) {
                            ((NewsColumnRvListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof ActivitesViewPagerFragment) {
                            ((ActivitesViewPagerFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        }
                    }
                }
            }
        }

    }


    public void setViewPagerSlide(boolean b) {
        // Enables or disables finger swiping through the custom ViewPagerSlide.
        vpNews.setSlide(b);
    }

    /**
     * Stores the host's header views so that child pages built under the scrolling header config
     * can move them. getBundleExtras later overwrites currentIndex from the arguments.
     */
    public NewsViewPagerFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0, FrameLayout layoutContainer, ImageView imgFloatingHomeMsg) {
        this.layoutContainer = layoutContainer;
        this.logo_search_custom_column_layout = logo_search_custom_column_layout;
        this.homeToolbar = homeToolbar;
        this.layout_toolbar_container = layout_toolbar_container;
        this.toolbar_top_v1 = toolbar_top_v1;
        this.toolHeaderLine = toolHeaderLine;
        this.currentIndex = currentIndex;
        this.toolbar_top_v0 = toolbar_top_v0;
    }

    /**
     * The framework needs a public no-argument constructor to recreate a fragment. The host views
     * then stay null.
     */
    public NewsViewPagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts AudioService and also binds to it. The started service keeps running after
        // unbind, while the binding lets it call back into this page.
        audioService = new Intent(mContext, AudioService.class);
        activity.startService(audioService);
        audioServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                audioBinder = (AudioService.AudioBinder) iBinder;
                // Registers this fragment as an AudioPlayerView. The service can then push title,
                // progress, play state and stop events to the methods at the end of this class.
                audioBinder.getService().addAudioPlayerView(NewsViewPagerFragment.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        activity.bindService(audioService, audioServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Removes this section's child pages first. A failure is only logged, so the remaining
            // teardown still runs.
            detachFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.onScroolListenerHandler!=null){
            // Drops the delayed page messages that are still pending, so none of them reaches a
            // destroyed fragment.
            onScroolListenerHandler.removeCallbacksAndMessages(null);
            onScroolListenerHandler=null;
        }
        // Unbinds only when the binder arrived. If the service never connected, no unbind call is
        // made and the view stays registered in nothing.
        if ((audioServiceConnection != null) && (audioBinder != null)) {
            audioBinder.getService().removeAudioPlayerView(this);
            audioBinder = null;
            activity.unbindService(audioServiceConnection);
        }
        // Balances the guarded register in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the section arguments in order. An exception at any line, such as null arguments,
        // is logged and leaves that field and all later fields at their defaults.
        try {
            theParentColumnId = getArguments().getInt("thisAttID");
            theParentColumnName = getArguments().getString("theParentColumnName");
            isShowIcon = getArguments().getString("isShowIcon");
            currentIndex =getArguments().getInt("currentIndex");
            isHomeLocation = getArguments().getBoolean("isHomeLocation");
            // The serialized parent column may be replaced later by the presenter's column in
            // initializePageColumns.
            parentColumn = (NewColumn) getArguments().getSerializable("column");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This three-argument callback is left empty. The seven-argument variant below does the work.
     */
    @Override
    public void initializePageColumns(NewColumn currentColumn, ArrayList<NewColumn> myColumnList, ArrayList<NewColumn> moreColumnList) {
    }

    /**
     * Main entry for column data. It stores the lists, drops or keeps the recommend column
     * according to a cached setting, finds the fixed tab and picks the first column as selected.
     * It then either builds the pages now or, for a local-style section, waits for the location
     * presenter. It ends by checking access and loading ads for the current column.
     */
    @Override
    public void initializePageColumns(NewColumn currentColumn, ArrayList<NewColumn> myColumnList, ArrayList<NewColumn> moreColumnList, ArrayList<ColumnsResponse.ChannelBean> channel, HashMap<Integer, ArrayList<NewColumn>> channelList, int localColumnStytleID, boolean hasChannelListData) {
        this.hasChannelListData = hasChannelListData;
        this.parentColumn = currentColumn;
        this.myColumnList = myColumnList;
        this.channel = channel;
        this.channelList = channelList;
        // addCustomColumn replaces the list, and the later loops work on its result rather than
        // the argument.
        this.myColumnList = TwoLineColumnRecyclerView.addCustomColumn(myColumnList);
        // the recommend column is removed when the cached recommend setting is turned off
        String recSettingStateCache = mCache.getAsString("recSettingState");
        // Worked cases. A null cache gives recSetting true, so the loop runs, sets hasRecColumn
        // and keeps the column. A cache of "0" gives recSetting true and skips the loop. Any other
        // value, such as "1", gives recSetting false, so the loop removes the matching column.
        boolean recSetting = ("0".equals(recSettingStateCache) || recSettingStateCache == null) ? true : false;
        if (!recSetting || recSettingStateCache == null) {
            for (int s = 0; s < this.myColumnList.size(); s++) {
                NewColumn newColumn = this.myColumnList.get(s);
                // Columns are matched by the escaped style literal, ignoring case.
                if ("\u63a8\u8350".equalsIgnoreCase(newColumn.columnStyle)) {
                    if (recSettingStateCache == null) {
                        readApp.hasRecColumn = true;
                    } else {
                        readApp.hasRecColumn = true;
                        this.myColumnList.remove(s);
                    }
                }
            }
        }
        // The first column whose leftSlideFixed is "1" becomes the fixed tab passed to the tab
        // strip. Later fixed columns are ignored.
        for (int s = 0; s < this.myColumnList.size(); s++) {
            NewColumn newColumn = this.myColumnList.get(s);
            if ("1".equals(newColumn.leftSlideFixed)) {
                fixedTabColumn = newColumn;
                break;
            }
        }
        if (this.myColumnList != null) {
            // Requires at least one column; an empty list makes get(0) throw here.
            currentColumnSelect = this.myColumnList.get(0);
        }

        this.moreColumnList = moreColumnList;

        // A positive local style id switches to the location flow. Pages are built later in
        // initTabTitle, after getSunColumnsX gets the sub columns.
        if (localColumnStytleID > 0) {
            isLocation = true;
            isSubColumn = false;
            locPreImlK = new LocationPresenterImlK(this);
            locPreImlK.getSunColumnsXData(localColumnStytleID + "");
        }
        // Pages are built now when no local id was given, or when getSunColumnsX already ran and
        // set isSubColumn.
        if (!isLocation || isSubColumn) {
            boolean isHomeActivity = activity instanceof HomeActivityNew ? true : false;
            // Titles must be filled before initViewPager, because the pager adapter receives the
            // shared titles list.
            initColumnTabTitle(this.myColumnList);
            fragments = getNewsViewPagerFragments(this.myColumnList);
            initViewPager(fragments);
        }

        // The access check and the ad load run even when page building is deferred.
        checkColumnRestrict();
        setFirstVsAdv();
    }

    /**
     * Decides columnRestrict, where true means access is allowed. It uses the parent column's
     * access type and group ids, or those of the home-location column when this is the location
     * section. Access type 0 skips the check and leaves columnRestrict as it was. Otherwise a
     * logged-out user is refused and a logged-in user must belong to an allowed group.
     */
    private void checkColumnRestrict() {
        int HomeCurrentIndex=0;
        if (activity instanceof HomeActivityNew) {
            // Section that the activity currently shows. It is compared below so that a refusal
            // hides the tab container only for the section on screen.
            HomeCurrentIndex=((HomeActivityNew) activity).currentIndex;
        }
        if (parentColumn != null) {
            int accessTypeT = parentColumn.accessType;
            String allowUserGroupIDT = parentColumn.allowUserGroupID;

            if (isHomeLocation) {
                if (ReaderApplication.homeLocationColumn != null) {
                    accessTypeT = ReaderApplication.homeLocationColumn.accessType;
                    allowUserGroupIDT = ReaderApplication.homeLocationColumn.allowUserGroupID;
                }
            }

            if (accessTypeT != 0) {
                if (!readApp.isLogins) {
                    columnRestrict = false;
                } else {
                    columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(accessTypeT, allowUserGroupIDT);
                }

                // Example: refused while the activity shows another section leaves the tab
                // container untouched. Refused on the shown section hides it. Allowed shows it
                // whichever section is current.
                if (columnRestrict || HomeCurrentIndex == currentIndex) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).flNewsNiceTabContaner.setVisibility(columnRestrict ? View.VISIBLE : View.GONE);
                    }
                }
                showColumnRestrictError(!columnRestrict);
            }
        }

    }

    private void showColumnRestrictError(boolean isShowError) {
        // In the location section the location button is shown exactly when the error overlay is
        // hidden.
        if (isHomeLocation) {
            hideShowHomeLocationBtn(!isShowError);
        }

        if (isShowError) {
            // Logged in but refused shows the second hint. Logged out shows the first hint.
            restrict_error_tv.setText(getResources().getString(columnRestrict == false && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The listener is attached only when the overlay turns visible, so repeated calls
            // while it is visible do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap acts only when access is allowed or the user is logged out. A
                        // logged-in user without group access gets no action.
                        if (columnRestrict || !readApp.isLogins) {
                            // With a logged-in account, access is first set to allowed and then
                            // rechecked, which recomputes the real result and updates the overlay.
                            if (readApp.isLogins && getAccountInfo() != null) {
                                columnRestrict = true;
                                checkColumnRestrict();

                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                // The login helper is built with isdetail true in its bundle and
                                // is used only for its constructor; no reference is kept.
                                OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(activity, mContext, bundleLogin);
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

    @Override
    public void initializeUnChosenColumns(ArrayList<NewColumn> unChosenPageColumnList) {
    }

    public ViewPagerSlide getViewPager() {
        return vpNews;
    }

    public static boolean isClickNewDetail;
    /**
     * Static flags shared by every instance. isFirstNewsColumn lets only the first news or local
     * page built in the process ask for the pull search bar. getSunColumnsX resets it before
     * rebuilding.
     */
    private static boolean isFirstNewsColumn;


    public ArrayList<NewColumn> getChoseColumns() {
        return myColumnList;
    }

    /**
     * Rebuilds four parallel lists in column order, so index i of titles, IDs and both icon lists
     * all describe myColumn.get(i). The tab strip relies on this alignment.
     */
    private void initColumnTabTitle(ArrayList<NewColumn> myColumn) {
        titles.clear();
        columnIDs.clear();
        iconUnSelectImagesList.clear();
        iconSelectImagesList.clear();
        for (NewColumn name : myColumn) {
            iconUnSelectImagesList.add(name.imgUrlUncheck);
            iconSelectImagesList.add(name.imgUrl);
            titles.add(name.columnName);
            columnIDs.add(name.columnID);
        }
    }


    /**
     * 初始化Viewpager
     */
    private void initViewPager(ArrayList<Fragment> fragmentList) {

        // Creates a fresh adapter over the given pages and the shared titles each time the pages
        // are rebuilt, and attaches it with this fragment as the page listener.
        pagerAdapter = new NewsFragmentPagerAdapter2( getChildFragmentManager(), fragmentList, titles);
        vpNews.setFragment(this);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        // Clamp example: 5 pages and a saved position of 7 give position 4.
        if(currentPosition>=fragmentList.size()){
            currentPosition=fragmentList.size()-1;
        }

        // A fly-card column has no page of its own, so the start moves one step to the right. This
        // needs a column after it.
        if(FlyCardDataCommon.checkIsFlyCardColumn(myColumnList.get(currentPosition).columnStyle)){
            currentPosition++;
        }

        // Setting lastFragmentIndex to the target makes setCurrentPosition skip the column-switch
        // analytics for this first selection.
        lastFragmentIndex = currentPosition;

        setCurrentPosition(currentPosition);
        Loger.i(TAG_LOG, TAG_LOG + "--titles--" + titles.toString());

        // The tab wiring below touches the activity, so it is skipped while the fragment or the
        // activity is going away.
        if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        int isShowIcon2 = 0;
        if (StringUtils.isNumber(isShowIcon)) {
            isShowIcon2 = Integer.parseInt(isShowIcon);
        }
        String iconColor = "0";
        // In gray theme the icon color code changes from "0" to "2".
        if (themeData.themeGray == 1 && iconColor.equals("0")) {
            iconColor = "2";
        }

        if (activity instanceof HomeActivityNew) {
            //新版栏目 头部以tabSlideLayout形式实现
            View mainTabLayout = ((HomeActivityNew) activity).getTabSlideLayout("" + theParentColumnId, currentIndex);
            if (mainTabLayout == null) {
                return;
            }
            if (mainTabLayout instanceof TabSlideLayout || mainTabLayout instanceof RelativeLayout) {
                TabSlideLayout tabSlide = mainTabLayout.findViewById(R.id.main_tab_layout);
                tabSlide.setViewPager(vpNews, isShowIcon2, iconUnSelectImagesList, iconSelectImagesList, iconColor);
                // Bolds the text of the tab at the initial position.
                tabSlide.updateFirstTvBold(getCurrentPosition());
                // With a fixed tab, the strip gets the column IDs and the fixed column, and the
                // activity registers the strip as its fixed-column listener.
                if (fixedTabColumn != null) {
                    tabSlide.fixedIndexTabPaddingLeft = 0;
                    tabSlide.columnIDs = columnIDs;
                    tabSlide.fixedTabColumn = fixedTabColumn;
                    ((HomeActivityNew) activity).setFixedColumnListener(tabSlide);
                }
                // With one page, the section's parent column takes this column's name, and
                // single-column title mode starts. setShowColumns then hides the tab strip.
                if (fragmentList.size() == 1) {
                    //由于仅单栏目，现取栏目名称
                    AppDateCommon.getInstance().parentColumns.get(currentIndex).customColumnName = customColumnName;
                    customColumnTitle = true;
                }
                ((HomeActivityNew) activity).setShowColumns(!customColumnTitle && fragmentList.size() > 0);
                // The title lookup is guarded by the parent column count. The customize icon that
                // follows appears with more than three pages or when channel data exists.
                if(currentIndex < AppDateCommon.getInstance().parentColumns.size()){
                    ((HomeActivityNew) activity).column_title.setText(AppDateCommon.getInstance().parentColumns.get(currentIndex).customColumnName);
                }


                ((HomeActivityNew) activity).setCustomColumnIcon(fragmentList.size() > 3 || hasChannelListData);
                // Position 0 is already selected by default, so the strip is moved only for other
                // positions.
                if (currentPosition != 0) {
                    tabSlide.operationUpdateTabSelection(currentPosition, false);
                }
            } else if (mainTabLayout instanceof TwoLineColumnRecyclerView) {
                //展示为双行分组情况
                ((TwoLineColumnRecyclerView) mainTabLayout).setColumnArrayList(myColumnList, (TwoLineColumnRecyclerView) mainTabLayout, this);
            }
        }
    }

    /**
     * 是否显示订阅图标  只显示当前栏目
     */
    public void setIsSubCribe() {
        // Skipped while the fragment or the activity is going away. Otherwise the customize icon
        // shows when pages and columns exist and there are more than three pages, such as 4, or
        // channel data. With no pages it is hidden.
        if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (fragments.size() > 0 && myColumnList.size() > 0) {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(fragments.size() > 3 || hasChannelListData);
            }
        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(false);
            }
        }
    }

    /*************************************************此处为引导窗弹窗**********************************************************/
    /**
     * 当前栏目的引导窗弹窗及浮窗广告
     **/
    public void setFirstVsAdv() {

        // Works on the column at currentPosition. It may open the column ad dialog, sets the
        // floating icon visibility by column style, and then requests the section's window ads.
        // The response goes to initFloatAdv.
        if(myColumnList != null && myColumnList.size() > currentPosition){

            NewColumn columnAdvMsg = myColumnList.get(currentPosition);
            AdvDialog alertDialog = AdvColumn.getInstance(mContext,activity);
            // Returning here also skips the floating icon update and the window ad request while
            // another ad dialog is showing.
            if(alertDialog.isShowDialog()){
                return;
            }
            Boolean isShow=ReaderApplication.getInstace().advMap.get(String.valueOf(columnAdvMsg.getColumnID()));
            boolean hasData=true;
            if(AdvPresenter.checkAdvAccordColumn(columnAdvMsg.columnStyle)&&isShow==null){
                hasData = ((BaseActivity)getActivity()).checkAdvDialogHasPermission(columnAdvMsg, parentColumn);
                if (hasData) {
                    String columnId =String.valueOf(columnAdvMsg.getColumnID());
                    alertDialog.getAdvColumnWindow(columnId);
                }
            }

            if (columnAdvMsg != null) {
                // The floating icon shows for six list-like styles, and only once an ad entry
                // exists. Every other style hides it.
                if (columnAdvMsg.columnStyle.equals("新闻") || columnAdvMsg.columnStyle.equals("新闻icon") ||
                        columnAdvMsg.columnStyle.equals("直播") || columnAdvMsg.columnStyle.equals("地方")||columnAdvMsg.columnStyle.equals("视频")|| columnAdvMsg.columnStyle.equals("活动")) {
                    if(listBean != null){
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            }

            AdvPresenter advPresenter=new AdvPresenter();
            // The request is keyed by the parent column id, so one response serves every page of
            // this section. A failure does nothing.
            advPresenter.getColumnWindowAdv("" + theParentColumnId, new CallAdvBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String s, String columnId) {
                    if(s!=null){
                        ColumenAdvBean columenAdvBean=ColumenAdvBean.objectFromData(s);
                        initFloatAdv(columenAdvBean);
                    }
                }

                @Override
                public void onFail(String s,String time) {
                }
            });
        }
    }

    /**
     * 设置当前fragment位置
     *
     * @param pos
     */
    public void setCurrentPosition(int pos) {
        //位置不超出栏目列表
        if (pos >= myColumnList.size()) {
            // Clamp example: 3 columns and pos 5 give pos 2. Callers need at least one column,
            // since an empty list leads to index -1.
            pos = myColumnList.size() - 1;
        }
        // lastFragmentIndex is clamped the same way, because the analytics call below reads it.
        if (lastFragmentIndex >= myColumnList.size()) {
            lastFragmentIndex = myColumnList.size() - 1;
        }

        currentPosition = pos;
        Loger.i(TAG_LOG, TAG_LOG + "-setCurrentPosition-" + pos);
        if (vpNews != null) {

            // Reports a switch from the last column to the new one only when the two indexes
            // differ.
            if (pos != lastFragmentIndex) {
                NewColumn lastC = this.myColumnList.get(lastFragmentIndex);
                DataAnalysisService.getInstance().DMColumnClickEvent(this.myColumnList.get(pos).fullColumn, lastC.fullColumn);
            }

            // Jumps without smooth scrolling. If the item really changes, ViewPager still calls
            // onPageSelected on this fragment.
            vpNews.setCurrentItem(pos, false);

        }
        NewColumn column = myColumnList.get(pos);
        // The first column is reported only once per instance, through isFirstTMY, and is kept in
        // oldColumnName for later switch events.
        if (column != null && isFirstTMY) {
            GetuiGsDataAnalysis.getInstance().channelRemainEvent(column.columnName, theParentColumnName, true);
            oldColumnName = column.columnName;
            isFirstTMY = false;
        }

        AdvDialog alertDialog = AdvColumn.getInstance(mContext,activity);
        if(alertDialog.isShowDialog()){
            return;
        }
        Boolean isShow=ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
        boolean hasData=true;


        // Follows the same ad rules as onUserVisible: no dialog showing, a style that accepts ads,
        // no map entry yet and permission granted.
        if(AdvPresenter.checkAdvAccordColumn(column.columnStyle)&&isShow==null){
            hasData = ((BaseActivity)getActivity()).checkAdvDialogHasPermission( column, parentColumn);
            if (hasData) {
                String columnId = String.valueOf(column.getColumnID());
                alertDialog.getAdvColumnWindow(columnId);
            }
        }
    }

    /**
     * Records a tab choice without moving the pager. A fly-card column is ignored. Otherwise the
     * old position becomes lastFragmentIndex, and the three position fields and
     * currentColumnSelect take the new position.
     */
    public void setCurrentPositionFlag(int pos) {

        NewColumn column = myColumnList.get(pos);
        if(FlyCardDataCommon.checkIsFlyCardColumn(column.columnStyle)){
            return;
        }
        lastFragmentIndex = currentPosition;
        currentPosition = pos;
        currentFragmentIndex = pos;
        currentColumnSelect = myColumnList.get(pos);
    }
	
    /**
     * 设置当前fragment位置
     *
     * @param leftOrRight
     */
    public void setCurrentPositionFromEpaper(boolean leftOrRight) {

        // leftOrRight true steps back one page and false steps forward. For example, from 2, true
        // gives 1 and false gives 3. At 0 a backward step stays 0.
        Loger.e("setCurrentPositionFromEpaper1", currentPosition + "");

        if (leftOrRight) {
            if (currentPosition <= 0) {
                currentPosition = 0;
            } else {
                currentPosition -= 1;
            }

        } else {
            // A forward step is bounded by the page count; the pager itself keeps the shown item
            // within its page range.
            if (currentPosition >= fragments.size()) {
                currentPosition = fragments.size() - 1;
            } else {
                currentPosition += 1;
            }

        }
        if (vpNews != null) {
            // Moves without animation and, through the page listener, runs onPageSelected for the
            // new index.
            vpNews.setCurrentItem(currentPosition, false);
        }
        Loger.e("setCurrentPositionFromEpaper2", currentPosition + "");

    }

    public boolean currentIsFlutterFragment(){
        return isFlutterFragment;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrollStateChanged-");
        // Listeners get message 1 only 200 ms after scrolling stops, while onPageScrolled keeps
        // onPageScrolling true during movement.
        if (position == ViewPager.SCROLL_STATE_IDLE) {
            // When scrolling stops, message 1 waits 200 ms and then re-applies the current item,
            // unless scrolling has started again.
            onPageScrolling = false;
            //滑动停止后延时200毫秒通知
            if (onScroolListenerHandler != null) {
                Message message = new Message();
                message.what = 1;
                onScroolListenerHandler.sendMessageDelayed(message, 200);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrolled-");
        // Set on every scroll callback during a drag or settle. It is cleared only on the idle
        // state above.
        onPageScrolling = true;


    }


    @Override
    public void onPageSelected(int position) {
        // The activity's tab view for this section is looked up again on every change, because the
        // fly-card and two-line cases below must move it by hand.
        View tabSlideLayoutParent = null;
        if(activity instanceof HomeActivityNew){
            tabSlideLayoutParent = ((HomeActivityNew)activity).getTabSlideLayout(theParentColumnId+"",currentIndex);
        }
        //飞卡栏目跳转到单独页面,栏目选中位置不变
        if (FlyCardDataCommon.checkIsFlyCardColumn(myColumnList.get(position).columnStyle)) {
                // Opens the fly-card screen and keeps the previous index as current. The tab strip
                // is put back now, and message 3 moves the pager back one second later.
                FlyCardDataCommon.gotoFlyHomeActivity(mContext, myColumnList.get(position).columnID + "");
                this.lastFragmentIndex = this.currentFragmentIndex;
                this.currentPosition = this.currentFragmentIndex;
                if(tabSlideLayoutParent!=null){
                    if(tabSlideLayoutParent instanceof TabSlideLayout || tabSlideLayoutParent instanceof RelativeLayout){
                        TabSlideLayout tabSlide = tabSlideLayoutParent.findViewById(R.id.main_tab_layout);
                        tabSlide.operationUpdateTabSelection(currentPosition, false);
                    }else if (tabSlideLayoutParent instanceof TwoLineColumnRecyclerView){
                        ((TwoLineColumnRecyclerView)tabSlideLayoutParent).scrollItemToCenter(null,position,currentColumnSelect);
                    }
                }

                if (onScroolListenerHandler != null) {
                    Message message = new Message();
                    message.what = 3;
                    onScroolListenerHandler.sendMessageDelayed(message, 1000);
                }
            return;
        }
        // lastFragmentIndex takes the index from before this change. For example, moving from 1 to
        // 3 gives last 1 and current 3.
        this.lastFragmentIndex = this.currentFragmentIndex;
        this.currentFragmentIndex = position;

        Loger.i(TAG_LOG, TAG_LOG + "-onPageSelected-news-columns-position-" + position);
        // On section 0, unless top style type is 3, the banner-follow page gets the banner-linked
        // red image and background alpha. Other pages switch the header to a plain state once per
        // stretch away from the banner page.
        if(index0flag){
            if(activity instanceof HomeActivityNew) {
                if (readApp.configBean.TopNewSetting.top_style_type != 3) {
                    if(((HomeActivityNew)activity).currentIndex==0){
                        ((HomeActivityNew)activity).inIndex0Page = position == readApp.followBannerScrollIndex;
                        // On the banner page the red image alpha resumes from the last stored
                        // value plus 0.01 while the banner is in view, or starts at 0 when none is
                        // stored (-1). When the banner is out of view it is fully opaque.
                        if (position == readApp.followBannerScrollIndex) {
                            flag = false;
                            if (ReaderApplication.getInstace().bannerInWindowsVisiable) {
                                ((HomeActivityNew)activity).setTopRedImgAlpha(((HomeActivityNew)activity).lastRedImgAlpha != -1f ? ((HomeActivityNew)activity).lastRedImgAlpha + 0.01f : 0f, true);
                            } else {
                                ((HomeActivityNew)activity).setTopRedImgAlpha(1f, true);
                            }
                            ((HomeActivityNew)activity).setTopColumnsBgAlpha(1f, true);
                            if (readApp.configBean.TopNewSetting.follow_banner_change) {
                                ((HomeActivityNew)activity).setTopBigBgImg(((HomeActivityNew)activity).topBigImgUrl,0);
                            }
                        } else {
                            // flag prevents clearing the background again while the user swipes
                            // among other pages. Returning to the banner page resets it.
                            if (!flag && readApp.configBean.TopNewSetting.follow_banner_change) {
                                flag = true;
                                ((HomeActivityNew)activity).setTopBigBgImg("",position);
                            }
                            if (((HomeActivityNew)activity).TopBgisLoadSuccess){
                                ((HomeActivityNew)activity).setTopRedImgAlpha(1f, false);
                            }

                        }
                    }
                }
            }
        }


        if (myColumnList != null && myColumnList.size() > currentPosition && myColumnList.get(currentPosition) != null) {

            // The new column is reported to the channel analytics as entered and switched to,
            // before the leave and enter pair below.
            currentColumnSelect = myColumnList.get(position);
            if (currentColumnSelect != null) {
                GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName, theParentColumnName, true);
                GetuiGsDataAnalysis.getInstance().channelSwichClickEvent(currentColumnSelect.columnName,theParentColumnName);
                // With no previous name only an enter event is sent. With a different name the old
                // column gets a leave event and the new one an enter event. The same name sends
                // nothing more.
                if(oldColumnName.equals("")){
                    GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName, theParentColumnName, true);
                }else if(!oldColumnName.equals(currentColumnSelect.columnName)){
                    GetuiGsDataAnalysis.getInstance().channelRemainEvent(oldColumnName, theParentColumnName, false);
                    GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName, theParentColumnName, true);
                }
                oldColumnName = currentColumnSelect.columnName;

                // Follows the same ad-dialog rules as onUserVisible, this time for the selected
                // column.
                AdvDialog alertDialog = AdvColumn.getInstance(mContext,this.activity);
                if(!alertDialog.isShowDialog()){
                    Boolean isShowColumnAdv = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumnSelect.getColumnID()));
                    if (AdvPresenter.checkAdvAccordColumn(currentColumnSelect.columnStyle) && isShowColumnAdv==null) {
                        boolean checkColumnPermission = ((BaseActivity)this.getActivity()).checkAdvDialogHasPermission(currentColumnSelect,parentColumn);
                        if(checkColumnPermission){
                            alertDialog.getAdvColumnWindow(String.valueOf(currentColumnSelect.getColumnID()));
                        }
                    }
                }
                // Only the two-line tab view is scrolled here, to center the selected item.
                if(tabSlideLayoutParent!=null){
                    if (tabSlideLayoutParent instanceof TwoLineColumnRecyclerView)
                        ((TwoLineColumnRecyclerView) tabSlideLayoutParent).scrollItemToCenter(null,position, currentColumnSelect);
                }
            }

            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                // Builds the event payload by string concatenation, with the selected column's
                // name under top_tab_name.
                String data = "{\"top_tab_name\":\"" + myColumnList.get(position).getColumnName() + "\",}";
                forcePointPresenter.forcePoint("click_event", data);
            }
            // Uses the same six styles as setFirstVsAdv. The icon shows only once an ad entry
            // exists, and other styles hide it.
            if (myColumnList.get(position).columnStyle.equals("新闻")
                    || myColumnList.get(position).columnStyle.equals("新闻icon")
                    || myColumnList.get(position).columnStyle.equals("直播")
                    || myColumnList.get(position).columnStyle.equals("地方")
                    || myColumnList.get(position).columnStyle.equals("视频")
                    || myColumnList.get(position).columnStyle.equals("活动")
            ) {
                if (listBean != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            } else {
                imgFloatingHomeMsg.setVisibility(View.GONE);
            }

            // These column styles move the host toolbar back to its rest position through
            // initAnimation. "政情" also turns on the pager's scroll-distance check and marks the
            // page as a Flutter page, which currentIsFlutterFragment reports.
            if (currentColumnSelect != null && "问政".equalsIgnoreCase(currentColumnSelect.columnStyle)||currentColumnSelect != null && "活动".equalsIgnoreCase(currentColumnSelect.columnStyle)) {
                initAnimation();
            }
            if(currentColumnSelect != null && "政情".equalsIgnoreCase(currentColumnSelect.columnStyle)){
                initAnimation();
                vpNews.setCheckScrollDistance(true);
                isFlutterFragment = true;
            }else{
                vpNews.setCheckScrollDistance(false);
                isFlutterFragment = false;
            }

            if (isHomeLocation) {
                // When auto switching is on, the location button is asked to show again.
                // hideShowHomeLocationBtn does nothing if it is already shown.
                if (readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
                    hideShowHomeLocationBtn(true);//如果切換到定位 從新計算是否需要隱藏或者顯示
                }
            }

            // The rest runs only on a real move. setCurrentPosition may already have set
            // currentPosition to this value, and then the second analytics report and the refresh
            // message are skipped.
            if (this.currentPosition != position) {
                this.currentPosition = position;
                Loger.i(TAG_LOG, TAG_LOG + "-onPageSelected-news-columns-" + currentColumnSelect.columnName);
                // Reports the switch from lastFragmentIndex to the new column. Message 2, sent
                // half a second later, refreshes the update time of the news list page if it is
                // still shown.
                NewColumn lastC=myColumnList.get(lastFragmentIndex);
                DataAnalysisService.getInstance().DMColumnClickEvent(currentColumnSelect.fullColumn,lastC.fullColumn);
                if (onScroolListenerHandler != null) {
                    Message message = new Message();
                    message.what = 2;
                    onScroolListenerHandler.sendMessageDelayed(message, 500);
                }
            }
        }

    }

    public void updateColumnLine(ArrayList<NewColumn> selectedCols) {
        // Only replaces the list reference. Titles, pages and the pager are not rebuilt here.
        myColumnList = selectedCols;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Rechecks access when the section is shown or hidden. It turns this fragment into the
        // location section when the activity's index equals the location column position, and
        // tells broadcast pages whether to pause.
        super.onHiddenChanged(hidden);
        if (parentColumn != null) {
            int accessType = parentColumn.accessType;
            String allowUserGroupID = parentColumn.allowUserGroupID;
            // 判断当前是否为定位菜单
            if (isHomeLocation) {
                if (readApp.homeLocationColumn != null) {
                    accessType = readApp.homeLocationColumn.accessType;
                    allowUserGroupID = readApp.homeLocationColumn.allowUserGroupID;
                }
            }
            // Access type 0 needs no check, so the restriction state is left unchanged.
            if (accessType != 0) {
                checkColumnRestrict();
            }
        }
        // 切换底导栏时显示定位浮标
        if (!hidden && activity instanceof HomeActivityNew) {
            int localCurrentIndex = -1, LocationColumnPos = -1;
            if (activity != null && activity instanceof HomeActivityNew) {
                LocationColumnPos = ((HomeActivityNew) activity).LocationColumnPos;
                localCurrentIndex = ((HomeActivityNew) activity).currentIndex;
            }
            // Example: LocationColumnPos 2 and current index 2 mark this fragment as the location
            // section. With access allowed, the button appears with the configured name.
            if (localCurrentIndex == LocationColumnPos) {
                isHomeLocation = true;
                if (columnRestrict) {
                    btn_check_home_location.setVisibility(View.VISIBLE);
                    btn_check_home_location.setText(readApp.configBean.ListFunctionSetting.HomeLocationButtonName);
                }
            }
        }

        // 广播电视 暂停效果
        if (isExistTvCastColumn && (getCurrentShowFragment() instanceof TvCastParentFragment || getCurrentShowFragment() instanceof TvCastDetailsFragment)) {
            // The event carries the hidden flag, the section index (-1 outside the home activity)
            // and the current page index.
            int localCurrentIndex;
            if (getActivity() instanceof HomeActivityNew) {
                localCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            } else {
                localCurrentIndex = -1;
            }
            EventBus.getDefault().post(new MessageEvent.TvcastPlayState("广播电视", hidden, localCurrentIndex, getCurrentPosition()));
        }
    }


    public Fragment getCurrentShowFragment() {
        // Returns null for a negative or out-of-range position, such as position 4 with 3 pages,
        // instead of throwing.
        if (currentPosition < 0) {
            return null;
        }
        if (fragments.size() > currentPosition) {
            return fragments.get(currentPosition);
        }
        return null;
    }


    public Fragment getPosition0Fragment() {
        // Returns the first page, but only when currentPosition is a valid page index. Otherwise
        // it returns null.
        if (currentPosition < 0 || fragments.size() <= 0) {
            return null;
        }
        if (fragments.size() > currentPosition) {
            return fragments.get(0);
        }
        return null;
    }

    public int getCurrentColumnSize() {
        // Reports 0 in single-column title mode, so callers count the section as having no tabs.
        if (customColumnTitle) {
            return 0;
        }
        return fragments.size();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Builds one page per column by matching its style, and passes the page's settings in a
     * bundle. Most branches use the long constructor with the host's header views only when the
     * scroll header is on, this is section 0 and the toolbar header setting is "1". Old child
     * pages are detached first. currentPosition, lastFragmentIndex, currentColumn,
     * customColumnName, isExistTvCastColumn and followBannerScrollIndex may change as side
     * effects.
     */
    private ArrayList<Fragment> getNewsViewPagerFragments(ArrayList<NewColumn> columns) {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // A detached fragment or a missing context yields an empty list, and the pager then has no
        // pages.
        if (isDetached() || mContext == null) {
            return new ArrayList<Fragment>();
        }
        if (columns != null && columns.size() > 0) {
            // Detaches the previous pages before new ones are created, so the child fragment
            // manager does not keep stale pages.
            detachFragments();
            for (int i = 0; i < columns.size(); i++) {
                NewColumn nc = columns.get(i);
                // 跳过自定义栏目
                if (nc.columnName.equals(TwoLineColumnRecyclerView.customColumnName)) {
                    continue;
                }
                // customColumnName is set only when the list has exactly one entry.
                if (columns.size() == 1) {
                    customColumnName = nc.columnName;
                }
                Fragment newfragment = null;
                // Until a default column is found, lastFragmentIndex follows i. The first column
                // with defaultSwitchPostion 1 that is not fly-card sets the start page. For
                // example, columns A, B (default) and C give currentPosition 1.
                if (!isHaveFirstLoadColumnIndex) {
                    lastFragmentIndex = i;
                    if (nc.defaultSwitchPostion == 1 && !FlyCardDataCommon.checkIsFlyCardColumn(nc.columnStyle)) {
                        currentPosition = i;
                        isHaveFirstLoadColumnIndex = true;
                    }
                }
                // For the first column of section 0, unless it is a news column with top items or
                // a news-icon column, the header red image turns opaque once the top background
                // has loaded.
                if (i == 0 && currentIndex == 0 && !(nc.topCount > 0 && "新闻".equalsIgnoreCase(nc.columnStyle)) && !"新闻icon".equalsIgnoreCase(nc.columnStyle)) {
                    if (activity instanceof HomeActivityNew) {
                        if (readApp.configBean.TopNewSetting.top_style_type != 3 && ((HomeActivityNew) activity).TopBgisLoadSuccess) {
                            ((HomeActivityNew) activity).setTopRedImgAlpha(1f, true);
                        }
                    }
                }
                Bundle bundle1 = new Bundle();
                // Both keys carry the column's index in the list.
                bundle1.putInt("currentViewpagerIndex", i);
                bundle1.putInt("fragmentIndex", i);
                int isTrade = 0;
                try {
                    // keyword may hold JSON, and tradeColumn 1 marks a trade page. Invalid JSON is
                    // only logged, and the column is treated as non-trade.
                    if (!StringUtils.isBlank(nc.keyword)) {
                        JSONObject jsonObject = null;
                        jsonObject = new JSONObject(nc.keyword);
                        if (jsonObject.has("tradeColumn")) {
                            isTrade = jsonObject.optInt("tradeColumn");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A trade page needs both the config switch and the keyword flag. Trade columns
                // also become currentColumn.
                if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && isTrade == 1) { //如果是trade栏目
                    newfragment = new TradeViewPagerFragment();
                    bundle1.putInt("currentIndex", i);
                    bundle1.putInt("thisParentColumnId", theParentColumnId);
                    bundle1.putSerializable("column", nc);
                    newfragment.setArguments(bundle1);
                    currentColumn = nc;
                } else if ("会员投稿".equalsIgnoreCase(nc.columnStyle)) {
                    newfragment = new CreationListFragment();
                    bundle1.putString("page_type", "2");
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("cid", nc.columnID);
                    bundle1.putSerializable("NewColumn", nc);
                    newfragment.setArguments(bundle1);
                } else if ("社圈".equalsIgnoreCase(nc.columnStyle)) {
                    // Under the scrolling header config the page gets the long constructor, so it
                    // can move the host toolbar views.
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new SocialHubPagerFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new SocialHubPagerFragment();
                    }
                    // isFloatAdv is the reverse of having listBean. initFloatAdv notifies the page
                    // later if an ad arrives after it was built.
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putSerializable("column", nc);
                    bundle1.putString("theParentColumnName", nc.columnName);
                    bundle1.putString("isShowIcon", isShowIcon);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle1.putBoolean("isNewsViewPager", true);
                    newfragment.setArguments(bundle1);
                    // Setting isExistTvCastColumn for this style also enables the play-state event
                    // in onHiddenChanged.
                    isExistTvCastColumn = true;
                } else if ("活动".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new ActivitesViewPagerFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new ActivitesViewPagerFragment();
                    }
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putSerializable("column", nc);
                    bundle1.putString("theParentColumnName", nc.columnName);
                    bundle1.putString("activites_ismine", "0");
                    bundle1.putString("isShowIcon", isShowIcon);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle1.putBoolean("isNewsViewPager", true);
                    newfragment.setArguments(bundle1);
                    isExistTvCastColumn = true;
                } else if ("音频".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new AudioListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new AudioListFragment();
                    }
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putString("columnID", "" + nc.columnID);
                    bundle1.putSerializable("column", nc);
                    bundle1.putString("paentcolumnID", "" + theParentColumnId);
                    newfragment.setArguments(bundle1);
                } else if ("电视".equalsIgnoreCase(nc.columnStyle) || "广播".equalsIgnoreCase(nc.columnStyle)) {
                    // columnShowStyle 3 picks the banner page, which receives its page index and
                    // section index under separate keys. Any other value picks the broadcast
                    // parent page.
                    if (nc.columnShowStyle == 3) {
                        newfragment = new TvCastBannerFragment();
                        bundle1.putInt("currentIndexFragment", i);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle1.putInt("currentIndexActivity", ((HomeActivityNew) getActivity()).currentIndex);
                        }
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new TvCastParentFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new TvCastParentFragment();
                        }
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putString("theParentColumnName", nc.columnName);
                    bundle1.putString("isShowIcon", isShowIcon);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle1.putBoolean("isNewsViewPager", true);
                    bundle1.putSerializable("column", nc);
                    newfragment.setArguments(bundle1);
                    isExistTvCastColumn = true;
                } else if ("新闻".equalsIgnoreCase(nc.columnStyle) || "新闻icon".equalsIgnoreCase(nc.columnStyle)
                        || "推荐".equalsIgnoreCase(nc.columnStyle)) {
                    boolean isWenzheng = false;
                    // A wenzheng value of 1 in the keyword JSON turns a news column into a
                    // question page. A missing key, 0, any other number or invalid JSON keeps the
                    // normal news list.
                    try {
                        JSONObject jsonObject = new JSONObject(nc.keyword);
                        if (jsonObject.has("wenzheng")) {
                            int wenzhengInt = jsonObject.getInt("wenzheng");
                            switch (wenzhengInt) {
                                case 1:
                                    isWenzheng = true;
                                    break;
                                case 0:
                                    isWenzheng = false;
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        isWenzheng = false;
                    }
                    if (isWenzheng) {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new AskPoliticalParentFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new AskPoliticalParentFragment();
                        }
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("thisAttID", nc.columnID);
                        bundle1.putString("columnName", nc.columnName);
                        bundle1.putString("isShowIcon", isShowIcon);
                        bundle1.putInt("currentIndex", currentIndex);
                        bundle1.putBoolean("isMyPolitical", false);
                        bundle1.putBoolean("parentColumnIsNews", true);
                        bundle1.putSerializable("column", nc);
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0, layoutContainer);
                        } else {
                            newfragment = new NewsColumnListFragment();
                        }
                        // The first news page built after the default column is found sets
                        // followBannerScrollIndex to the default page's index. This happens only
                        // while the value is still -1. It is skipped for top style type 3.
                        if (readApp.configBean.TopNewSetting.top_style_type != 3 && readApp.followBannerScrollIndex == -1 && isHaveFirstLoadColumnIndex) {
                            readApp.followBannerScrollIndex = isHaveFirstLoadColumnIndex ? currentPosition : i;
                            if (activity instanceof HomeActivityNew) {
                                // Stores that index on the current tab strip, or on the activity
                                // when no strip exists yet, and tells this page to draw the banner
                                // background.
                                if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                    ((HomeActivityNew) activity).getCurrentTabSlideLayout().customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                                } else {
                                    ((HomeActivityNew) activity).customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                                }
                            }
                            bundle1.putBoolean("news_top_banner_bg", true);
                        }
                        // Only the first news or local page built in the process can get the pull
                        // search bar, and only if it sits at index 0 and the config is "1".
                        if (!isFirstNewsColumn) {
                            isFirstNewsColumn = true;
                            if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                bundle1.putBoolean("searchbar", true);
                            } else {
                                bundle1.putBoolean("searchbar", false);
                            }
                        } else {
                            bundle1.putBoolean("searchbar", false);
                        }
                        bundle1.putString("paentcolumnID", "" + theParentColumnId);
                        bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                        bundle1.putBoolean("isHomeScroll", true);
                        // Most pages receive a converted column object from ExchangeColumnBean.
                        // Some branches pass the NewColumn itself.
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    }
                    newfragment.setArguments(bundle1);
                    currentColumn = nc;
                } else if ("读报".equalsIgnoreCase(nc.columnStyle)) {
                    // epaper_style 1 picks the newer paper page. Outside the home activity that
                    // page gets ColumnLvPosition "2" on section 0 and "1" elsewhere.
                    if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new EpaperFragmentNew(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new EpaperFragmentNew();
                        }
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("epaper", 1);
                        bundle1.putInt("from_state", 1);
                        bundle1.putString("columnId", "" + nc.columnID);
                        bundle1.putSerializable("column", nc);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        } else {
                            bundle1.putString("ColumnLvPosition", currentIndex == 0 ? "2" : "1");
                        }
                        newfragment.setArguments(bundle1);
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new EpaperFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new EpaperFragment();
                        }
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("epaper", 1);
                        bundle1.putInt("from_state", 1);
                        bundle1.putString("columnId", "" + nc.columnID);
                        newfragment.setArguments(bundle1);
                    }
                } else if ("书架".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new HomeServiceBookCaseFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new HomeServiceBookCaseFragment();
                    }

                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putSerializable("NewColumn", nc);
                    newfragment.setArguments(bundle1);
                } else if ("服务".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new HomeServiceFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new HomeServiceFragment();
                    }

                    bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    newfragment.setArguments(bundle1);
                } else if ("服务分类".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new HomeServiceClassifyFragmentK(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new HomeServiceClassifyFragmentK();
                    }

                    bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putInt("thisAttID", nc.columnID);
                    newfragment.setArguments(bundle1);
                } else if ("外链".equalsIgnoreCase(nc.columnStyle)) {
                    // Link columns are routed by URL content: ask-plus column links, topic column
                    // links, two URL types that StringUtils recognizes, and everything else goes
                    // to a web page for the link.
                    if (nc.linkUrl.contains("askPlusColumn")) {
                        try {
                            // Example: a link ending in askPlusColumn?newsid=123_x gives cid 123,
                            // and a ?version tail is cut off first. Any parse failure falls back
                            // to a web page for the full URL.
                            String[] str = nc.linkUrl.split("askPlusColumn\\?");
                            if (nc.linkUrl.contains("?version")) {
                                str = nc.linkUrl.split("\\?version")[0].split("askPlusColumn\\?"); //防止传过来version字段
                            }
                            String cid = str[1].replace("newsid=", "").split("_")[0];
                            if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                newfragment = new AskBarPlusDetailFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                            } else {
                                newfragment = new AskBarPlusDetailFragment();
                            }
                            bundle1.putBoolean("isHomeScroll", true);
                            bundle1.putBoolean("isHome", true);
                            bundle1.putSerializable("column", nc);
                            if (getActivity() instanceof HomeActivityNew) {
                                bundle1.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            }
                            bundle1.putInt("news_id", Integer.parseInt(cid));
                            bundle1.putString("news_title", nc.columnName);
                            newfragment.setArguments(bundle1);
                        } catch (Exception e) {
                            e.printStackTrace();

                            if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                newfragment = new NewsWebViewFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                            } else {
                                newfragment = new NewsWebViewFragment();
                            }
                            bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle1.putBoolean("isHomeScroll", true);
                            bundle1.putInt("theParentColumnID", nc.columnID);
                            bundle1.putString("theParentColumnName", nc.columnName);
                            bundle1.putInt("fragmentIndex", i);
                            bundle1.putString("URL", nc.linkUrl);
                            bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            newfragment.setArguments(bundle1);
                        }
                    } else if (nc.linkUrl.contains("topicColumn")) {
                        // Example: .../topicColumn/a/5/9 gives the parts [a, 5, 9], the keyword
                        // {topicDetailID:5,discussID:9} and a discussion page. .../topicColumn/a/5
                        // gives {topicDetailID:5} and a detail page. The parseInt calls only
                        // validate, so a bad number throws into the web-page fallback.
                        try {
                            String keyword = "";
                            int detailType = 2; //默认为2
                            String urlTemp = nc.linkUrl;
                            if (urlTemp.contains("?version")) {
                                urlTemp = urlTemp.split("\\?version")[0]; //防止传过来version字段
                            }
                            // ?topicDetailType=3 sets detailType 3, after any &version tail is cut
                            // off. Without it the default of 2 stays.
                            if (urlTemp.contains("?topicDetailType")) {
                                String[] temps = urlTemp.split("\\?topicDetailType=");
                                urlTemp = temps[0];
                                String detailTypestr = temps[1];
                                //有&version
                                if (detailTypestr.contains("&version")) {
                                    String[] detailTypeTemps = detailTypestr.split("&version");
                                    detailType = Integer.parseInt(detailTypeTemps[0]);
                                } else if (!StringUtils.isBlank(detailTypestr)) {
                                    detailType = Integer.parseInt(detailTypestr);
                                }
                            }
                            String[] str = urlTemp.split("topicColumn/");
                            String[] urlSplit = str[1].replace("topicColumn/", "").split("/");
                            keyword = "{";
                            if (urlSplit.length >= 3) {
                                for (int j = 0; j < urlSplit.length; j++) {
                                    switch (j) {
                                        case 1:
                                            Integer.parseInt(urlSplit[1]);
                                            keyword = keyword + "topicDetailID:" + urlSplit[1];
                                            break;
                                        case 2:
                                            Integer.parseInt(urlSplit[2]);
                                            keyword = keyword + (",discussID:" + urlSplit[2]) + "}";
                                            break;
                                    }
                                }
                            } else {
                                for (int j = 0; j < urlSplit.length; j++) {
                                    switch (j) {
                                        case 1:
                                            Integer.parseInt(urlSplit[1]);
                                            keyword = keyword + "topicDetailID:" + urlSplit[1] + "}";
                                            break;
                                    }
                                }
                            }


                            // Overwrites the column's keyword with the built string, so the column
                            // object passed to the page carries the topic ids.
                            nc.keyword = keyword;
                            if (urlSplit.length < 3) {
                                if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    newfragment = new TopicPlusColumnDetailRvFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                                } else {
                                    newfragment = new TopicPlusColumnDetailRvFragment();
                                }
                            } else {
                                if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    newfragment = new TopicDiscussDetailFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                                } else {
                                    newfragment = new TopicDiscussDetailFragment();
                                }
                            }
                            bundle1.putInt("topicDetailType", detailType);
                            bundle1.putBoolean("isHomeScroll", true);
                            bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle1.putBoolean("isHome", true);
                            bundle1.putBoolean("isWebLink", true);
                            bundle1.putString("topicTitle", nc.fullColumn);
                            newfragment.setArguments(bundle1);


                        } catch (Exception e) {
                            e.printStackTrace();
                            if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                newfragment = new NewsWebViewFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                            } else {
                                newfragment = new NewsWebViewFragment();
                            }

                            bundle1.putBoolean("isHomeScroll", true);
                            bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                            bundle1.putInt("theParentColumnID", nc.columnID);
                            bundle1.putString("theParentColumnName", nc.columnName);
                            bundle1.putString("URL", nc.linkUrl);
                            bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                            newfragment.setArguments(bundle1);
                        }
                    } else if (StringUtils.isXiaoETongUrl(nc.linkUrl, mContext, false)) {
                        // The first recognized URL type gets its own web page with the URL under
                        // "url". It has no header-view variant.
                        newfragment = new XiaoETongWebViewFragment();
                        bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("theParentColumnID", nc.columnID);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        bundle1.putString("url", nc.linkUrl);
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        newfragment.setArguments(bundle1);
                    } else if (StringUtils.isMaiLeJiFenUrl(nc.linkUrl)) {
                        // The second recognized URL type gets the home web page, which also
                        // receives the section index.
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new HomeWebViewFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new HomeWebViewFragment();
                        }
                        bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("theParentColumnID", nc.columnID);
                        bundle1.putInt("currentIndex", currentIndex);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        bundle1.putString("url", nc.linkUrl);
                        newfragment.setArguments(bundle1);
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new NewsWebViewFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new NewsWebViewFragment();
                        }

                        bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("theParentColumnID", nc.columnID);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        bundle1.putString("URL", nc.linkUrl);
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        newfragment.setArguments(bundle1);
                    }
                } else if ("报料".equalsIgnoreCase(nc.columnStyle)) {
                    // getTipOffType 1 or 3 picks the home submission page. Any other type picks
                    // the list page.
                    if (nc.getTipOffType() == 1 || nc.getTipOffType() == 3) {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new HomeBaoliaoFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new HomeBaoliaoFragment();
                        }
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("thisAttID", nc.columnID);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        bundle1.putSerializable("column", nc);
                        newfragment.setArguments(bundle1);
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new BaoliaoListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new BaoliaoListFragment();
                        }

                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("thisAttID", nc.columnID);
                        bundle1.putString("theParentColumnName", nc.columnName);
                        newfragment.setArguments(bundle1);
                    }
                } else if ("政情".equalsIgnoreCase(nc.columnStyle)) {
                    // With the left-right political list setting, the tab page is used without
                    // header views. Otherwise a Flutter page is used, whose cached engine
                    // detachFragments removes.
                    if (readApp.configBean.OverallSetting.isShowPoliticalListLeftAndRight) {
                        newfragment = new HomePoliticalTabFragment();
                    } else {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new FlutterPoliticalFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new FlutterPoliticalFragment();
                        }

                    }
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putString("theParentColumnName", nc.columnName);
                    newfragment.setArguments(bundle1);
                } else if ("问答+".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new AskBarPlusColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new AskBarPlusColumnListFragment();
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("话题+".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new TopicPlusColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new TopicPlusColumnListFragment();
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    // A topic detail type of -1 falls back to 2.
                    if (nc.getTopicDetailType() == -1) {
                        bundle1.putInt("topicDetailType", 2);
                    } else {
                        bundle1.putInt("topicDetailType", nc.getTopicDetailType());
                    }

                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("话题详情".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new TopicPlusColumnDetailRvFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new TopicPlusColumnDetailRvFragment();
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    if (nc.getTopicDetailType() == -1) {
                        bundle1.putInt("topicDetailType", 2);
                    } else {
                        bundle1.putInt("topicDetailType", nc.getTopicDetailType());
                    }

                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("个人中心".equalsIgnoreCase(nc.columnStyle)) {
                    // bottom_user_center_style 0 picks one user center page, and any other value
                    // picks the other.
                    if (readApp.configBean.TopNewSetting.bottom_user_center_style == 0) {
                        newfragment = new HomeUserCenterFragmentK();
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        newfragment.setArguments(bundle1);
                    } else {
                        newfragment = new HomeUserCenterFragmentKNew();
                        bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                        newfragment.setArguments(bundle1);
                    }

                } else if ("专栏".equalsIgnoreCase(nc.columnStyle)) {
                    // The special page receives the column id as linkID and the live address as
                    // fileID, with an empty title and abstract.
                    newfragment = new NewSpecialColumnFragemnt();
                    String linkID = nc.getColumnID() + "";
                    String fileID = nc.getLiveAddress();
                    String imageUrl = nc.getImgUrl();
                    String switchStyle = nc.switchStyle;
                    bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putString("specialTitle", "");
                    bundle1.putString("abstract", "");
                    bundle1.putString("linkID", linkID);
                    bundle1.putString("fileID", fileID);
                    bundle1.putString("switchStyle", switchStyle);
                    bundle1.putInt("columnID", nc.getColumnID());
                    bundle1.putString("titleImageUrl", imageUrl);
                    bundle1.putString("columnFullName", nc.getColumnName());
                    bundle1.putString("share_pic", nc.getImgUrl());
                    newfragment.setArguments(bundle1);
                } else if ("订阅".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new SubListFragmentK(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new SubListFragmentK();
                    }
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("积分商城".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new HomeScoreMallFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new HomeScoreMallFragment();
                    }
                    bundle1.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putString("columnName", nc.columnName);
                    bundle1.putInt("thisAttID", nc.columnID);
                    bundle1.putString("url", nc.linkUrl);
                    newfragment.setArguments(bundle1);
                } else if ("本地".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new NewsColumnListFragment();
                    }
                    // Follows the same first-page search bar rule as news pages. In addition, a
                    // global search icon setting of "1" turns the bar off.
                    if (!isFirstNewsColumn) {
                        isFirstNewsColumn = true;
                        if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                            bundle1.putBoolean("searchbar", true);
                        } else {
                            bundle1.putBoolean("searchbar", false);
                        }
                        if (("1".equalsIgnoreCase(readApp.configBean.TopOldSetting.TopOldSettingList.isShowSearchIcon))) { //如果全局开启搜索，头部搜索就隐藏
                            bundle1.putBoolean("searchbar", false);
                        }
                    } else {
                        bundle1.putBoolean("searchbar", false);
                    }
                    bundle1.putString("paentcolumnID", "" + theParentColumnId);
                    bundle1.putString("localColumnParentColumnID", nc.columnID + "");
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    // childColumn carries the sub column picked by getSunColumnsX or initTabTitle.
                    bundle1.putSerializable("childColumn", childColumn);
                    bundle1.putString("clickFrom", "top_tab");
                    newfragment.setArguments(bundle1);
                    currentColumn = nc;
                } else if ("人民日报推荐".equalsIgnoreCase(nc.columnStyle)) {
                    // The stream list page is created only when its SDK switch is on and privacy
                    // consent was given. Otherwise a blank page is used, so the column still has a
                    // page.
                    if (readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy) {
                        newfragment = StreamPageUtils.createStreamListFragment(readApp.configBean.OverallSetting.ManaSDK.mana_recommend_key);
                    } else {
                        newfragment = new BlankFragment();
                    }
                } else if ("视频".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new NewsColumnRvListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new NewsColumnRvListFragment();
                    }
                    bundle1.putString("thisParentColumnName", theParentColumnName);
                    bundle1.putString("paentcolumnID", "" + theParentColumnId);
                    bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putBoolean("videoPlayer", true);
                    bundle1.putInt("TopCount", 0);
                    bundle1.putInt("fragmentIndex", i);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    newfragment.setArguments(bundle1);
                } else if ("小视频".equalsIgnoreCase(nc.columnStyle)) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new SmallVideoFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new SmallVideoFragment();
                    }

                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    bundle1.putBoolean("videoPlayer", true);
                    bundle1.putInt("TopCount", 0);
                    newfragment.setArguments(bundle1);
                } else if ("问政".equalsIgnoreCase(nc.columnStyle)) {
                    String keyword = nc.keyword;
                    int politicsType = nc.politicsType;

                    // politicsType 0 picks the parent question page. Type 1 shows the ask button
                    // in a list page, type 2 hides it, and the type is passed as a string.
                    if (politicsType == 0) {

                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new AskPoliticalParentFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                        } else {
                            newfragment = new AskPoliticalParentFragment();
                        }

                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putInt("thisAttID", nc.columnID);
                        bundle1.putString("columnName", nc.columnName);
                        bundle1.putString("isShowIcon", isShowIcon);
                        bundle1.putInt("currentIndex", currentIndex);
                        bundle1.putBoolean("isMyPolitical", false);
                        bundle1.putSerializable("column", nc);
                        newfragment.setArguments(bundle1);
                    } else {
                        String politicsTypeTemp = "";
                        boolean isShowAskPoliticalButton = false;

                        politicsTypeTemp = politicsType + "";
                        if (politicsType == 0) {
                            politicsTypeTemp = "";
                            isShowAskPoliticalButton = false;
                        } else if (politicsType == 1) {
                            isShowAskPoliticalButton = true;
                        } else if (politicsType == 2) {
                            isShowAskPoliticalButton = false;
                        }

                        if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            newfragment = new AskPoliticalListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);

                        } else {
                            newfragment = new AskPoliticalListFragment();

                        }

                        // The list page gets a minimal column carrying only id and name.
                        NewColumn column = new NewColumn();
                        column.columnID = nc.columnID;
                        column.columnName = nc.columnName;

                        bundle1.putBoolean("isHomeScroll", true);
                        bundle1.putSerializable("column", column);
                        bundle1.putString("columnId", "");
                        bundle1.putString("politicsType", politicsTypeTemp);
                        bundle1.putBoolean("isMyPolitical", false);
                        bundle1.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                        newfragment.setArguments(bundle1);
                    }


                } else {
                    // Any other style falls back to a news list page.
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        newfragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex, toolbar_top_v0);
                    } else {
                        newfragment = new NewsColumnListFragment();
                    }
                    // The flash notice style gets isFloatAdv false. Other fallback styles follow
                    // listBean.
                    if ("快讯公告".equalsIgnoreCase(nc.columnStyle)) {
                        bundle1.putBoolean("isFloatAdv", false);
                    } else {
                        bundle1.putBoolean("isFloatAdv", listBean == null ? true : false);
                    }
                    bundle1.putString("paentcolumnID", "" + theParentColumnId);
                    bundle1.putBoolean("isHomeScroll", true);
                    bundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(nc));
                    if (readApp.configBean.TopNewSetting.top_style_type != 3 && readApp.followBannerScrollIndex == -1 && isHaveFirstLoadColumnIndex) {
                        readApp.followBannerScrollIndex = isHaveFirstLoadColumnIndex ? currentPosition : i;
                        if (activity instanceof HomeActivityNew) {
                            if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                ((HomeActivityNew) activity).getCurrentTabSlideLayout().customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                            } else {
                                ((HomeActivityNew) activity).customFollowColumnColorIndex = readApp.followBannerScrollIndex;
                            }
                        }
                        bundle1.putBoolean("news_top_banner_bg", true);
                    }
                    newfragment.setArguments(bundle1);
                }

                // Null results are skipped rather than added to the page list.
                if (newfragment != null) {
                    fragments.add(newfragment);
                }
            }
        }
        return fragments;
    }

    /**
     * Finds the instance in the parent fragment manager that has this parent column id. In one
     * transaction it removes each of that instance's added or attached child pages, and drops the
     * cached Flutter engine of political pages. commitAllowingStateLoss lets this run after state
     * is saved, as in onDestroy. Any exception is logged.
     */
    public void detachFragments() {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager != null) {
                List<Fragment> fragments = getFragmentManager().getFragments();
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) instanceof NewsViewPagerFragment) {
                        int id = ((NewsViewPagerFragment) fragments.get(i)).theParentColumnId;
                        if (theParentColumnId == id) {
                            FragmentManager childManager = fragments.get(i).getChildFragmentManager();
                            List<Fragment> fragmentsL = childManager.getFragments();
                            FragmentTransaction transaction = childManager.beginTransaction();
                            for (int j = 0; j < fragmentsL.size(); j++) {
                                if (fragmentsL.get(j).isAdded() || !fragmentsL.get(j).isDetached()) {
                                    transaction.detach(fragmentsL.get(j));
                                    transaction.remove(fragmentsL.get(j));
                                    if (fragmentsL.get(j) instanceof FlutterPoliticalFragment) {
                                        int parentColumnId = ((FlutterPoliticalFragment) fragmentsL.get(j)).parentColumnId;
                                        // The engine key is "engine_id" followed by the page's
                                        // parent column id.
                                        FlutterEngineCache.getInstance().remove("engine_id" + parentColumnId);
                                    }
                                }
                            }
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * 自定义栏目-弹出操作
     */
    public void ShowOrHideSubscribePopWindown() {
        // Fills the channel editor on the host activity. It names the upper and lower grids from
        // the channel types and shows up to three extra channel grids for channel entries 2 to 4.
        // It then builds the draggable upper grid over myColumnList and the lower grid over
        // moreColumnList, and wires dragging, long press and the edit button.
        if (parentColumn == null) {
            return;
        }
        if (myColumnList.size() == 0) {
            return;
        }
        // currentIndex, which elsewhere holds the section index, is set here to the current page
        // position and then handed to the upper adapter.
        currentIndex = getCurrentPosition();
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new CustomAboveColumnAdapter(mContext,
                    this, theParentColumnId, this, readApp.isDarkMode, myChannelID);
        }
        // Type 1 names the upper grid and sets myChannelID. Type 0 names the lower grid and sets
        // moreChannelID. With duplicates the last entry wins.
        if (null != channel && channel.size() > 0) {
            for (ColumnsResponse.ChannelBean channelBean : channel) {
                int type = channelBean.type;
                if (activity instanceof HomeActivityNew) {
                    if (type == 1) {
                        ((HomeActivityNew) activity).my_category_text.setText(channelBean.name);
                        myChannelID = channelBean.id;
                    } else if (type == 0) {
                        ((HomeActivityNew) activity).more_category_text.setText(channelBean.name);
                        moreChannelID = channelBean.id;
                    }
                }
            }
        }
        // Extra grids: with 3 channels only grid 1 can show, with 4 channels grids 1 and 2, and
        // with 5 or more grids 1 to 3. A channel whose list is missing in channelList hides its
        // grid. No channel data hides all three.
        if (channelList != null && channelList.size() > 0 && channel != null) {
            if (channel.size() > 2) {
                if (channel.size() >= 3) {
                    ColumnsResponse.ChannelBean channelBean1 = channel.get(2);
                    ArrayList<NewColumn> columnArrayList1 = channelList.get(channelBean1.id);
                    if (columnArrayList1 != null) {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout1.setVisibility(View.VISIBLE);
                            ((HomeActivityNew) activity).custom_channel_text1.setText(channelBean1.name);
                            ((HomeActivityNew) activity).customColumnAdapter1 = new CustomUnderColumnAdapter(mContext, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata1, channelBean1.id);
                            initColumnCustomAdapter(((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1, columnArrayList1, ((HomeActivityNew) activity).moreNodata1);
                            ((HomeActivityNew) activity).aboveAdapter.setCustomViews1(channelBean1.id, columnArrayList1, ((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1);
                        }
                    } else {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                    }
                }
                if (channel.size() >= 4) {
                    ColumnsResponse.ChannelBean channelBean2 = channel.get(3);
                    ArrayList<NewColumn> columnArrayList2 = channelList.get(channelBean2.id);
                    if (columnArrayList2 != null) {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout2.setVisibility(View.VISIBLE);
                            ((HomeActivityNew) activity).custom_channel_text2.setText(channelBean2.name);
                            ((HomeActivityNew) activity).customColumnAdapter2 = new CustomUnderColumnAdapter(mContext, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata2, channelBean2.id);
                            initColumnCustomAdapter(((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2, columnArrayList2, ((HomeActivityNew) activity).moreNodata2);
                            ((HomeActivityNew) activity).aboveAdapter.setCustomViews2(channelBean2.id, columnArrayList2, ((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2);
                        }
                    } else {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    }
                }
                if (channel.size() >= 5) {
                    ColumnsResponse.ChannelBean channelBean3 = channel.get(4);
                    ArrayList<NewColumn> columnArrayList3 = channelList.get(channelBean3.id);
                    if (columnArrayList3 != null) {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.VISIBLE);
                            ((HomeActivityNew) activity).custom_channel_text3.setText(channelBean3.name);
                            ((HomeActivityNew) activity).customColumnAdapter3 = new CustomUnderColumnAdapter(mContext, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata3, channelBean3.id);
                            initColumnCustomAdapter(((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3, columnArrayList3, ((HomeActivityNew) activity).moreNodata3);
                            ((HomeActivityNew) activity).aboveAdapter.setCustomViews3(channelBean3.id, columnArrayList3, ((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3);
                        }
                    } else {
                        if (activity instanceof HomeActivityNew) {
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                    }
                }
                // With exactly 3 or 4 channels the unused grids are hidden again explicitly.
                if (channel.size() == 3) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                    }
                }
                if (channel.size() == 4) {
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                    }
                }
            } else {
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }
        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
            }
        }
        // The upper adapter is created again, now with the myChannelID found above, and gets the
        // page position and both column lists.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new CustomAboveColumnAdapter(mContext,
                    this, theParentColumnId, this, readApp.isDarkMode, myChannelID);
            ((HomeActivityNew) activity).aboveAdapter.setCurrentIndex(currentIndex);
            ((HomeActivityNew) activity).underColumnAdapter = new CustomUnderColumnAdapter(mContext, readApp.isDarkMode, ((HomeActivityNew) activity).moreNodata, moreChannelID);
            ((HomeActivityNew) activity).aboveAdapter.setAdboveAdapterData(myColumnList, moreColumnList, parentColumn);
            ((HomeActivityNew) activity).customGridviewAbove.setGridViewAdapter(((HomeActivityNew) activity).aboveAdapter, ((HomeActivityNew) activity).underColumnAdapter, myColumnList);

            ((HomeActivityNew) activity).aboveAdapter.setMoreAdapter(((HomeActivityNew) activity).underColumnAdapter);
            ((HomeActivityNew) activity).aboveAdapter.setMoreGridView(((HomeActivityNew) activity).customGridviewUnder);
            ((HomeActivityNew) activity).customGridviewAbove.setAdapter(((HomeActivityNew) activity).aboveAdapter);
            ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
            ((HomeActivityNew) activity).customGridviewAbove.setOnChangeListener(new DragGridView.OnChanageListener() {
                @Override
                public void onChange(int from, int to) {
                    // Moves the dragged column from one index to another while keeping columns
                    // with fixedPosition 1 in place. Adjacent moves, and spans made only of fixed
                    // columns, are swaps. Spans without fixed columns are a plain move. Mixed
                    // spans move the item and then shift the free columns past the fixed ones.
                    Loger.e("column", "onChange   form:" + from + "---- to:" + to);
                    isEnterCustom = true;
                    // A negative source index means no valid drag start, so nothing changes.
                    if (from < 0)
                        return;
                    NewColumn column = myColumnList.get(from);
                    int intervalColumnSize;//移动间隔
                    int intervalColumnFiexdSize;//移动间隔中固定项数量
                    int f;
                    int d;
                    NewColumn t;
                    if (from < to) {
                        if (from + 1 == to) {
                            Collections.swap(myColumnList, from, to);
                        } else {
                            intervalColumnSize = to - (from + 1);
                            intervalColumnFiexdSize = 0;
                            // Counts fixed columns strictly between from and to. For example, from
                            // 1 to 4 checks indexes 3 and 2.
                            for (int i = to - 1; i > from; i--) {
                                if (myColumnList.get(i).fixedPosition == 1) {
                                    intervalColumnFiexdSize++;
                                }
                            }
                            if (intervalColumnFiexdSize == intervalColumnSize) {
                                Collections.swap(myColumnList, from, to);
                            } else {
                                if (intervalColumnFiexdSize == 0) {
                                    // Plain move to the right: insert at to + 1 first, then remove
                                    // at from, so the item ends at to. For example, B in
                                    // [A,B,C,D,E] moved from 1 to 3 gives [A,C,D,B,E].
                                    NewColumn indexColumn = myColumnList.get(from);
                                    myColumnList.add(to + 1, indexColumn);
                                    myColumnList.remove(from);
                                } else {
                                    NewColumn indexColumn = myColumnList.get(from);
                                    myColumnList.add(to + 1, indexColumn);
                                    myColumnList.remove(from);

                                    // 非固定项逐个前移到固定项的位置上
                                    f = -1;
                                    // Walks back from to, remembers the last free column seen, and
                                    // moves it onto each fixed column's slot, once for each fixed
                                    // column counted.
                                    int start = to;
                                    for (int s = 0; s < intervalColumnFiexdSize; s++) {
                                        for (d = start; d >= from; d--) {
                                            t = myColumnList.get(d);
                                            if (t.fixedPosition == 0) {
                                                f = d;
                                            } else {
                                                if (f != -1) {
                                                    NewColumn indexColumnF = myColumnList.get(f);
                                                    myColumnList.add(d, indexColumnF);
                                                    myColumnList.remove(f + 1);
                                                    start = d;
                                                    f = d;
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    } else if (from > to) {
                        if (from - 1 == to) {
                            Collections.swap(myColumnList, from, to);
                        } else {
                            intervalColumnSize = from - (to + 1);
                            intervalColumnFiexdSize = 0;
                            // Moving left counts fixed columns from to + 1 up to from - 1. For
                            // example, from 5 to 2 checks indexes 3 and 4.
                            for (int i = 1; i < intervalColumnSize + 1; i++) {
                                if (myColumnList.get(to + i).fixedPosition == 1) {
                                    intervalColumnFiexdSize++;
                                }
                            }
                            if (intervalColumnFiexdSize == intervalColumnSize) {
                                Collections.swap(myColumnList, from, to);
                            } else {
                                if (intervalColumnFiexdSize == 0) {
                                    // Plain move to the left: insert at to, then remove the old
                                    // copy, now at from + 1. For example, D in [A,B,C,D,E] moved
                                    // from 3 to 1 gives [A,D,B,C,E].
                                    NewColumn indexColumn = myColumnList.get(from);
                                    myColumnList.add(to, indexColumn);
                                    myColumnList.remove(from + 1);
                                } else {
                                    NewColumn indexColumn = myColumnList.get(from);
                                    myColumnList.add(to, indexColumn);
                                    myColumnList.remove(from + 1);
                                    // 非固定项逐个后移到固定项的位置上
                                    f = -1;
                                    // Walks back from from. Each pass moves the first free column
                                    // found after a fixed one to that fixed column's index, then
                                    // continues below it.
                                    int start = from;
                                    for (int s = 0; s < intervalColumnFiexdSize; s++) {
                                        for (d = start; d > to; d--) {
                                            t = myColumnList.get(d);
                                            if (t.fixedPosition == 0) {
                                                if (f >= 0) {
                                                    myColumnList.remove(t);
                                                    myColumnList.add(f, t);
                                                    f = -1;
                                                    start = d - 1;
                                                    break;
                                                }
                                            } else {
                                                if (f == -1) {
                                                    f = d;
                                                }
                                            }
                                        }
                                    }
                                    Loger.e("column", myColumnList.toString());

                                }
                            }
                        }
                    }
                    // Puts the dragged column at its target index, refreshes the upper adapter,
                    // stores the new order under the my-columns cache key and finds the selected
                    // column again.
                    myColumnList.set(to, column);
                    ((HomeActivityNew) activity).aboveAdapter.setColumns(myColumnList, true);
                    ((HomeActivityNew) activity).aboveAdapter.setItemHide(to);
                    //拖动更改我的频道之后，存入缓存
                    mCacheColumns.putArrayList(getMyColumnsCacheFlag(), myColumnList);

                    //触摸后改变currentPosition
                    for (int i = 0; i < myColumnList.size(); i++) {
                        // The position follows the column whose id the upper adapter recorded as
                        // firstSelectedID, so the same column stays selected after reordering.
                        if (myColumnList.get(i).columnID == CustomAboveColumnAdapter.firstSelectedID) {
                            currentPosition = i;
                        }
                    }

                }

                @Override
                public void onLongClick(boolean isLong) {
                    Loger.i(TAG_LOG, TAG_LOG + "-column-onLongClick-" + isLong);
                    // Long press enters edit mode. The done button takes the theme color, or gray
                    // in gray theme or when no theme color is set, and drag touch is enabled.
                    if (isLong) {
                        int colors = mContext.getResources().getColor(R.color.one_key_grey);
                        if (themeData.themeGray == 1 || StringUtils.isEmpty(themeData.themeColor)) {
                            colors = mContext.getResources().getColor(R.color.one_key_grey);
                        } else {
                            colors = Color.parseColor(themeData.themeColor);//设置按钮字体颜色
                        }
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(colors);
                        ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                    }
                }
            });
            initColumnCustomAdapter(((HomeActivityNew) activity).customGridviewUnder, ((HomeActivityNew) activity).underColumnAdapter, moreColumnList, ((HomeActivityNew) activity).moreNodata);
            ((HomeActivityNew) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button toggles on the adapter's static isLong flag. When it is off, edit
                    // mode starts as it does on a long press. When it is on, dragging ends, the
                    // flag is reset and the button shows the edit label in gray.
                    if (!CustomAboveColumnAdapter.isLong) {
                        ((HomeActivityNew) activity).customGridviewAbove.longClickMethod(2);
                        ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                        int colors = mContext.getResources().getColor(R.color.one_key_grey);
                        if (themeData.themeGray == 1 || StringUtils.isEmpty(themeData.themeColor)) {
                            colors = mContext.getResources().getColor(R.color.one_key_grey);
                        } else {
                            colors = Color.parseColor(themeData.themeColor);//设置按钮字体颜色
                        }
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(colors);
                        ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                    } else {
                        ((HomeActivityNew) activity).customGridviewAbove.isDrag = false;
                        CustomAboveColumnAdapter.isLong = false;
                        ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).tvColumnComplete.setText("编辑");
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(mContext.getResources().getColor(R.color.gray_999_light));
                        ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
                    }
                }
            });//完成或编辑点击事件
        }
    }

    private void updateCustomColumnDataViews(TextView tv, int dataSize) {
        // Shows the empty hint only when the grid has no items.
        tv.setVisibility(dataSize > 0 ? View.GONE : View.VISIBLE);
    }

    public String getMyColumnsCacheFlag() {
        // The key joins the upper channel id, the parent column id and the app version. For
        // example, channel 3 and parent 12 give cache_myColumns_3_12_ followed by the version, so
        // each app version has its own key.
        String myColumnsCacheFlag = "cache_myColumns_" + myChannelID + "_" + theParentColumnId + "_" + ReaderApplication.getInstace().appVersionName;
        return myColumnsCacheFlag;
    }

    public String getMoreColumnsCacheFlag(int channelID) {
        // Same layout as the my-columns key, but for a given lower channel id.
        String moreColumnsCacheFlag = "cache_moreColumns_" + channelID + "_" + theParentColumnId + "_" + ReaderApplication.getInstace().appVersionName;
        return moreColumnsCacheFlag;
    }

    /**
     * custom column gridview adapter init
     *
     * @param customGridview
     * @param adapter
     * @param columns
     * @param tv             hint column
     */
    private void initColumnCustomAdapter(final CustomGridView customGridview, final CustomUnderColumnAdapter adapter, final ArrayList<NewColumn> columns, final TextView tv) {
        // Binds a lower grid. Tapping an item adds it to myColumnList unless a column with the
        // same name is already there, removes it from this grid, and saves both lists to the
        // column cache.
        updateCustomColumnDataViews(tv, columns.size());
        adapter.setUnderAdapterData(columns);
        customGridview.setAdapter(adapter);
        customGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // channelID starts as the first column's defaultShow value and picks the cache key
                // under which the rest of this grid is stored.
                int channelID = columns.get(0).defaultShow;
                isEnterCustom = true;
                /** skip the leading column whose id is -1 **/
                if (columns.size() > 1 && columns.get(0).columnID == -1) {
                    // Example: with a leading entry of id -1 and a tap on item 0, the entry at
                    // index 1 is used.
                    position += 1;
                }
                boolean isAdd = false;
                NewColumn tempColumn = columns.get(position);
                // Iterates over a copy, so columns named "测试" can be removed from myColumnList
                // during the scan.
                for (NewColumn column : new ArrayList<>(myColumnList)) {
                    if (column.columnName.equals(tempColumn.columnName)) {
                        isAdd = true;
                    }
                    if (column.columnName.equals("测试")) {
                        myColumnList.remove(column);
                    }
                }
                // A newly added column resets channelID to 0, so the remaining list is cached
                // under the more-columns key for channel 0.
                if (!isAdd) {
                    // A newly added column resets channelID to 0, so the rest of this grid is
                    // cached under the more-columns key for channel 0.
                    channelID = 0;
                    myColumnList.add(tempColumn);
                }
                /** direct delete column item,not check channelID equal |0| **/
                columns.remove(position);
                // The upper adapter receives the moved column, so it appears in the upper grid
                // without a full rebuild.
                if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).aboveAdapter.endInsertData(tempColumn);
                }
                adapter.notifyDataSetChanged();
                WelcomeService.getInstance().mCacheColumns.putArrayList(getMyColumnsCacheFlag(), myColumnList);
                // Example: an item already in myColumnList whose channelID equals myChannelID
                // stores the grid list under the my-columns key. A new addition uses the
                // more-columns key for channel 0.
                WelcomeService.getInstance().mCacheColumns.putArrayList(isAdd && channelID == myChannelID ? getMyColumnsCacheFlag() :
                        getMoreColumnsCacheFlag(channelID), columns);
                updateCustomColumnDataViews(tv, adapter.getCount());
            }
        });
    }


    /**
     * 关闭频道管理：停止拖动，栏目有改动时重新加载
     */
    public void setCustmerColumnDismiss() {
        // Ends drag mode on the upper grid. Pages are rebuilt only when the editor changed
        // something.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.isDrag = false;
            ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
        }

        if (isEnterCustom) {
            isEnterCustom = false;
            // addCustomColumn is applied again before the pages, titles and pager are rebuilt from
            // the edited list.
            myColumnList = TwoLineColumnRecyclerView.addCustomColumn(myColumnList);
            fragments = getNewsViewPagerFragments(myColumnList);
            initColumnTabTitle(myColumnList);
            initViewPager(fragments);

            if (activity instanceof HomeActivityNew) {
                View tabSlideLayout = ((HomeActivityNew) activity).getTabSlideLayout("" + theParentColumnId, currentIndex);
                // A two-line tab view also gets the new list through its adapter.
                if (tabSlideLayout != null && tabSlideLayout instanceof TwoLineColumnRecyclerView) {
                    if (((TwoLineColumnRecyclerView) tabSlideLayout).twoColumnListAdapter != null) {
                        ((TwoLineColumnRecyclerView) tabSlideLayout).twoColumnListAdapter.setmData(myColumnList);
                    }
                }
            }
        }
        // The static edit flag is cleared whether or not the pages were rebuilt.
        CustomAboveColumnAdapter.isLong = false;
    }

    @Override
    public void chosenColumnsDeleteChange(boolean isDelete) {
        // Called by the upper adapter when columns are deleted. It flags a rebuild for the
        // editor's close and removes the drag image.
        this.isEnterCustom = isDelete;
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.removeDragImage();
        }
    }


    /**
     * 消费播放器区域的触摸事件，不再向下传递
     *
     * @param v
     * @return
     */
    @OnTouch(R.id.voice_layout_item)
    public boolean onTouchEvent(View v) {
        return true;
    }

    @OnClick({R.id.btn_check_home_location, R.id.icon_iv_voice, R.id.voice_layout_controller_play_pause, R.id.voice_layout_controller, R.id.voice_tv_acticletitle})
    public void onClick(View v) {
        // The play, pause, close and title taps all go through the bound service. Before it
        // connects audioBinder is null and these taps do nothing.
        switch (v.getId()) {
            case R.id.btn_check_home_location:
                /** 选择城区列表 **/
                alertCheckHomeLocation();
                break;
            case R.id.icon_iv_voice:
            case R.id.voice_layout_controller_play_pause:
                /** 暂停和播放 **/
                if (audioBinder != null) {
                    audioBinder.getService().playOrPauseAudio();
                }
                break;
            case R.id.voice_layout_controller:
                /** 关闭语音播放器 **/
                if (audioBinder != null) {
                    audioBinder.getService().killAudio(true);
                }
                break;
            case R.id.voice_tv_acticletitle:
                /** 打开当前播放的文章 **/
                if (audioBinder != null) {
                    HashMap<String, String> map = audioBinder.getService().getCurNewsDetailInfo();
                    onClickArticleTitle(map);
                }
                break;
        }

    }

    /**
     * 显示或隐藏切换城区的按钮
     *
     * @param isShow
     */
    public void hideShowHomeLocationBtn(boolean isShow) {
        // Changes visibility only when the request differs from the last applied state and auto
        // location switching is on. A missing button returns without updating the state.
        if (isShow != currHomeLocationState) {
            if (btn_check_home_location == null) return;
            if (readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
                if (isShow == true) {
                    currHomeLocationState = true;
                    btn_check_home_location.setVisibility(View.VISIBLE);
                } else {
                    currHomeLocationState = false;
                    btn_check_home_location.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 弹出城区选择列表
     */
    private void alertCheckHomeLocation() {
        // Opens a dialog grid of home-location columns from the activity. Picking a column
        // different from the section's current one asks the activity to switch. Each pick closes
        // the dialog.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        View locationView = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        final HomeLocationDialog mMyDialog = new HomeLocationDialog(mContext, 0, 0, locationView, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        TypefaceTextView titleName = (TypefaceTextView) locationView.findViewById(R.id.dialog_title_name);
        GridView locationGridview = (GridView) locationView.findViewById(R.id.LocationGridView);
        int columnID = 0;
        ArrayList<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();

        // Outside the home activity the list stays empty and the selected id stays 0.
        if (activity instanceof HomeActivityNew) {
            columns = ((HomeActivityNew) activity).getHomeLocationColumns();
        }

        // The current column id comes from the section's parent column. It marks the selected item
        // in the adapter and makes picking it again a no-op.
        if (activity instanceof HomeActivityNew)
            columnID = AppDateCommon.getInstance().parentColumns.get(((HomeActivityNew) activity).currentIndex).columnID;
        HomeLocationAdapter homeLocationAdapter = new HomeLocationAdapter(mContext, columns, columnID);
        locationGridview.setAdapter(homeLocationAdapter);
        locationGridview.setScrollBarSize(DisplayUtil.dip2px(mContext, 1));
        ViewGroup.LayoutParams layoutParams = locationGridview.getLayoutParams();
        // Height uses three items per row and 50dp per row up to 12 items, and a fixed 200dp
        // otherwise. For example, 7 items give 2 full rows with remainder 1, so 3 rows and 150dp.
        // An empty list counts as one item: one row, 50dp.
        int size = columns.size() == 0 ? 1 : columns.size();
        int fullLines = (int) (size / 3f);
        int remainder = (int) (size % 3f);
        int lineCount = remainder == 0 ? fullLines : fullLines + 1;
        int height = DisplayUtil.dip2px(mContext, size <= 12 ? 50 * lineCount : 200);
        layoutParams.height = height;
        locationGridview.setLayoutParams(layoutParams);

        final ArrayList<ColumnClassifyResponse.ColumnsBean> finalColumns = columns;
        final int finalColumnID = columnID;
        locationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Double taps are ignored. A different column is converted to a NewColumn and
                // passed to the activity.
                if (finalColumns.get(position).getColumnID() != finalColumnID) {
                    ColumnClassifyResponse.ColumnsBean columnsBean = finalColumns.get(position);
                    if (activity instanceof HomeActivityNew)
                        ((HomeActivityNew) activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                }
                mMyDialog.dismiss();
            }
        });
        ImageView btn_close = (ImageView) locationView.findViewById(R.id.btn_close);
        /** 标题显示配置的按钮名称 **/
        String btnName = readApp.configBean.ListFunctionSetting.HomeLocationButtonName;
        // The title is "点击" followed by the configured button name.
        titleName.setText("点击" + btnName);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
    }

    /**
     * 点击文章标题处理
     *
     * @param data
     */
    public void onClickArticleTitle(HashMap<String, String> data) {
        // Routes a tap on the article that is playing to the ActivityUtils handler for its
        // articleType string. Unknown types, null data and an empty map do nothing.
        if (isDetached()) return;
        if (data == null || data.isEmpty()) {
            return;
        }
        String headerType = MapUtils.getString(data, "articleType");
        // Requires currentColumn, which is set while building a news, local or trade page.
        int thisParentColumnId = currentColumn.columnID;
        String askTime = data.get(askStartTime);
        // Type "4" with a real question start time goes to the question handler. Type "4" without
        // one falls through to the ad handler below.
        if ("4".equalsIgnoreCase(headerType) && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
            ActivityUtils.dealAsk(mContext, data);
        } else if ("0".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
        } else if ("2".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealVideoItemClick(mContext, data, ExchangeColumnBean.exchangeNewColumn(currentColumn));
        } else if ("1".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealImageItemClick(mContext, data, thisParentColumnId);
        } else if ("3".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealSpecial(mContext, data);
        } else if ("4".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealAdItemClick(mContext, data, headerType, this.childColumn);
        } else if ("6".equalsIgnoreCase(headerType)) {
            ActivityUtils.dealLive(mContext, data, this.childColumn);
        } else if ("7".equals(headerType)) {
            ActivityUtils.dealItemClick(mContext, data, thisParentColumnId);
        } else if ("8".equals(headerType)) {
            ActivityUtils.dealAdItemClick(mContext, data, headerType, this.childColumn);
        }
    }


    /**
     * 浮动广告图标滑出或滑回
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean event) {
        // isStart true slides the icon right by half its image width plus the margin dimension.
        // False slides it back to 0. Both take 500 ms. For example, width 120 and margin 10 give
        // 70.
        if (event.isStart()) {
            if (imgFloatingHomeMsg == null) {
                return;
            }
            Log.e("====FloatingAdv====", "==============yyyyyyyyyyy====>" + event.isStart());

            // Posting to the icon view runs the animation after pending work on the main queue.
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size));
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    mAnimator.setDuration(500);
                    mAnimator.start();
                    mAnimator.setInterpolator(AnimationUtils.loadInterpolator(mContext, android.R.interpolator.linear));
                }
            });
        } else {
            if (imgFloatingHomeMsg == null) {
                return;
            }
            Log.e("====FloatingAdv====", "==============yyyyyyyyyyy====>" + event.isStart());
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", imgWight / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    mAnimator.setDuration(500);
                    mAnimator.start();
                    mAnimator.setInterpolator(AnimationUtils.loadInterpolator(mContext, android.R.interpolator.linear));
                }
            });
        }
    }


    /**
     * 刷新title
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(final MessageEvent.LocationSelectME event) {
        // Sticky, so a location choice posted before registration is still delivered. Only events
        // tagged "top_tab" rename the local tab and rebuild the pages.
        if (event != null && event.state.equals("top_tab")) {
            initTabTitle(event.locationName, event.locationID, event.locationUrl);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(final MessageEvent.FreshListME event) {
        // For each row that has recID and recSubs, sets the subscribed flag of the sub column
        // whose id matches event.cid (type "0" means unsubscribed). It writes the list back as
        // JSON and then refreshes the adapter.
        if (event != null && event.state) {
            if (dataLists != null) {
                for (int i = 0; i < dataLists.size(); i++) {
                    if (dataLists.get(i).containsKey("recID") && dataLists.get(i).containsKey("recSubs")) {
                        List<RecSubColumn.RecSubsBean> beanList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataLists.get(i).get("recSubs").toString());
                        for (int j = 0; j < beanList.size(); j++) {
                            if (event.cid != null && event.cid.equals("" + beanList.get(j).getColumnID())) {
                                beanList.get(j).setIsSubscribed(event.type.equals("0") ? false : true);
                            }
                        }
                        dataLists.get(i).put("recSubs", new Gson().toJson(beanList));
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(final MessageEvent.LoginInfoMessageEvent event) {
        // Any login event refreshes the list adapter, or subAdapter when there is no list adapter.
        if (event != null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }

    }
    @Override
    public void initAudioList(boolean state, ArrayList<HashMap<String, String>> dataList) {
        // With state false, the rows come from the current news list page. With true, the given
        // rows are used. In both cases, rows without recID that either match the service's current
        // audio or have a non-blank id, title and file become audio models added to the service.
        this.state = state;
        if (!state) {
            // Requires the pager adapter, so this must run after the pages are built.
            Fragment fragment = pagerAdapter.getItem(currentPosition);
            if (fragment instanceof NewsColumnListFragment) {
                adapter = ((NewsColumnListFragment) fragment).adapter;
                subAdapter= ((NewsColumnListFragment) fragment).subAdapter;
                dataLists = ((NewsColumnListFragment) fragment).dataLists;

                ArrayList<AudioInfoModel> audioList = new ArrayList<>();
                for (int i = 0; i < dataLists.size(); i++) {
                    if (!dataLists.get(i).containsKey("recID")) {
                        // The row that is playing also becomes the service's current detail info,
                        // which the title tap reads back.
                        if (dataLists.get(i).containsKey("fileID") && (audioBinder != null) && dataLists.get(i).get("fileID").equals(audioBinder.getService().getCurAudioInfoModel().getNewsId())) {
                            audioBinder.getService().setCurNewsDetailInfo(dataLists.get(i));
                            AudioInfoModel audioInfoModel = new AudioInfoModel(dataLists.get(i).get("fileID"), dataLists.get(i).get("音频标题"),
                                    dataLists.get(i).get("音频文件"), dataLists.get(i).get("pic1"));
                            audioList.add(audioInfoModel);
                        } else if (dataLists.get(i).containsKey("fileID") && !StringUtils.isBlank(dataLists.get(i).get("fileID")) && dataLists.get(i).containsKey("音频标题")
                                && !StringUtils.isBlank(dataLists.get(i).get("音频标题")) && dataLists.get(i).containsKey("音频文件") && !StringUtils.isBlank(dataLists.get(i).get("音频文件"))) {
                            AudioInfoModel audioInfoModel = new AudioInfoModel(dataLists.get(i).get("fileID"), dataLists.get(i).get("音频标题"),
                                    dataLists.get(i).get("音频文件"), dataLists.get(i).get("pic1"));
                            audioList.add(audioInfoModel);
                        }
                    }
                }
                if (audioList.size() > 0 && audioBinder != null) {
                    audioBinder.getService().addAudios(audioList);
                    if (audioList.size() > 0) {
                        // Global floating player setup is posted to the decor view. It shows the
                        // floating view if it is not showing and then refreshes it.
                        activity.getWindow().peekDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                //设置全局音频管理
                                AudioMp3Manager.get().audioBinder = audioBinder;
                                //设置FloatView上下文
                                AudioMp3Manager.get().mContext = mContext;
                                boolean isShowing = FloatingView.get().isShowing();
                                if (!isShowing) {
                                    AudioMp3Manager.get().addFloatingView();
                                }
                                AudioMp3Manager.get().updateFloatingView();
                            }
                        });
                    }
                }
            }
        } else {//传入的新闻列表数据加入音频列表
            // With state true and a null list, nothing changes.
            if (dataList != null) {
                dataLists = dataList;
                ArrayList<AudioInfoModel> audioList = new ArrayList<>();
                for (int i = 0; i < dataLists.size(); i++) {
                    if (!dataLists.get(i).containsKey("recID")) {
                        if (dataLists.get(i).containsKey("fileID") && (audioBinder != null) && dataLists.get(i).get("fileID").equals(audioBinder.getService().getCurAudioInfoModel().getNewsId())) {
                            audioBinder.getService().setCurNewsDetailInfo(dataLists.get(i));
                            AudioInfoModel audioInfoModel = new AudioInfoModel(dataLists.get(i).get("fileID"), dataLists.get(i).get("音频标题"),
                                    dataLists.get(i).get("音频文件"), dataLists.get(i).get("pic1"));
                            audioList.add(audioInfoModel);
                        } else if (dataLists.get(i).containsKey("fileID") && !StringUtils.isBlank(dataLists.get(i).get("fileID")) && dataLists.get(i).containsKey("音频标题")
                                && !StringUtils.isBlank(dataLists.get(i).get("音频标题")) && dataLists.get(i).containsKey("音频文件") && !StringUtils.isBlank(dataLists.get(i).get("音频文件"))) {
                            AudioInfoModel audioInfoModel = new AudioInfoModel(dataLists.get(i).get("fileID"), dataLists.get(i).get("音频标题"),
                                    dataLists.get(i).get("音频文件"), dataLists.get(i).get("pic1"));
                            audioList.add(audioInfoModel);
                        }
                    }
                }
                if (audioList.size() > 0 && audioBinder != null) {
                    audioBinder.getService().addAudios(audioList);
                }
            }
        }
    }
    @Override
    public void showAudio(String name, String pic) {
        tvTitle.setText(name);

        //把音频图标置灰
        if (voiceImage != null && audioProgressBar != null) {
            // In gray theme the voice icon and the progress drawable turn gray before the floating
            // player refreshes.
            if (themeData.themeGray == 1){
                ColorFilterUtils.setImageView2Gray(voiceImage);
                audioProgressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            }
        }
        AudioMp3Manager.get().updateFloatingView();
    }

    @Override
    public void setPlayerPause(boolean isPlay) {
        // Starts or stops the voice icon animation and swaps the play or pause image. The icon's
        // drawable must be an AnimationDrawable.
        AudioMp3Manager.get().updateFloatingView(isPlay);
        if (isPlay) {
            animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animationDrawable.start();
            isAudioPlaying = true;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

        } else {
            animationDrawable = (AnimationDrawable) voiceImage.getDrawable();
            animationDrawable.stop();
            isAudioPlaying = false;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

        }
    }

    @Override
    public void stopandKillAudio() {
        // Closes the player notification and hides the mini player bar.
        AudioMp3Manager.get().closeNotifi();
        layoutVoice.setVisibility(View.GONE);
    }

    @Override
    public void setAudioProgressBar(int code) {
        audioProgressBar.setProgress(code);
    }

    @Override
    public void setAudioProgressBarMax(int code) {
        // Progress and max values come from the service in its own units.
        audioProgressBar.setMax(code);
    }

    //工具栏位移复位动画
    private void initAnimation(){
        // Slides the host toolbar and its container back to translation 0 in 100 ms. When the
        // toolbar animation ends, it recolors the header backgrounds and the status bar icons. It
        // is skipped without a toolbar or with the new home layout.
        if (homeToolbar != null && !readApp.userNewHome) {
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(logo_search_custom_column_layout != null){
                        // With no theme top background: white if the configured toolbar color is
                        // white, otherwise dialogColor. With one: transparent.
                        logo_search_custom_column_layout.setBackgroundColor(StringUtils.isEmpty(themeData.themTopBg) ? Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white) ? Color.WHITE : dialogColor : Color.TRANSPARENT);
                    }

                    if (toolHeaderLine != null) {
                        toolHeaderLine.setBackgroundColor(StringUtils.isEmpty(themeData.themTopBg) ? Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white) ? Color.WHITE : dialogColor : Color.TRANSPARENT);
                    }

                    if (toolbar_top_v0 != null) toolbar_top_v0.setVisibility(View.GONE);


                    //设置状态栏
                    if (StringUtils.isEmpty(themeData.themTopBg))
                        if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                            // A white toolbar gets dark status bar icons. Other colors clear that
                            // flag.
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                }
            });
            mAnimator.setDuration(100);
            mAnimator.start();
            mAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));


            // The container moves back at the same time as the toolbar, with the same duration.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);
            animator1.setDuration(100);
            animator1.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
            animator1.start();
        }
    }

    @Override
    public void getSunColumnsX(String columns) {

        // Handles the location presenter's JSON and picks a child column for the local tab. It
        // tries, in order, the cached selectTabID, the located city name and a reverse scan, with
        // the parent column as the fallback. It then renames the local tab, rebuilds the pages and
        // caches the response. A detached fragment returns at once.
        if(isDetached() || !isAdded() || activity == null) return;

        if (columns!=null && !columns.equals("")) {

            ColumnClassifyResponse mcolumnsResponse = ColumnClassifyResponse.objectFromData(columns);

            if (mcolumnsResponse != null) {

                String mlocalColumnName = "";
                String mlocalColumnUrl = "";

                // The group scan needs a parent column with sub columns and a non-empty group
                // list. Otherwise the parent column itself is used.
                if (mcolumnsResponse.getColumn()!=null
                        &&(mcolumnsResponse.getColumn().getHasSubColumn()>0)
                         && mcolumnsResponse.getColumns().size()>0)
                {
                    for (int i = 0; i<mcolumnsResponse.getColumns().size(); i++) {
                        if (mcolumnsResponse.getColumns().get(i).getIsHide()==0 &&
                                mcolumnsResponse.getColumns().get(i).getColumns()!=null &&
                        mcolumnsResponse.getColumns().get(i).getColumns().size()>0) {
                            for (int j = 0; j<mcolumnsResponse.getColumns().get(i).getColumns().size(); j++) {
                                // A stored tab id takes priority over the city. Only visible
                                // columns of style "新闻", "新闻icon" or "生活" can match.
                                String selectTabID = mCache.getAsString("selectTabID");

                                if (selectTabID!=null)
                                {
                                    if (mcolumnsResponse.getColumns().get(i).getColumns().get(j).getIsHide()==0
                                            && selectTabID.equals(""+mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID())
                                            && (("新闻".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())))) {
                                        startSelected = true;
                                        firstSelected = true;
                                        childColumn.setColumnStyle(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        mlocalColumnName = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        mlocalColumnUrl = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        // break leaves only the inner loop. Later groups are still
                                        // scanned, and a later match replaces this one.
                                        break;
                                    }
                                }
                                else {
                                    // City match: the column name must appear inside the located
                                    // city name.
                                    if (mcolumnsResponse.getColumns().get(i).getColumns().get(j).getIsHide()==0
                                            && LocationUtil.getLocCityName().indexOf(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1
                                            && (("新闻".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "生活".equalsIgnoreCase(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())))) {
                                        startSelected = true;
                                        firstSelected = true;
                                        childColumn.setColumnStyle(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        mlocalColumnName = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        mlocalColumnUrl = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            // A hidden or empty group puts the parent column in place while
                            // nothing is selected yet.
                            if (!startSelected && (mcolumnsResponse.getColumn()!=null)) {
                                childColumn.columnStyle = mcolumnsResponse.getColumn().getColumnStyle();
                                childColumn.columnId = mcolumnsResponse.getColumn().getColumnID();
                                childColumn.columnName = mcolumnsResponse.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(mcolumnsResponse.getColumn().getImgUrl());
                                childColumn.setFullNodeName(mcolumnsResponse.getColumn().getFullColumn());
                                childColumn.hasSubColumn = mcolumnsResponse.getColumn().getHasSubColumn();
                                childColumn.topCount = mcolumnsResponse.getColumn().getTopCount();
                                childColumn.setDescription(mcolumnsResponse.getColumn().getDescription());

                                mlocalColumnName = mcolumnsResponse.getColumn().getColumnName();
                                mlocalColumnUrl = mcolumnsResponse.getColumn().getImgUrl();
                            }
                        }
                    }

                    // No match: groups are walked from the end, and each write replaces the last,
                    // so the first group decides. Its first visible column is used, or the parent
                    // column if that group is hidden or empty.
                    if (!startSelected) {
                        for (int i = mcolumnsResponse.getColumns().size()-1; i >=0; i--) {
                            if (mcolumnsResponse.getColumns().get(i).getIsHide()==0 &&
                                    mcolumnsResponse.getColumns().get(i).getColumns()!=null &&
                                    mcolumnsResponse.getColumns().get(i).getColumns().size()>0) {
                                for (int j = mcolumnsResponse.getColumns().get(i).getColumns().size()-1; j >=0; j--) {

                                    if (mcolumnsResponse.getColumns().get(i).getColumns().get(j).getIsHide()==0
                                            && !firstSelected) {
                                        childColumn.columnStyle = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                        childColumn.columnId = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                                        childColumn.setColumnName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                        mlocalColumnName = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                        mlocalColumnUrl = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                    }
                                }
                            }
                            else {
                                childColumn.columnStyle = mcolumnsResponse.getColumn().getColumnStyle();
                                childColumn.columnId = mcolumnsResponse.getColumn().getColumnID();
                                childColumn.columnName = mcolumnsResponse.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(mcolumnsResponse.getColumn().getImgUrl());
                                childColumn.setFullNodeName(mcolumnsResponse.getColumn().getFullColumn());
                                childColumn.hasSubColumn = mcolumnsResponse.getColumn().getHasSubColumn();
                                childColumn.topCount = mcolumnsResponse.getColumn().getTopCount();
                                childColumn.setDescription(mcolumnsResponse.getColumn().getDescription());

                                mlocalColumnName = mcolumnsResponse.getColumn().getColumnName();
                                mlocalColumnUrl = mcolumnsResponse.getColumn().getImgUrl();
                            }
                        }
                    }
                }

                else {
                    // Without a parent column in the response the callback stops, leaving
                    // childColumn and isSubColumn unchanged.
                    if (mcolumnsResponse.getColumn()==null) return;
                    childColumn.columnStyle     = mcolumnsResponse.getColumn().getColumnStyle();
                    childColumn.columnId        = mcolumnsResponse.getColumn().getColumnID();
                    childColumn.columnName      = mcolumnsResponse.getColumn().getColumnName();
                    childColumn.setColumnImgUrl(mcolumnsResponse.getColumn().getImgUrl());
                    childColumn.setFullNodeName(mcolumnsResponse.getColumn().getFullColumn());
                    childColumn.hasSubColumn = mcolumnsResponse.getColumn().getHasSubColumn();
                    childColumn.topCount = mcolumnsResponse.getColumn().getTopCount();
                    childColumn.setDescription(mcolumnsResponse.getColumn().getDescription());
                    mlocalColumnName = mcolumnsResponse.getColumn().getColumnName();
                    mlocalColumnUrl  = mcolumnsResponse.getColumn().getImgUrl();
                }
                // Resets the static first-news flag, so the rebuilt pages can ask for the search
                // bar again.
                isFirstNewsColumn = false;
                // Passes id "0", so the cached lookup in initTabTitle changes childColumn only for
                // a column whose id is 0.
                initTabTitle(mlocalColumnName, "0", mlocalColumnUrl);
                mCache.put("localBean", mcolumnsResponse);
            }
            // isSubColumn is set even when the response did not parse.
            isSubColumn = true;
        }
    }


    /**
     * Refreshes childColumn from the cached response when a column id matches. It renames every
     * local-style column in both lists, then rebuilds titles, pages and the pager in that order.
     */
    private void initTabTitle(String localName, String LocalID, String localUrl) {
        // The cached response must have a non-null group list for the loop below.
        if (mCache.getAsObject("localBean")!=null) {
            ColumnClassifyResponse mcolumnsResponse = (ColumnClassifyResponse) mCache.getAsObject("localBean");
            for (int i = 0; i<mcolumnsResponse.getColumns().size(); i++) {
                if (mcolumnsResponse.getColumns().get(i).getColumns()!=null) {
                    for (int j = 0; j<mcolumnsResponse.getColumns().get(i).getColumns().size(); j++) {
                        if ((mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(LocalID)) {
                            childColumn.columnStyle = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = mcolumnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(mcolumnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        // Every local-style column gets the same name and image, in the chosen list and in the
        // more list.
        for (int i = 0; i < myColumnList.size(); i++) {
            if ("本地".equalsIgnoreCase(myColumnList.get(i).columnStyle)) {
                myColumnList.get(i).columnName = localName;
                myColumnList.get(i).imgUrl = localUrl;
            }
        }

        for (int i = 0; i < moreColumnList.size(); i++) {
            if ("本地".equalsIgnoreCase(moreColumnList.get(i).columnStyle)) {
                moreColumnList.get(i).columnName = localName;
                moreColumnList.get(i).imgUrl = localUrl;
            }
        }

        initColumnTabTitle(myColumnList);
        fragments = getNewsViewPagerFragments(myColumnList);

        Loger.i(TAG_LOG, TAG_LOG + "-fragments-" + fragments.size());

        initViewPager(fragments);

    }


    @Override
    public void onResume() {
        super.onResume();
        // onUserVisible runs on every resume as well.
        onUserVisible();

        // The enter event is sent only when the app marks this section as current, the call is not
        // treated as a double click and a column is selected. onPause sends the matching leave
        // event.
        if (theParentColumnName.equals(readApp.theParentColumnName)) {
            if ( !isDoubleClick() && null!=currentColumnSelect) {
                GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName,
                        theParentColumnName, true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (theParentColumnName.equals(readApp.theParentColumnName)) {
            if (!isDoubleClick() && null!=currentColumnSelect) {
                GetuiGsDataAnalysis.getInstance().channelRemainEvent(currentColumnSelect.columnName,
                        theParentColumnName, false);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(MessageEvent.HomeBottomColumnSwitch homeBottomColumnSwitch) {
        //如果切换到的底部栏目就是当前页面，则回到第一页
        if(readApp.configBean.FenceSetting.auto_select_index0_page) {
            // Example: switching from section 1 to section 0 while this fragment is section 0
            // selects page 0. Tapping the section already shown, where last equals new, does
            // nothing.
            if (homeBottomColumnSwitch.lastIndex != homeBottomColumnSwitch.newIndex && currentIndex == homeBottomColumnSwitch.newIndex) {
                setCurrentPosition(0);
            }
        }
    }


    /**
     * 用户积分信息变化后，重新检查栏目访问限制
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(MessageEvent.JiFenMessageEvent jiFenMessageEvent) {
        // Sticky. Access is recomputed only when the parent or location column has a nonzero
        // access type.
        if(jiFenMessageEvent!=null&&parentColumn!=null) {
            int accessTypeT=parentColumn.accessType;
            String allowUserGroupID=parentColumn.allowUserGroupID;

            if(isHomeLocation){
                if(ReaderApplication.homeLocationColumn!=null){
                    accessTypeT=ReaderApplication.homeLocationColumn.accessType;
                    allowUserGroupID=ReaderApplication.homeLocationColumn.allowUserGroupID;
                }
            }


            if (accessTypeT != 0)
                checkColumnRestrict();
        }
    }



    /**
     * Handler created on the thread that runs initViewsAndEvents, which handles the delayed page
     * messages. Message 1 re-applies the current item after scrolling settles. Message 2 refreshes
     * the update time of a visible news list page. Message 3 moves the pager back to
     * currentPosition after a fly-card jump.
     */
    private class OnScroolListenerHandler extends Handler {
        private WeakReference<NewsViewPagerFragment> weakReference;

        OnScroolListenerHandler(NewsViewPagerFragment fragment) {
            weakReference = new WeakReference<NewsViewPagerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops when the referenced fragment is gone or detached.
            if (weakReference.get() == null || weakReference.get().isDetached()) return;

            switch (msg.what) {
                case 1:
                    if (!onPageScrolling) {
                        // Setting the same item again snaps the pager onto it when no new scroll
                        // has begun.
                        NewsViewPagerFragment.this.vpNews.setCurrentItem(vpNews.getCurrentItem());
                    }
                    break;
                case 2:
                    // Only an added, visible news list page gets its refresh time updated.
                    Fragment fragment = getCurrentShowFragment();
                    if (fragment != null && fragment instanceof NewsColumnListFragment
                            && fragment.isAdded() && fragment.isVisible()) {//更新刷新时间
                        NewsColumnListFragment columnListFragment = (NewsColumnListFragment) fragment;
                        columnListFragment.updateDateRefresh();
                    }
                    break;
                case 3:
                    // Returns the pager to the page that was kept as current when a fly-card
                    // column was chosen.
                    NewsViewPagerFragment.this.vpNews.setCurrentItem(currentPosition, false);
                    break;
            }
        }
    }
}
