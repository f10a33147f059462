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

/**
 * Hosts one top-level column's sub-columns in a ViewPager. It also handles the column access
 * overlay, the floating ad and the audio player bar, which it updates through AudioService
 * callbacks.
 */
public class NewsViewPagerFragment extends BaseFragment implements NewsViewPageView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.OnColumnsDeleteChangeListener, LocationViewK, AudioPlayerView {

    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    public NewsAdapter adapter;
    AnimationDrawable animationDrawable;
    private AudioService.AudioBinder audioBinder;
    private Intent audioService;
    private ServiceConnection audioServiceConnection;

    public SubAdapter subAdapter;
    public int moreChannelID;
    public int myChannelID;
    public NewColumn currentColumnSelect;
    public NewColumn fixedTabColumn;
    public int currentFragmentIndex;
    public int lastFragmentIndex;
    ForcePointPresenterImpl forcePointPresenter;
    public boolean isHomeLocation;

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    private NewsFragmentPagerAdapter2 pagerAdapter;

    int imgWight = 0;
    public int theParentColumnId = 0;
    private String theParentColumnName = "";
    private String theParentColumnStyle = "";
    private int currentPosition = 0;
    String oldColumnName = "";
    private ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Integer> columnIDs = new ArrayList<>();
    private ArrayList<String> iconUnSelectImagesList = new ArrayList<>();
    private ArrayList<String> iconSelectImagesList = new ArrayList<>();
    private ArrayList<NewColumn> myColumnList = new ArrayList<>();
    private ArrayList<NewColumn> moreColumnList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private boolean hasChannelListData = false;
    public boolean isEnterCustom = false;
    public boolean isFirstTMY = true;
    private boolean isHaveFirstLoadColumnIndex = false;

    private Presenter mNewsViewPagerPresenter = null;
    private LocationPresenterImlK locPreImlK;


    boolean isLocation;
    boolean isShowForOneColumn;
    private NewColumn currentColumn;
    boolean startSelected = false;
    boolean firstSelected = false;
    boolean isSubColumn = false;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    private boolean isAudioPlaying = true;
    int curPosition = 0;
    private Column childColumn = new Column();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private ArrayList<ColumnsResponse.ChannelBean> channel;
    private HashMap<Integer, ArrayList<NewColumn>> channelList;
    private boolean isExistTvCastColumn = false;
    private boolean first = true;
    public boolean customColumnTitle = false;
    public String customColumnName = "";
    private String isShowIcon;
    private boolean isFlutterFragment = false;
    private boolean flag = false;
    public boolean index0flag = true;
    private boolean onPageScrolling = false;
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private boolean isPlayNext;

    private NewColumn parentColumn;
    OnScroolListenerHandler onScroolListenerHandler;
    private HashMap<String, String> curArticleHashMap;
    ColumenAdvBean.ListBean listBean;
    private boolean currHomeLocationState = true;
    private String askStartTime = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";

    boolean state;

