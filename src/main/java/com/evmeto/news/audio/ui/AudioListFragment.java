/*
 * Shows one audio column as a scrolling list. The fragment asks AudioColumnsPresenterIml for the
 * column and receives it in getColumnsDetailsData, which builds the XRecyclerView; when the column
 * has top items it also adds a header with a recommended playlist and a play button. The play
 * button and the IObserverAudioListener player callbacks share the static state of
 * AudioPlayerManager (play order, playing positions, playing column and playing activity). That
 * state decides whether a tap resumes or restarts playback, and it keeps the header icon and
 * spinner in step with the player. Loading waits for the column's user-group access check, which
 * runs again on visibility and unhide when the column is restricted. Scrolling slides a floating
 * advert half out of view and, when home scrolling is enabled, hides or shows the home toolbar.
 */
package com.evmeto.news.audio.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.bean.FloatingAdvBean;
import com.evmeto.news.adv.bean.NoOneFloatingAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.audio.adapter.AudioListColumnAdapter;
import com.evmeto.news.audio.adapter.AudioRecListAdapter;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.closeTimer.operateMonitor.AudioMonitorTimer;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.observer.IObserverAudioListener;
import com.evmeto.news.audio.observer.SubjectAudioManager;
import com.evmeto.news.audio.presenter.AudioColumnsPresenterIml;
import com.evmeto.news.audio.presenter.AudioEventPresenterIml;
import com.evmeto.news.audio.view.AudioColumnsView;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.elmevio.floatingview.FloatingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registers itself with SubjectAudioManager in initViewsAndEvents and unregisters in
 * onDestroyView, so player callbacks only arrive while the view exists.
 */
public class AudioListFragment extends BaseFragment implements AudioColumnsView , IObserverAudioListener {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    /**
     * Created only in initRecyclerviewOptions, so it stays null until the first column response
     * with data; getNextData checks for that.
     */
    private AudioListColumnAdapter adapter;


    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    /**
     * Read from the "columnID" extra. The play button parses it with Integer.valueOf, so it must
     * be plain integer text.
     */
    private String columnID;
    private View headerView;
    /**
     * True only when the column has a positive top count and a non-empty top list; it guards every
     * touch of the header's loading_progress.
     */
    private boolean isShowHeaderView;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loadingView;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    private NewColumn currentColumn;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;

    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    /**
     * Null until the first column response arrives. onUserVisible and onHiddenChanged use null
     * here to mean "not loaded yet".
     */
    private AudioColumnsBean parentBean;
    private ImageView right_start_btn;
    private String paentcolumnID;
    /**
     * Play and pause icons tinted with dialogColor in addHeaderViews, swapped by updateAudioView.
     */
    private Bitmap playIconBitmap,pauseIconBitmap;
    private ProgressBar loading_progress;

