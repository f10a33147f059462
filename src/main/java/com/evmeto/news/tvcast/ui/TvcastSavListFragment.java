/*
 * Shows one day's programme list (sav_list), taken from the "column" argument list at position
 * index, and passes item taps to a parent TvCastDetailsFragment as a play source. getBundleExtras
 * fills sav_list before initViewsAndEvents builds the adapter and the timer handler. On the first
 * page of today (isToday and index 0), a delayed Handler message fires at the next programme's
 * start time. It then moves the adapter's living item forward and smooth-scrolls the list to it.
 * Pull-to-refresh or a tap on the error layout asks the presenter to reload, and the presenter
 * answers through the TvcastView callbacks initTvcastListData or emptyData.
 */
package com.evmeto.news.tvcast.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.tvcast.adapter.SavListAdapter;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.tvcast.presenter.TvcastParentPresenterImpl;
import com.evmeto.news.tvcast.view.TvcastView;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TvcastSavListFragment extends BaseFragment implements ListViewOfNews.OnListViewRefreshListener, TvcastView {


    private TvcastParentPresenterImpl tvcastParentPresenter;

    @BindView(R.id.sav_listview)
    ListViewOfNews sav_listview;


    private SavListAdapter adapter;


    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;

    /**
     * This same list instance is given to the adapter and to the parent's setPlaySource, and it is
     * refilled in place (clear then addAll), never replaced.
     */
    private ArrayList<TvcastProgrammeBean.SvaListBean> sav_list = new ArrayList<>();

    private ArrayList<TvcastProgrammeBean> big_list;
    /**
     * Chooses the day inside big_list; -1 means no "index" extra was given, and then
     * getBundleExtras seeds nothing and loadProgrammeData only ends the refresh.
     */
    private int index = -1;


    /**
     * Set by removeTimerMsg in onPause and consumed by onResume, which then calls continueTimer
     * once.
     */
    private boolean isRemovedHandlerMsg = false;
    public boolean isSendHandlerMsg = false;//是否发送
    /**
     * Lets scrollToLiving perform at most one smooth scroll until it is re-armed from
     * adapter.geIsLiving().
     */
    private boolean firstScrollToLiving = true;
    /**
     * Holds the "HH:mm" time of the last scheduled message; the handler ignores a message whose
     * obj differs from it, and addTimerMsg skips a time equal to it.
     */
    private String HANDLER_SEND_TAG = "";
    private boolean isToday;

    private String column_style;
    private String parent_homeposter_bg;
    private String parent_homg_bg;
    private String TodayParentLivingUrl;//传进来的直播地址

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tvcast_sav_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        initColor();
        intTimer();
        initAdapter();
    }

    private void initColor() {

        // A themeGray of 1 uses the grey resource; otherwise themeColor goes to Color.parseColor,
        // which throws IllegalArgumentException on a string it cannot parse.
        if (themeData.themeGray == 1) {
            sav_listview.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            sav_listview.setLoadingColor(Color.parseColor(themeData.themeColor));
        }


        // The error image starts at 200dp square here; showError later sets it to 160dp.
        ViewGroup.LayoutParams layoutParams = view_error_iv.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(mContext, 200);
        layoutParams.height = DisplayUtil.dip2px(mContext, 200);
        view_error_iv.setLayoutParams(layoutParams);
        view_error_tv.setTextSize(14);

        LinearLayout.LayoutParams layout_params1 = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        layout_params1.setMargins(0, DisplayUtil.dip2px(mContext, 5), 0, 0);
        view_error_tv.setLayoutParams(layout_params1);


    }

    public SavListAdapter getAdapter() {
        return adapter;
    }



    private void initAdapter() {
        //---判断是否显示直播的时间点状态---
        boolean is_today = false;
        // Live time-point markers are only shown on the first page of today.
        if (index == 0 && isToday) {
            is_today = true;
        }
        adapter = new SavListAdapter(mContext, this, sav_list, dialogColor, is_today);
        sav_listview.setAdapter(adapter);
        sav_listview.setRefreshable(true);
        sav_listview.setOnRefreshListener(this);
        // The list built from the arguments may be empty, and then the error layout replaces the
        // list straight away.
        if (sav_list.size() <= 0) {
            showError(mContext.getResources().getString(R.string.no_program_data_content));
        } else {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }


        adapter.setOnItemClick(new SavListAdapter.OnItemClick() {
            @Override
            public void onItemClick(int pos, boolean isLiving, TvcastProgrammeBean.SvaListBean ItemBean) {


                // Taps do nothing unless the parent is a TvCastDetailsFragment; its other play
                // states are cleared first.
                if (getParentFragment() instanceof TvCastDetailsFragment) {
                    ((TvCastDetailsFragment) getParentFragment()).clearAllPlayState(pos);

                    // The URL is TodayParentLivingUrl for the living item, the publish URL for
                    // type 2 items, and the sva address otherwise. Only in the style matched here
                    // does a non-living item use its own poster; in other styles the parent poster
                    // is always used.
                    if (column_style.equalsIgnoreCase("电视")) {
                        ((TvCastDetailsFragment) getParentFragment()).setPlaySource(true, sav_list, isLiving ? TodayParentLivingUrl : (ItemBean.getType() == 2 ? ItemBean.getPublishUrl() : ItemBean.getSvaAddress()), isLiving ? parent_homeposter_bg : ItemBean.getPoster(), parent_homg_bg, ItemBean.getTitle(), isLiving);
                    } else {
                        ((TvCastDetailsFragment) getParentFragment()).setPlaySource(true, sav_list, isLiving ? TodayParentLivingUrl : (ItemBean.getType() == 2 ? ItemBean.getPublishUrl() : ItemBean.getSvaAddress()), parent_homeposter_bg, parent_homg_bg, ItemBean.getTitle(), isLiving);
                    }
                }
            }

        });

        sav_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback; firstScrollToLiving keeps this from scrolling
                // more than once per arming.
                scrollToLiving();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the today page becomes visible, the scroll flag is re-armed from the adapter and
        // the list scrolls to the living item. Any page that becomes visible also clears the
        // adapter's last clicked position.
        if (isToday && index == 0) {
            if (isVisibleToUser) {
                if (adapter != null) {
                    firstScrollToLiving = adapter.geIsLiving();
                }
                scrollToLiving();
            }
        }
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.setLast_click_position(-1);
            }
        }
    }


    /**
     * 滚动到直播节目
     */
    private void scrollToLiving() {

        // A last visible position below 0 means the list has not laid out any rows yet, so
        // scrolling is put off until a later onScroll.
        if (sav_listview.getLastVisiblePosition() >= 0) {
            //---今天以及有直播标识---
            if (isToday && index == 0) {
                if (adapter != null) {
                    if (firstScrollToLiving) {
                        // The target is the living index plus one: with a living index of 3 the
                        // list scrolls to position 4, and the guard allows targets up to
                        // sav_list.size(). The flag is cleared before scrolling, so the onScroll
                        // calls this scroll triggers do not start it again.
                        if (adapter.getCurrIndex_living() + 1 <= sav_list.size()) {
                            firstScrollToLiving = false;
                            sav_listview.smoothScrollToPosition(adapter.getCurrIndex_living() + 1);
                        }
                    }
                }
            }
        }

    }


    /**
     * Holds the activity weakly and drops messages once that activity is collected or the fragment
     * is detached.
     */
    private class TimerHandler extends Handler {
        WeakReference<Activity> mActivityReference = null;

        TimerHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            final Activity activity = mActivityReference.get();
            if (activity == null || isDetached()) {
                // The activity is not valid anymore, most likely it has exited.
                // Nothing to do here.
                return;
            }


            switch (msg.what) {
                case 1:
                    // A message scheduled for an earlier time than the current tag is treated as
                    // stale and ignored.
                    if (!msg.obj.equals(HANDLER_SEND_TAG)) {
                        Loger.e("tvcast", "HANDLER_SEND_TAG 不一致：" + HANDLER_SEND_TAG);
                        return;
                    }

                    Loger.e("tvcast", "切换节目单：HANDLER_SEND_TAG：" + HANDLER_SEND_TAG + "===" + msg.toString());
                    //---直播标识改变---
                    adapter.setTimeInNow(true);
                    // Marks the programme after the current living one as living, then re-arms and
                    // runs the scroll so the list follows the change.
                    adapter.setItemLivingData(adapter.getCurrIndex_living() + 1);
                    //---即将滚动到直播---
                    if (adapter != null) {
                        firstScrollToLiving = adapter.geIsLiving();
                    }
                    scrollToLiving();


                    break;
            }
        }
    }


    private TimerHandler handler = null;

    private void intTimer() {
        // Built in initViewsAndEvents from the activity that BaseFragment provides; onDestroy sets
        // it back to null, which turns addTimerMsg and continueTimer into no-ops.
        handler = new TimerHandler(activity);
    }

    /**
     * Expects "HH:mm"; both parts go through Integer.valueOf, which throws NumberFormatException
     * on non-digit text.
     */
    public void addTimerMsg(String time) {

        if (StringUtils.isBlank(time)) {
            return;
        }
        String[] split = time.split(":");
        if (split == null || split.length < 0 || handler == null) {
            return;
        }

        Long aLong = getSecondsNextEarlyMorning(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
        // Delays under 100 ms are skipped, and so is any time already past today, since that gives
        // a negative value. Example: at 14:30:00, "15:00" gives 1,800,000 ms and is scheduled.
        if (aLong < 100 || HANDLER_SEND_TAG.equalsIgnoreCase(time)) {
            return;
        }
        Loger.e("tvcast", "距离下一个节目单的时间差：" + aLong);
        // The tag is updated before sending so that handleMessage accepts this message when it
        // arrives.
        HANDLER_SEND_TAG = time;
        Message msg = handler.obtainMessage(1, time);
        handler.sendMessageDelayed(msg, aLong);
        isSendHandlerMsg = true;


    }

    /**
     * Only flags change here: onResume sees isRemovedHandlerMsg and calls continueTimer.
     */
    public void removeTimerMsg() {
        if (handler != null) {
            isRemovedHandlerMsg = true;
            isSendHandlerMsg = false;
        }
    }



    /**
     * 获取当前时间距离今天指定时刻的毫秒数
     *
     * @param num 小时
     */
    public Long getSecondsNextEarlyMorning(int num, int minute) {
        // Returns milliseconds, not seconds, from now until the given hour and minute today; the
        // value is negative once that moment has passed.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, num);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Long aLong = cal.getTimeInMillis() - System.currentTimeMillis();
        return aLong;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending message of type 1, and the null handler stops any further scheduling.
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeTimerMsg();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRemovedHandlerMsg) {
            isRemovedHandlerMsg = false;
            continueTimer();
        }
    }

    public void continueTimer() {
        if (handler == null) {
            return;
        }
        //---今天以及有直播标识---
        if (isToday && index == 0) {
            if (sav_list == null || adapter == null) {
                return;
            }
            //---添加直播下一个的时间点---
            if (adapter.getCurrIndex_living() + 1 <= sav_list.size() - 1) {
                addTimerMsg(DateUtils.getFormatTime2(sav_list.get(adapter.getCurrIndex_living() + 1).getStartTime()));
            }
        }

    }

    public void setIsSendHandlerMsg(boolean isSendHandlerMsg) {
        this.isSendHandlerMsg = isSendHandlerMsg;
    }

    @Override
    public void onRefresh() {
        //---刷新数据---
        loadProgrammeData();
    }

    /**
     * 加载数据源
     */
    private void loadProgrammeData() {

        // big_list is never null after getBundleExtras. For an index outside it, only the refresh
        // indicator is stopped; otherwise the presenter is created on first use and asked for this
        // day's fileId.
        if (index >= 0 && index <= big_list.size() - 1) {
            TvcastProgrammeBean tvcastProgrammeBean = big_list.get(index);
            if (tvcastParentPresenter == null) {
                tvcastParentPresenter = new TvcastParentPresenterImpl(mContext, this, 0, readApp);
            }
            tvcastParentPresenter.getTvcastList(tvcastProgrammeBean.getFileId(), 0, "");
        } else {
            sav_listview.onRefreshComplete();
        }
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> bean) {

    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> list, int ColumnID) {
        // A non-empty result replaces sav_list and the adapter data and hides the error layout. An
        // empty result only clears sav_list, leaving the views as they were.
        if (list.size() > 0) {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);

            sav_list.clear();
            sav_list.addAll(list);
            adapter.setData(list);

        } else {
            sav_list.clear();
        }
        sav_listview.onRefreshComplete();
        if(adapter != null){
            // Re-arms the scroll so that reloaded data scrolls to its living item again.
            firstScrollToLiving = adapter.geIsLiving();
        }


    }

    @Override
    public void emptyData() {
        sav_listview.onRefreshComplete();
        showError(mContext.getResources().getString(R.string.no_program_data_content));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each value is read only when its key is present; big_list falls back to an empty list,
        // and sav_list is seeded only when index lies inside big_list.
        if (extras.containsKey("column")) {
            big_list = extras.getParcelableArrayList("column");
        }
        if (big_list == null) {
            big_list = new ArrayList<>();
        }

        if (extras.containsKey("index")) {
            index = extras.getInt("index", -1);
        }
        if (extras.containsKey("column_style")) {
            column_style = extras.getString("column_style");
        }
        if (extras.containsKey("isToday")) {
            isToday = extras.getBoolean("isToday");
        }
        if (extras.containsKey("parent_homeposter_bg")) {
            parent_homeposter_bg = extras.getString("parent_homeposter_bg");
        }
        if (extras.containsKey("parent_homg_bg")) {
            parent_homg_bg = extras.getString("parent_homg_bg");
        }
        if (extras.containsKey("TodayParentLivingUrl")) {
            TodayParentLivingUrl = extras.getString("TodayParentLivingUrl");
        }
        if (big_list != null && index != -1 && index <= big_list.size() - 1) {
            sav_list.addAll(big_list.get(index).getSvaList());
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        view_error_tv.setText(msg);
        layout_error.setVisibility(View.VISIBLE);
        sav_listview.setVisibility(View.GONE);

        // Also shrinks the error image from the 200dp set in initColor to 160dp.
        ViewGroup.LayoutParams layoutParams = view_error_iv.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(mContext, 160);
        layoutParams.height = DisplayUtil.dip2px(mContext, 160);
        view_error_iv.setLayoutParams(layoutParams);

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Tapping the error layout retries the load, which goes through the same path as
     * pull-to-refresh.
     */
    @OnClick(R.id.layout_error)
    public void onViewClicked() {
        loadProgrammeData();
    }
}