    FrameLayout layoutContainer;
    LinearLayout logo_search_custom_column_layout;
    Toolbar homeToolbar;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    View toolHeaderLine;
    int currentIndex;
    View toolbar_top_v0;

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
        return R.layout.fragment_news_view_pager;
    }

    @Override
    protected void onUserVisible() {
        checkColumnRestrict();
        AdvDialog alertDialog = AdvColumn.getInstance(mContext, activity);
        // The column ad opens only if no ad dialog is already showing and advMap has no entry for
        // this column ID.
        if (currentColumn != null && !alertDialog.isShowDialog()) {
            Boolean isShowColumnAdv = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if (AdvPresenter.checkAdvAccordColumn(currentColumn.columnStyle)) {
                if (isShowColumnAdv == null) {

                    // This assumes the host activity is a BaseActivity.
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

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
        // Column data is requested on first visibility rather than at creation, so hidden tabs
        // don't load.
        mNewsViewPagerPresenter = new NewsViewPagerPresenterImpl(activity, true, mContext, this, theParentColumnId, readApp);
        mNewsViewPagerPresenter.initialized();
    }

    @Override
    protected void initViewsAndEvents() {
        Loger.i(TAG_LOG, TAG_LOG + "-initViewsAndEvents-");

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listBean != null) {
                    ActivityUtils.FloatingHomeMsgClick(activity, listBean);
                }

            }
        });

        // The location button needs both the home location flag and an allowed column.
        if (isHomeLocation && columnRestrict) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(readApp.configBean.ListFunctionSetting.HomeLocationButtonName);
            // When the fence area scrolls, the button is pushed down 80dp so it doesn't overlap
            // the top area.
            if (readApp.configBean.FenceSetting.isScroll) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btn_check_home_location.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dip2px(mContext,80);
                btn_check_home_location.setLayoutParams(layoutParams);
            }
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }

        if (readApp.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1")) {
            isShowForOneColumn = true;
        } else {
            isShowForOneColumn = false;
        }
        // Keeps two pages on each side of the current one alive, so nearby tabs don't reload on
        // swipe.
        vpNews.setOffscreenPageLimit(2);
        setViewPagerSlide(true);

        if (onScroolListenerHandler==null) onScroolListenerHandler=new OnScroolListenerHandler(this);
    }

    /**
     * Every matching ad overwrites listBean, so the last match in the list is the one the floating
     * image opens.
     */
    private void initFloatAdv(ColumenAdvBean columenAdvBean) {
        if (columenAdvBean.getSuccess()) {
            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
            for (int i = 0; i < list.size(); i++) {
                ColumenAdvBean.ListBean listBeans = list.get(i);
                Integer type = listBeans.getType();
                // Each matching ad reloads the floating image and tells every known child list
                // about it. Other fragment types are skipped.
                if (type == 11) {
                    // skip contribution ads while user contribution is turned off
                    if (readApp.configresponse != null) {
                        if (listBeans.getAdLinkType() == 4 && readApp.configresponse.userContribute == 0) {
                            continue;
                        }
                    }
                    listBean = listBeans;
                    String imgUrl = listBeans.getImgUrl();

                    initFloatAdvertising(imgUrl, imgFloatingHomeMsg, new CallBackListener<Integer>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Integer result) {
                            // The width reported by the image load is kept for later layout use.
                            imgWight = result;
                        }

                        @Override
                        public void onFail(Integer result) {

                        }
                    });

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


    /**
     * true allows swiping between column pages, false blocks it.
     */
    public void setViewPagerSlide(boolean b) {
        vpNews.setSlide(b);
    }

    /**
     * Android re-creates fragments through the no-arg constructor, so after re-creation these view
     * references are null.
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

    public NewsViewPagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting the service before binding keeps it running after this fragment unbinds.
        audioService = new Intent(mContext, AudioService.class);
        activity.startService(audioService);
        audioServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                audioBinder = (AudioService.AudioBinder) iBinder;
                // Registers this fragment to receive the player callbacks from the service.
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
        // Detach failures are caught so the handler, service and EventBus cleanup below still run.
        try {
            detachFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.onScroolListenerHandler!=null){
            // Pending messages are dropped before the handler is released, so none reach a
            // destroyed fragment.
            onScroolListenerHandler.removeCallbacksAndMessages(null);
            onScroolListenerHandler=null;
        }
        // Unbinding happens only once onServiceConnected has set audioBinder.
        if ((audioServiceConnection != null) && (audioBinder != null)) {
            audioBinder.getService().removeAudioPlayerView(this);
            audioBinder = null;
            activity.unbindService(audioServiceConnection);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Values come from getArguments(), not extras. A missing arguments bundle throws and is
        // caught. Fields read before the failure keep their new values, and the rest keep their
        // defaults.
        try {
            theParentColumnId = getArguments().getInt("thisAttID");
            theParentColumnName = getArguments().getString("theParentColumnName");
            isShowIcon = getArguments().getString("isShowIcon");
            currentIndex =getArguments().getInt("currentIndex");
            isHomeLocation = getArguments().getBoolean("isHomeLocation");
            parentColumn = (NewColumn) getArguments().getSerializable("column");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload does nothing; the longer overload below does the work.
     */
    @Override
    public void initializePageColumns(NewColumn currentColumn, ArrayList<NewColumn> myColumnList, ArrayList<NewColumn> moreColumnList) {
    }

    /**
     * The presenter's currentColumn is stored as parentColumn, which the access checks and the ad
     * dialog rely on.
     */
    @Override
    public void initializePageColumns(NewColumn currentColumn, ArrayList<NewColumn> myColumnList, ArrayList<NewColumn> moreColumnList, ArrayList<ColumnsResponse.ChannelBean> channel, HashMap<Integer, ArrayList<NewColumn>> channelList, int localColumnStytleID, boolean hasChannelListData) {
        this.hasChannelListData = hasChannelListData;
        this.parentColumn = currentColumn;
        this.myColumnList = myColumnList;
        this.channel = channel;
        this.channelList = channelList;
        // This replaces the list assigned above, so everything below works on the list returned by
        // addCustomColumn.
        this.myColumnList = TwoLineColumnRecyclerView.addCustomColumn(myColumnList);
        // the recommend column is removed when the cached recommend setting is turned off
        String recSettingStateCache = mCache.getAsString("recSettingState");
        // recSetting is true when the cached value is "0" or absent. Example: "0" skips the loop
        // and keeps the column; null enters the loop and keeps it; any other value, such as "1",
        // enters the loop and removes it.
        boolean recSetting = ("0".equals(recSettingStateCache) || recSettingStateCache == null) ? true : false;
        if (!recSetting || recSettingStateCache == null) {
            for (int s = 0; s < this.myColumnList.size(); s++) {
                NewColumn newColumn = this.myColumnList.get(s);
                if ("\u63a8\u8350".equalsIgnoreCase(newColumn.columnStyle)) {
                    // With no cached setting the column stays, and only the app-wide flag is
                    // raised.
                    if (recSettingStateCache == null) {
                        // Both branches mark that a recommend column exists, so the flag is set
                        // even when the column is dropped.
                        readApp.hasRecColumn = true;
                    } else {
                        readApp.hasRecColumn = true;
                        // Removal shifts later entries down by one while s still advances.
                        this.myColumnList.remove(s);
                    }
                }
            }
        }
        // Only the first column with leftSlideFixed "1" becomes the fixed tab. If none matches,
        // fixedTabColumn keeps its previous value.
        for (int s = 0; s < this.myColumnList.size(); s++) {
            NewColumn newColumn = this.myColumnList.get(s);
            if ("1".equals(newColumn.leftSlideFixed)) {
                fixedTabColumn = newColumn;
                break;
            }
        }
        if (this.myColumnList != null) {
            // The first column is the initial selection, so this expects at least one column.
            currentColumnSelect = this.myColumnList.get(0);
        }

        this.moreColumnList = moreColumnList;

        // A positive location style ID sends this through the location presenter, and isSubColumn
        // is cleared. The check below therefore skips building tabs and pages here for location
        // columns.
        if (localColumnStytleID > 0) {
            isLocation = true;
            isSubColumn = false;
            locPreImlK = new LocationPresenterImlK(this);
            locPreImlK.getSunColumnsXData(localColumnStytleID + "");
        }
        // Titles must be set before the fragments are built and handed to the pager.
        if (!isLocation || isSubColumn) {
            boolean isHomeActivity = activity instanceof HomeActivityNew ? true : false;
            initColumnTabTitle(this.myColumnList);
            fragments = getNewsViewPagerFragments(this.myColumnList);
            initViewPager(fragments);
        }

        // Runs after the pager is set up, so the restriction overlay sits above freshly built
        // pages.
        checkColumnRestrict();
    }

    private void checkColumnRestrict() {
        int HomeCurrentIndex=0;
        if (activity instanceof HomeActivityNew) {
            HomeCurrentIndex=((HomeActivityNew) activity).currentIndex;
        }
        if (parentColumn != null) {
            int accessTypeT = parentColumn.accessType;
            String allowUserGroupIDT = parentColumn.allowUserGroupID;

            // For the home location tab, the app-level location column's access rules replace the
            // parent column's when present.
            if (isHomeLocation) {
                if (ReaderApplication.homeLocationColumn != null) {
                    accessTypeT = ReaderApplication.homeLocationColumn.accessType;
                    allowUserGroupIDT = ReaderApplication.homeLocationColumn.allowUserGroupID;
                }
            }

            // An access type of 0 means open access, which leaves columnRestrict and the error
            // layout untouched.
            if (accessTypeT != 0) {
                // A logged-out user is always restricted, whatever the group list says.
                if (!readApp.isLogins) {
                    columnRestrict = false;
                } else {
                    columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(accessTypeT, allowUserGroupIDT);
                }

                // The shared tab strip is only hidden when this fragment is the active home tab.
                // An allowed column always shows it.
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
        // The location button is shown exactly when the error is hidden.
        if (isHomeLocation) {
            hideShowHomeLocationBtn(!isShowError);
        }

        if (isShowError) {
            // hint2 is for a logged-in user outside the allowed groups. The other hint is for a
            // logged-out user.
            restrict_error_tv.setText(getResources().getString(columnRestrict == false && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the layout becomes visible, so repeated
            // checks don't re-create it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-in user whose group is not allowed gets no action from this
                        // tap.
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && getAccountInfo() != null) {
                                // Setting this first lets the re-check start from the allowed
                                // state. The re-check then recomputes it whenever access type is
                                // non-zero.
                                columnRestrict = true;
                                checkColumnRestrict();

                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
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
    private static boolean isFirstNewsColumn;
}