    /**
     * Shows or hides the access-restriction panel. Its text picks hint2 only for a logged-in user
     * whose group check failed; every other case gets the general hint.
     */
    private void showColumnRestrictError(boolean isShowError) {

        if (isShowError) {
           
            // Example: columnRestrict false and isLogins true selects column_restrict_hint2;
            // columnRestrict false and logged out selects column_restrict_hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the panel goes from hidden to visible, so
            // repeated calls do not stack new listeners.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without group access gains nothing by tapping, so the
                        // tap is ignored.
                        if (!columnRestrict && readApp.isLogins)
                            return;

                        // Reaching here means access is granted or the user is logged out. With
                        // data already loaded, hiding the panel is enough; with an account but no
                        // data, it also starts the load; otherwise the login flow opens.
                        if (readApp.isLogins && parentBean != null) {
                            showColumnRestrictError(false);
                        } else if (readApp.isLogins && getAccountInfo() != null) {
                            showColumnRestrictError(false);
                            getListData();
                        } else {
                            Bundle bundleLogin = new Bundle();
                            bundleLogin.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(activity, mContext, bundleLogin);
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

    /**
     * The advert picked from the column window response; the floating image's click opens it, and
     * the scroll listener treats non-null as "advert present".
     */
    ColumenAdvBean.ListBean listBean;
    /**
     * Width reported by initFloatAdvertising. The scroll animation moves the advert by half of it,
     * e.g. 120 px slides 60 px.
     */
    int imgWight = 0;
    /**
     * True while the advert sits at rest. Set false when a scroll starts it sliding out, and true
     * again when the delayed task slides it back.
     */
    boolean isAnimatorEnd = true;
    /**
     * Acts as a cancel flag for the pending slide-back task: a further scroll state change after
     * the advert has moved clears it, so the task scheduled at the previous idle does nothing.
     */
    boolean isAnimator = false;
    /**
     * Records that the list was shifted 46 dp to make up for the hidden home toolbar, so
     * onUserVisible and onUserInvisible shift it only once each way.
     */
    boolean isZoomScroll = false;

    /**
     * Layout mode capped at 3. Values 1 and 2 become the grid span count, and 3 selects a one-span
     * grid in the recycler's three-item mode.
     */
    private int listType = 0;
	
	 private int ratio = 1;
    private int showColPubTime = 0;
    private int showColRead = 0;

    private AudioColumnsPresenterIml audioColumnsPresenterIml;
    private AudioRecListAdapter audioRecListAdapter;
    private AudioEventPresenterIml audioEventPresenterIml;

    /**
     * Child column entries. getColumnsDetailsData appends each response to it, and its size also
     * gates the toolbar-hiding gesture.
     */
    private ArrayList<AudioColumnsBean.ColumnsBean> list = new ArrayList<>();
    /**
     * Holds the playing position captured when the timer closed playback.
     */
    private int timingClosePlayingFlag = 0;

    private boolean isGray = false;

    /**
     * Set by the first tap on the header play button; after that, network connect and disconnect
     * events replay the tap.
     */
    private boolean firstClickRightBtn = false;
    /**
     * Makes the statistics event for recommended-list taps fire only once per fragment instance.
     */
    private boolean firstClickRecList = false;

    public AudioListFragment() {
    }
    boolean isHomeScroll=false;
    /**
     * Home-page constructor. The toolbar views are kept only when homeToolbar is non-null, and
     * animToolBar then moves them; the no-argument constructor leaves them null.
     */
    public AudioListFragment(androidx.appcompat.widget.Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                             LinearLayout logo_search_custom_column_layout, View toolHeaderLine,int currentIndex,View toolbar_top_v0) {
        if(null!=homeToolbar){
            this.logo_search_custom_column_layout=logo_search_custom_column_layout;
            this.layout_toolbar_container=layout_toolbar_container;
            this.toolbar_top_v1=toolbar_top_v1;
            this.homeToolbar=homeToolbar;
            this.toolHeaderLine=toolHeaderLine;
            this.currentIndex=currentIndex;
            this.toolbar_top_v0=toolbar_top_v0;
        }
    }

    LinearLayout logo_search_custom_column_layout,layout_toolbar_container;
    View toolbar_top_v1,toolbar_top_v0;
    Toolbar homeToolbar;
    View toolHeaderLine;
    /**
     * Whether to fetch the column window advert. It comes from the "isFloatAdv" extra (default
     * true), and NoOneFloatingAdv can switch it.
     */
    boolean isFloatAdv=false;
    boolean isPetsOneFloatAdv=false;
    /**
     * True when the list cannot scroll further up; refreshed on each scroll state change.
     */
    boolean isTop=true;
    int currentIndex=0;
    /**
     * Starts the column load and, if enabled, the floating advert request. The presenter is
     * created once and reused, so a retry calls getColumnsList on the same instance.
     */
    private void getListData() {
        // Skips the advert request while the floating image is already shown, so a reload does not
        // fetch it again.
        if (isFloatAdv && !(imgFloatingHomeMsg.getVisibility() == View.VISIBLE)) {

            AdvPresenter advPresenter =new AdvPresenter();
            advPresenter.getColumnWindowAdv("" + columnID, new CallAdvBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result, String cid) {
                    if (null!=result) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            // Every entry of type 11 that passes the filter replaces listBean and
                            // starts its own image load, so the last matching entry in the list is
                            // the one kept.
                            for (int i=0;i<list.size();i++) {
                                ColumenAdvBean.ListBean listBeans = list.get(i);
                                Integer type = listBeans.getType();
                                // Skips an entry of link type 4 when the config response exists
                                // and userContribute is 0; all other type 11 entries are taken.
                                if (type == 11&&!((readApp.configresponse!=null&&listBeans.getAdLinkType()==4)&&readApp.configresponse.userContribute==0)) {
                                    listBean = listBeans;
                                    String imgUrl = listBean.getImgUrl();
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
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail(String result, String cid) {

                }
            });

            // The click handler is set whether or not an advert arrives; before listBean is set, a
            // tap does nothing.
            imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBean!=null) {
                        ActivityUtils.FloatingHomeMsgClick(activity,listBean);
                    }
                }
            });
        }

        // Passes 1 as the starting argument along with the column id; the presenter answers
        // through getColumnsDetailsData and getNextData.
        if (audioColumnsPresenterIml == null)
            audioColumnsPresenterIml = new AudioColumnsPresenterIml(mContext, AudioListFragment.this, columnID, 1, readApp);

        audioColumnsPresenterIml.getColumnsList();
    }

    /**
     * Presenter callback for the first page. It stores the column, applies the read-count
     * override, reads the layout options and either builds the list or shows the no-data view; the
     * loading indicator is hidden in both branches.
     */
    @Override
    public void getColumnsDetailsData(AudioColumnsBean bean) {

        parentBean = bean;
        if (parentBean != null) {
            loadedSuccessData = true;//成功加载数据

            try {
                // The column keyword may hold JSON. Example: {"hideReadCount":1} sets showColRead
                // to 1. A keyword that is not JSON, or that lacks the key, throws inside the try
                // and leaves the value as the server sent it.
                if (!StringUtils.isBlank(parentBean.getColumn().getKeyword()) && 1 == new JSONObject(parentBean.getColumn().getKeyword()).getInt("hideReadCount")) {
                    parentBean.getColumn().setShowColRead(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            layout_error.setVisibility(View.GONE);

            if (parentBean.getColumn() != null && parentBean.getColumn().getTopCount() > 0 && parentBean.getColumn().getList().size() > 0)
                isShowHeaderView = true;

            // Example: a singleChildNum of 5 is capped to 3, and 2 stays 2.
            listType = parentBean.getColumn().getSingleChildNum();
            listType = listType >= 3 ? 3 : listType;


            ratio = parentBean.getColumn().getChildColumnRadio();
            showColRead = parentBean.getColumn().getShowColRead();
            showColPubTime = parentBean.getColumn().getShowColPubTime();

            // Appends rather than replaces, so list already holds the first page when the adapter
            // is built from it.
            list.addAll(bean.getColumns());

            // Shows no-data only when there are no child columns and no header to show; a header
            // alone still builds the list.
            if (list.size() <= 0 && !isShowHeaderView) {
                setNoDataTv();
            } else {
                initRecyclerviewOptions();
            }

        } else {
            isShowHeaderView = false;
            setNoDataTv();
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Fills the shared error layout with the no-data image and text and a 10 dp gap. onViewClicked
     * treats a tap on this layout as a retry.
     */
    private void setNoDataTv() {
        layout_error.setVisibility(View.VISIBLE);
        view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data_top_img));
        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        p1.topMargin = DisplayUtil.dip2px(mContext, 10);
        view_error_tv.setLayoutParams(p1);
        view_error_tv.setText(getResources().getString(R.string.str_not_data));
    }


    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> list) {

    }

    /**
     * Load-more result. The data goes to the adapter only if the adapter exists, the page is
     * non-empty and the fragment is still attached.
     */
    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> list) {

        if (adapter!=null && list.size() > 0 && recyclerview != null && !isDetached() && isAdded() && !isRemoving()) {
            adapter.setData(list);
        }
        // Always ends the load-more state, even for an empty page, so the footer does not stay in
        // loading.
        if (recyclerview != null) {
            recyclerview.loadMoreComplete();
        }

    }


    /**
     * Builds the adapter and layout for the loaded column. addHeaderViews runs first because it
     * registers the header on the recycler and needs parentBean.
     */
    private void initRecyclerviewOptions() {
        //判断是否开启全局置灰
        isGray = readApp.isOneKeyGray;
        if (isShowHeaderView)
            addHeaderViews();

        adapter=new AudioListColumnAdapter(list,getContext(),listType,ratio,columnID,showColPubTime,showColRead);
        if(parentBean!=null)adapter.setParentColumnID(parentBean.getColumn().getParentID());

        recyclerview.setAdapter(adapter);
        // Example: listType 2 gives a two-column grid; listType 3 gives span 1 and lets the custom
        // three-item mode arrange the rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), listType == 3 ? 1 : listType);
        recyclerview.setLayoutManager(gridLayoutManager);

        if (listType == 3) {
            recyclerview.setSpcanCount3MultipleCustom(true, 3);
        } else {

            recyclerview.setSpcanCount3MultipleCustom(false, 1);
        }

        recyclerview.setLoadingMoreEnabled(true);
        // Pull-to-refresh is disabled, and onRefresh only closes the refresh state; new pages come
        // only from load-more.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Loger.e("audio", "audio list onRefresh");
                recyclerview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                Loger.e("audio", "audio list onLoadMore");
                // The presenter fetches the next page and answers through getNextData.
                audioColumnsPresenterIml.getNextData();
            }
        });

    }


    /**
     * Inflates the header: date label, cover image, column name, recommended list and play button.
     * It also hands the recommended list and ratio to AudioPlayerManager as the current play list
     * before any tap.
     */
    private void addHeaderViews() {

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.audio_list_header_layout, null);
        TextView top_time = (TextView) headerView.findViewById(R.id.top_time);
        TextView more_tv = (TextView)headerView.findViewById(R.id.more_tv);
        ImageView top_img = (ImageView) headerView.findViewById(R.id.top_img);
        TextView column_name = (TextView) headerView.findViewById(R.id.column_name);
        loading_progress=(ProgressBar) headerView.findViewById(R.id.loading_progress);
        right_start_btn = (ImageView) headerView.findViewById(R.id.right_start_btn);
        RecyclerView rec_recyclerview = (RecyclerView) headerView.findViewById(R.id.rec_recyclerview);
        Calendar c = Calendar.getInstance();

        // Calendar.MONTH counts from 0, hence the +1 when building the label.
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Pads single-digit days. Example: the 7th of March gives "07/3".
        String dayT = "" + mDay;
        if (dayT.length() != 2) {
            dayT = "0" + dayT;
        }
        final String str = dayT + "/" + (mMonth + 1);
        SpannableStringBuilder textSpan = new SpannableStringBuilder(str);
        // AbsoluteSizeSpan with an int uses pixels, so the day part is drawn at 100 px and the
        // "/month" part at 40 px.
        textSpan.setSpan(new AbsoluteSizeSpan(100), 0, str.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new AbsoluteSizeSpan(40), str.indexOf("/"), str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        top_time.setText(textSpan);
        loading_progress.setBackgroundColor(dialogColor);

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        // ChangeBitmap tints the icon with dialogColor; if it returns null, the untinted icon is
        // used.
        playIconBitmap = com.evmeto.news.audio.manager.AudioPlayerManager.ChangeBitmap(bmp, dialogColor);
        pauseIconBitmap = com.evmeto.news.audio.manager.AudioPlayerManager.ChangeBitmap(bmp2, dialogColor);
        if (playIconBitmap == null) {
            playIconBitmap = bmp;
        }
        if (pauseIconBitmap == null) {
            pauseIconBitmap = bmp2;
        }

        // The pause icon is shown only when the recommended list is the source and the player
        // state is Playing.
        right_start_btn.setImageBitmap(AudioPlayerManager.isPlayingRecList && com.evmeto.news.audio.manager.AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.Playing?pauseIconBitmap:playIconBitmap);

        // Without WiFi, only the placeholder is shown and the cover is not downloaded.
        if (!themeData.isWiFi) {
            top_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_21));
        } else {
            Glide.with(getContext())
                    .load(parentBean.getColumn().getColLifeBg())
                    .centerCrop()
                    .placeholder(R.drawable.holder_big_21)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(top_img);
        }


        column_name.setText(parentBean.getColumn().getColumnName());
        //全局置灰判断
        if (isGray) {
            ColorFilterUtils.setImageView2Gray(right_start_btn);
            ColorFilterUtils.setImageView2Gray(top_img);
        }

        // Records this column as the owner of the recommended list in the player's shared state.
        com.evmeto.news.audio.manager.AudioPlayerManager.RecListColumnId = parentBean.getColumn().getColumnID();


        audioRecListAdapter = new AudioRecListAdapter(parentBean.getColumn().getList(), getContext(), isGray,dialogColor, ratio);
        rec_recyclerview.setAdapter(audioRecListAdapter);
        audioRecListAdapter.setOnItemClickListener(new AudioRecListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, AudioColumnsBean.ColumnBean.ListBean data) {
                if (audioEventPresenterIml == null)
                    audioEventPresenterIml = new AudioEventPresenterIml(mContext);

                // Only the first tap on a recommended item sends the column statistics event;
                // firstLoadRetry is reset before the send.
                if (audioEventPresenterIml != null && !firstClickRecList) {
                    //发送所有音频点击统计
                    firstClickRecList = true;
                    audioEventPresenterIml.firstLoadRetry = 0;
                    audioEventPresenterIml.addColumnStatEvent(columnID, data.getFileID() + "");
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rec_recyclerview.setLayoutManager(gridLayoutManager);

        com.evmeto.news.audio.manager.AudioPlayerManager.ratio = ratio;
        com.evmeto.news.audio.manager.AudioPlayerManager.get().setPlayListData(parentBean.getColumn().getList());

        // Play button. It works out whether to resume the current track or start the list again,
        // using the playing column, the play order, whether the floating player is showing and
        // which activity started playback.
        right_start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, the tap does nothing and the shared state is left unchanged.
                if (!AudioPlayerManager.checkNetIsAvailable())
                        return;
                // Throws NumberFormatException if columnID is not integer text, before any state
                // below is touched.
                com.evmeto.news.audio.manager.AudioPlayerManager.audioListPlayingColumnID = Integer.valueOf(columnID);

                // t means "start fresh". It is set when the floating player is not showing or when
                // the manager is on another column; in those cases the positions reset to 0 for
                // play order 1 and to -1 otherwise.
                boolean t = false;
                if (!FloatingView.get().isShowing()) {
                    t = true;
                    com.evmeto.news.audio.manager.AudioPlayerManager.audioPlayingPosition = com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1 ? 0 : -1;
                    com.evmeto.news.audio.manager.AudioPlayerManager.columnListPlayingPosition = com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1 ? 0 : -1;
                }
                else if (parentBean != null && com.evmeto.news.audio.manager.AudioPlayerManager.audioPlayingPosition > parentBean.getColumn().getTopCount() - 1) {
                    com.evmeto.news.audio.manager.AudioPlayerManager.audioPlayingPosition = com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1 ? 0 : -1;
                    com.evmeto.news.audio.manager.AudioPlayerManager.columnListPlayingPosition = com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1 ? 0 : -1;

                } else if (!columnID.equals(com.evmeto.news.audio.manager.AudioPlayerManager.get().columnID)) {
                    com.evmeto.news.audio.manager.AudioPlayerManager.audioPlayingPosition = com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1 ? 0 : -1;
                    com.evmeto.news.audio.manager.AudioPlayerManager.columnListPlayingPosition = com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1 ? 0 : -1;
                    t = true;
                }

                if (!firstClickRightBtn) {
                    firstClickRightBtn = true;
                }
                if (audioRecListAdapter != null) {
                    audioRecListAdapter.firstClick = false;
                }

                //如果点击位置和播放位置相同,并且播放列表也一样的情况下需要去判断是否切换专栏
                //是的话需要加入判断条件(所以条件中添加了判断专栏ID的标志)
                com.evmeto.news.audio.manager.AudioPlayerManager.isPlayingRecList = true;

                com.evmeto.news.audio.manager.AudioPlayerManager.ratio = ratio;

                // Because audioListPlayingColumnID was just set from columnID, b is false unless
                // the id is -1.
                boolean b = com.evmeto.news.audio.manager.AudioPlayerManager.audioListPlayingColumnID == -1;

                if (com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1) {
                    // For play order 1, b compares the id text with its integer form. Example:
                    // "12" equals "12" and gives false, while "012" against "12" gives true.
                    b = !columnID.equals(com.evmeto.news.audio.manager.AudioPlayerManager.audioListPlayingColumnID+"");
                } else {
                    // When another activity started playback, positions are reset so playback does
                    // not resume from that screen's position.
                    if (!checkIsCurrentPlayingActivity()) {
                        com.evmeto.news.audio.manager.AudioPlayerManager.audioPlayingPosition = com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1 ? 0 : -1;
                        com.evmeto.news.audio.manager.AudioPlayerManager.columnListPlayingPosition = com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1 ? 0 : -1;
                    }

                    if (!b) {
                        b = !columnID.equals(com.evmeto.news.audio.manager.AudioPlayerManager.audioListPlayingColumnID+"");
                    }
                }

                // Reloads the recommended list into the player. For play order 1 with a valid
                // position, it also records the file id at that position.
                if (parentBean != null && parentBean.getColumns() != null && parentBean.getColumns().size() > 0) {
                    com.evmeto.news.audio.manager.AudioPlayerManager.get().setPlayListData(parentBean.getColumn().getList());
                    if (com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1 && com.evmeto.news.audio.manager.AudioPlayerManager.audioPlayingPosition > -1) {
                        com.evmeto.news.audio.manager.AudioPlayerManager.audioListPlayingID = com.evmeto.news.audio.manager.AudioPlayerManager.get().getPlayerListData().get(com.evmeto.news.audio.manager.AudioPlayerManager.audioPlayingPosition).getFileID();
                    }
                }


                // Play order 1 resumes with recBtnPlay(2) when nothing has finished and nothing
                // changed; otherwise recBtnPlay(1) starts the list again.
                if (com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayOrder == 1) {
                    if (!com.evmeto.news.audio.manager.AudioPlayerManager.playComplete && !t && !b) {
                        com.evmeto.news.audio.manager.AudioPlayerManager.get().recBtnPlay(2);
                    } else {
                        com.evmeto.news.audio.manager.AudioPlayerManager.playingMobLinkAudio = false;
                        com.evmeto.news.audio.manager.AudioPlayerManager.get().recBtnPlay(1);
                    }
                } else {
                    // Other play orders resume with play(false) only if this same activity started
                    // playback and no linked audio is playing; otherwise checkPlayWhichOne(true)
                    // chooses a track.
                    if (!com.evmeto.news.audio.manager.AudioPlayerManager.playComplete && !t && !b && checkIsCurrentPlayingActivity() && !com.evmeto.news.audio.manager.AudioPlayerManager.playingMobLinkAudio) {
                        com.evmeto.news.audio.manager.AudioPlayerManager.get().play(false);
                    } else {
                        
                        com.evmeto.news.audio.manager.AudioPlayerManager.playingMobLinkAudio = false;
                       
                        com.evmeto.news.audio.manager.AudioPlayerManager.get().checkPlayWhichOne(true);

                    }
                }
                // Recorded so checkIsCurrentPlayingActivity can tell later taps whether this
                // screen owns playback.
                AudioPlayerManager.audioPlayingActivity = AudioListFragment.this.activity;
            }
        });

        // Only AudioListActivity provides the network listener. Both connect and disconnect replay
        // the button tap once the user has pressed it, and the tap's own network check runs each
        // time.
        if (getActivity() instanceof AudioListActivity) {
            ((AudioListActivity) getActivity()).setNetWorkListener(new AudioListActivity.netWorkListener() {
                @Override
                public void netWorkConnect(NetworkUtils.NetType type) {
                    if (firstClickRightBtn) {
                        right_start_btn.performClick();
                    }
                }

                @Override
                public void netWorkDisConnect() {
                    if (firstClickRightBtn) {
                        right_start_btn.performClick();
                    }
                }
            });
        }

        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               
                // Opens the column details screen for this column, passing ratio and the column
                // object.
                ActivityUtils.AudioColumnDetailsActivity(mContext, ratio, columnID, parentBean.getColumn());
            }
        });

        // Added last, after every header view has been set up.
        recyclerview.addHeaderView(headerView);
    }

    /**
     * Compares class names of the playing activity and this fragment's activity, ignoring case.
     * With no playing activity recorded, the empty name never matches and the result is false.
     */
    public  boolean checkIsCurrentPlayingActivity() {
        boolean b = true;
        String nameThis = AudioPlayerManager.audioPlayingActivity != null ? AudioPlayerManager.audioPlayingActivity.getClass().getName() : "";
        b = nameThis.equalsIgnoreCase(activity.getClass().getName());
        return b;
    }

    /**
     * Does nothing until the header exists. It shows the pause icon only when playing is true and
     * the recommended list is the source.
     */
    public  void updateAudioView(boolean isPlaying) {
        if (right_start_btn != null)
            right_start_btn.setImageBitmap(isPlaying&&AudioPlayerManager.isPlayingRecList?pauseIconBitmap:playIconBitmap);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.audio_list_fragment;
    }


    /**
     * Sets up the view. It registers for player events, configures the recycler, optionally wires
     * the toolbar-hiding gesture and the advert scroll animation, and then loads only if the
     * access check passes.
     */
    @Override
    protected void initViewsAndEvents() {
        SubjectAudioManager.getInstance().registrationObserver(this);
        loadingView.setIndicatorColor(dialogColor);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        loadingView.setVisibility(View.VISIBLE);
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            // The header-toolbar mode pads the list by 40 dp plus the home toolbar height and the
            // status bar height, so the first row starts below the toolbar.
            if (null != homeToolbar && currentIndex==0&&readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                recyclerview.setPadding(0, DisplayUtil.dip2px(mContext,40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                recyclerview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final float y = event.getY();
                        float translationY = homeToolbar.getTranslationY();
                        boolean mShow = false;
                        int mTouchSlop = 20;
                        int mTouchSlopX = 20;
                        int direction = 0;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Down records the start point; move events are measured against
                                // the previous move event, not against this point.
                                mFirstY = (int) event.getY();
                                mFirstX = (int) event.getX();
                                mLastY = mFirstY;
                                mLastDeltaY=mFirstY;
                                break;

                            case MotionEvent.ACTION_MOVE:
                                mCurrentY = (int) event.getY();
                                mCurrentX = (int) event.getX();
                                final float mDeltaY = y - mLastY;
                                Log.d("xinwa",mLastDeltaY+"Action_up"+mCurrentY+"<==========>"+(mCurrentY-mLastDeltaY));
                                translationY = translationY + mDeltaY;
                                if (listType<3) {
                                    // Triggers only for a mainly vertical move: more than 20 px
                                    // vertically and less than 20 px horizontally since the last
                                    // event. Short lists are excluded: 2 or fewer items for list
                                    // layouts, 6 or fewer for the three-item grid.
                                    if (list.size() > 2 && Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                                        animToolBar(direction, mCurrentY, mLastDeltaY);
                                    }
                                } else {
                                    if (list.size() > 6 && Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX && Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                                        animToolBar(direction, mCurrentY, mLastDeltaY);
                                    }
                                }
                                mLastY = y;
                                mLastDeltaY=mCurrentY;
                                mLastDeltaX=mCurrentX;
                                break;

                            case MotionEvent.ACTION_UP:
                                Log.d("xinwa", "Action_up");
                                break;
                        }
                        // Returns false, so the recycler still scrolls normally with the same
                        // events.
                        return false;
                    }
                });
            } else {
                // Without the header-toolbar mode, a fixed 46 dp plus the status bar height is
                // reserved at the top.
                recyclerview.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            boolean b = recyclerView.canScrollVertically(-1);
            isTop=!b;
            // Animates the advert only once one is loaded, or when adverts are off for this
            // fragment.
            if ((listBean!=null&&list!=null)||(!isFloatAdv)) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // At idle after the advert has slid out, a 500 ms timer slides it back unless
                    // another scroll clears isAnimator first.
                    if (!isAnimatorEnd) {
                        isAnimator = true;
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                if (isAnimator) {
                                    isAnimator = true;
                                    isAnimatorEnd = true;
                                    // FloatingAdvBean(false) on the event bus tells listeners that
                                    // the advert is returning; FloatingAdvBean(true) below marks
                                    // it sliding out.
                                    EventBus.getDefault().post(new FloatingAdvBean(false));
                                    // TimerTask runs on a background thread, so the animation is
                                    // posted to the view's thread.
                                    imgFloatingHomeMsg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", imgWight / 2, 0);
                                            mAnimator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            mAnimator.setDuration(500);
                                            mAnimator.start();
                                            mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                        }
                                    });
                                }
                            }
                        };
                        timer.schedule(task, 500);
                    }
                } else {
                    // On the first scroll state change while at rest, the advert slides out by
                    // half its width. A later change before idle clears isAnimator, which cancels
                    // any pending slide-back.
                    if (isAnimatorEnd) {
                        isAnimator = true;
                        recyclerview.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new FloatingAdvBean(true));
                                imgFloatingHomeMsg.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0, imgWight / 2);
                                        mAnimator.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                            }
                                        });
                                        mAnimator.setDuration(500);
                                        mAnimator.start();
                                        mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                    }
                                });
                            }
                        });
                    } else if (isAnimator) {
                        isAnimator = false;
                    }
                    isAnimatorEnd = false;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.d("addOnScrollListener", "-------> ???" + dy);
        }
    });
        // The group check runs only when the column object came with the extras; otherwise
        // columnRestrict keeps its current value.
        if (currentColumn != null) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(this.currentColumn.accessType,this.currentColumn.allowUserGroupID);
        }
        if(columnRestrict) {
            // Loads only when this fragment sits in the parent's current column, so neighbouring
            // pages do not all fetch at once.
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                getListData();
            }
        }
        else {
            showColumnRestrictError(true);
        }
    }

    /**
     * Reads the launch arguments. isFloatAdv defaults to true and isHomeScroll to false when the
     * keys are absent.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if(extras != null){
            columnID = extras.getString("columnID");
            isFloatAdv=extras.getBoolean("isFloatAdv",true);
            isHomeScroll=extras.getBoolean("isHomeScroll");
            paentcolumnID = extras.getString("paentcolumnID");
            currentColumn = (NewColumn) extras.getSerializable("column");
        }
    }


    int mFirstY;
    int mFirstX;

    int mCurrentY;
    int mCurrentX;
    ValueAnimator anim;

    /**
     * Hides or shows the home toolbar by 46 dp depending on finger direction. An upward move
     * (mCurrentY - mFirstY < 0) hides it, and a downward move shows it. flag is not read. The
     * parameter mFirstY shadows the field, and callers pass mLastDeltaY in it. Running animators
     * that are about to be replaced are cancelled first so two translations never fight.
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        if(null!=homeToolbar) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // A running toolbar animation is cancelled only when the requested direction differs
            // from the current isZoom state, that is, when the toolbar really has to change.
            if (mAnimator != null && mAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }
            // isZoom true means the toolbar is hidden. A hide animator is built only when the
            // toolbar is still shown, and a show animator only when it is hidden.
            if (mCurrentY - mFirstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {

                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                    toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After hiding, toolbar_top_v0 is shown, and on API 23 and up the
                            // status bar switches to light mode.
                            toolbar_top_v0.setVisibility(View.VISIBLE);

                            if (VersionJudgeUtils.API23()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                toolbar_top_v1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }


            // Starts only on a real state change. Example: an upward drag while already hidden
            // leaves the old animator untouched and starts nothing.
            if (null != mAnimator && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // The container animator is rebuilt every time, even without a state change, and
            // isZoom records the new state.
            if (mCurrentY - mFirstY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
            } else {
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (null != animator1) {
                animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                animator1.start();
            }

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the fragment from the presenter so a late response does not call back into a
        // destroyed fragment.
        if (audioColumnsPresenterIml != null)
            audioColumnsPresenterIml.detachView();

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

    @Override
    protected void onFirstUserVisible() {
       
    }

    /**
     * Hides the floating advert when the event's isVs is true and restores it otherwise; the
     * advert becomes visible again only if one was loaded. Inside NewsViewPagerFragment it also
     * turns the advert request in getListData off or on.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean event) {
        Log.e("===============>", "=========>zhixingle ");
        if (event!=null) {
            if (event.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isPetsOneFloatAdv=true;
                if (null != imgFloatingHomeMsg) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isPetsOneFloatAdv=false;
                if (null != listBean&&null != imgFloatingHomeMsg) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * The previous move event's coordinates, against which the toolbar gesture measures each step.
     */
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;
    private float mLastY = 0.0F;
    /**
     * mAnimator moves homeToolbar and animator1 moves the toolbar container; both are kept so a
     * new gesture can cancel them.
     */
    ObjectAnimator mAnimator=null, animator1=null;

    /**
     * 送达用户可见时触发
     */
    @Override
    protected void onUserVisible() {
     
        // Keeps the list aligned with the toolbar: at the top with the toolbar hidden, it scrolls
        // 46 dp once; once the toolbar is shown again, it undoes that shift.
        if (isHomeScroll&&homeToolbar!=null&&currentIndex==0&&readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                recyclerview.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                isZoomScroll = true;

            } else if (isTop && !ReaderApplication.getInstace().isZoom && isZoomScroll) {
                recyclerview.scrollBy(0, -DisplayUtil.dip2px(mContext, 46));
                Loger.i(TAG_LOG, isTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                isZoomScroll = false;
            }
          
        }
        // A restricted column (accessType not 0) loads only for a logged-in user whose group has
        // access, and only once parentBean is still null. An unrestricted column requests the list
        // when it becomes visible while it is the current column and parentBean is still null.
        if (currentColumn != null && currentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(this.currentColumn.accessType, this.currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    if (parentBean == null && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        getListData();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        }
        else if (parentBean == null && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                getListData();
            }
    }


    @Override
    protected void onUserInvisible() {

            // Applies the same one-time 46 dp shift when the page is left while at the top with
            // the toolbar hidden.
            if (null != homeToolbar&&currentIndex==0&&readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")&&isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                        recyclerview.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                        isZoomScroll = true;

                    }
                }

                @Override
                public void showCloseApp() {
                }

   /**
    * A tap on the error layout hides it and retries the load, reusing the existing presenter.
    */
   @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                layout_error.setVisibility(View.GONE);
                getListData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SubjectAudioManager.getInstance().unregistrationObserver(this);
    }

    /**
     * True while the page is paused, hidden or not visible to the user. onPause, onResume,
     * onHiddenChanged and setUserVisibleHint all write it, and the last call wins.
     */
    private boolean pagePause = false;

    @Override
    public void onPause() {
        super.onPause();
        pagePause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        pagePause = false;
    }

    /**
     * When unhidden, a restricted column repeats the access check and loads data only if it is
     * still unloaded and current.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        pagePause = hidden;
        if (!hidden) {
            if (currentColumn != null && currentColumn.accessType != 0) {
                columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(this.currentColumn.accessType,this.currentColumn.allowUserGroupID);
                if (columnRestrict) {
                    if (readApp.isLogins) {
                        showColumnRestrictError(false);
                        if (parentBean == null && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                            getListData();
                        }
                    } else {
                        showColumnRestrictError(true);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        pagePause = !isVisibleToUser;
    }

    /**
     * Player callback for the first frame. If the page is active, after 500 ms it attaches the
     * floating player when not shown and the fragment is still added, then syncs the button icon.
     */
    @Override
    public void firstFrameStart(int duration) {
        Loger.e("audio", "firstFrameStart listener");
        if (!pagePause) {
            FloatingView.get().isBegin();
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean showing = FloatingView.get().isShowing();
                    if (!showing && !isDetached() && isAdded()) {
                        if (FloatingView.get().getContainer() == null) {
                            FloatingView.get().attach(activity);
                        }

                        AudioPlayerManager.get().addFloatingView();
                    }
                    if (AudioPlayerManager.isPlayingRecList && com.evmeto.news.audio.manager.AudioPlayerManager.mPlayState == AudioPlayerManager.PlayState.Playing) {
                        updateAudioView(true);
                    }

                }
            }, 500);
        }
        // Re-arms t so the next start callback may show the header spinner again. When another
        // source is playing, the icon is reset and the list position cleared to -1.
        if (AudioPlayerManager.isPlayingRecList) {
            t = true;
        } else {
            updateAudioView(false);
            com.evmeto.news.audio.manager.AudioPlayerManager.columnListPlayingPosition = -1;
        }
        if (audioRecListAdapter != null) {
            audioRecListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void playNext() {
        Loger.e("audio", "playNext listener");
    }

    /**
     * One-shot flag for start: it shows loading_progress once, then waits for firstFrameStart to
     * set it again.
     */
    private boolean t = true;

    @Override
    public void playLast() {
        Loger.e("audio", "playLast listener");
    }

    /**
     * Reacts only when the recommended list is playing or this column is the playing column; it
     * refreshes the icon and the recommended rows.
     */
    @Override
    public void start() {
        Loger.e("audio", "start listener");

        if (AudioPlayerManager.isPlayingRecList || columnID.equalsIgnoreCase(com.evmeto.news.audio.manager.AudioPlayerManager.audioListPlayingColumnID+"")) {
            updateAudioView(true);
            if (audioRecListAdapter != null) {
                audioRecListAdapter.notifyDataSetChanged();
            }

            if (t && isShowHeaderView && loading_progress != null && !(loading_progress.getVisibility()==View.VISIBLE)) {
                t = false;
                loading_progress.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void pause() {
        if (AudioPlayerManager.isPlayingRecList) {
            updateAudioView(false);
            if (audioRecListAdapter != null) {
                audioRecListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Like pause, this only resets the icon when the recommended list is the source.
     */
    @Override
    public void stop() {
        if (AudioPlayerManager.isPlayingRecList) {
            updateAudioView(false);
            if (audioRecListAdapter != null) {
                audioRecListAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Sets the adapter's firstClick back to true so the recommended rows are redrawn in their
     * not-started state.
     */
    @Override
    public void destory() {

        if (audioRecListAdapter != null) {
            audioRecListAdapter.firstClick = true;
            audioRecListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCompletion() {
        if (com.evmeto.news.audio.manager.AudioPlayerManager.isPlayingRecList) {
            updateAudioView(false);
            if (audioRecListAdapter != null) {
                audioRecListAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * The sleep timer has fired. It keeps the playing position, shows the play icon, clears the
     * timing setting, marks the player paused and releases the monitor timer.
     */
    @Override
    public void onTimingClosed() {
        timingClosePlayingFlag = com.evmeto.news.audio.manager.AudioPlayerManager.audioPlayingPosition;
        updateAudioView(false);

       
        com.evmeto.news.audio.manager.AudioPlayerManager.currentPlayTimingClose = 0;
        com.evmeto.news.audio.manager.AudioPlayerManager.isPause = true;
        AudioMonitorTimer.CLOSE_FLAG = false;
        AudioMonitorTimer.releaseInstance();
    }

    @Override
    public void bufferListener(long currBuffer) {

    }

    @Override
    public void loadingStart() {
        // The spinner follows buffering only for the recommended list, and only when the header
        // exists.
        if (isShowHeaderView && loading_progress != null && AudioPlayerManager.isPlayingRecList) {
            loading_progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadingEnd() {
        if (isShowHeaderView && loading_progress != null && AudioPlayerManager.isPlayingRecList) {
            loading_progress.setVisibility(View.GONE);
        }
    }

    /**
     * A position update means playback is running, so any spinner still showing is hidden whatever
     * the source.
     */
    @Override
    public void playInfoListener(long currPos) {
        if (isShowHeaderView && loading_progress != null && loading_progress.getVisibility() == View.VISIBLE) {
            loading_progress.setVisibility(View.GONE);
        }
    }
    /*音频重新校验*/
    @Override
    public void articleRecall(int currPos, String fileID) {

        // The size check keeps currPos in range before indexing. The item is marked recalled only
        // if its file id text matches fileID, ignoring case.
        if (audioRecListAdapter != null && parentBean != null &&
                parentBean.getColumn() != null && parentBean.getColumn().getList() != null && parentBean.getColumn().getList().size() > currPos) {
            List<AudioColumnsBean.ColumnBean.ListBean> list = parentBean.getColumn().getList();
            if (list != null && fileID.equalsIgnoreCase(list.get(currPos).getFileID() + "")) {
                list.get(currPos).setRecall(true);
                audioRecListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With no media source, a spinner still visible would never be cleared by a position update,
     * so it is hidden here.
     */
    @Override
    public void noMediaSource() {
        if (null != loading_progress && loading_progress.getVisibility() == View.VISIBLE) {
            loading_progress.setVisibility(View.GONE);
        }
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



}
