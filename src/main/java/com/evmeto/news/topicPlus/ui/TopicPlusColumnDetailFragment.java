/*
 * Shows a topic's discussion entries inside a column, with pull-to-refresh, load-more paging, an
 * error view and a button that opens the publish screen. getBundleExtras takes the topic id from
 * the column's keyword JSON. initViewsAndEvents picks the theme color, builds the adapter and asks
 * DetailTopicPlusPresenterIml for the topic's main info; results come back through the
 * DetailTopicPlusView and PriaseView methods below. Those methods and several EventBus subscribers
 * change listEntityList and pageNum, then call notifyDataSetChanged. The isRefresh, isPullRefresh
 * and isGetBottom flags are set by whichever action started a request and decide whether old
 * entries are cleared and whether the center spinner shows.
 */
package com.evmeto.news.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.PriaseView;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.topicPlus.adapter.TopicColumnDetailAdapter;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicDetailMainInfoResponse;
import com.evmeto.news.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.evmeto.news.topicPlus.view.DetailTopicPlusView;
import com.evmeto.news.util.GsonUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceButton;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, as the receiver of praise results, and as the list operation
 * handler passed to setListView together with the list.
 */
public class TopicPlusColumnDetailFragment extends NewsListBaseFragment implements DetailTopicPlusView, PriaseView, NewsListBaseFragment.ListViewOperationInterface {

    private boolean isGetInRefresh = false;
    /**
     * True while a pull-to-refresh request is pending; together with isGetBottom it keeps
     * showLoading from showing the center spinner, and both are cleared when a list response
     * arrives.
     */
    private boolean isPullRefresh = false;
    private boolean isGetBottom = false;
    /**
     * When true, the next list response replaces listEntityList instead of appending to it;
     * onMyRefresh and updateMyTopic set it and onMyGetBootom clears it.
     */
    private boolean isRefresh = false; //是否刷新

    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;

    /**
     * Null or blank when the column gave no usable id, in which case initViewsAndEvents shows the
     * error view instead of loading.
     */
    private String topicID;

    @BindView(R.id.topic_detail_fragment)
    ListViewOfNews topicDetailFragment;


    /**
     * Null until the presenter delivers main info, so the adapter is first built with null and
     * receives the real value later through setTopicDetailBaseInfo.
     */
    private TopicDetailMainInfoResponse topicDetailMainInfoResponse;

    private TopicColumnDetailAdapter topicColumnDetailAdapter;
    public Column currentColumn = null;
    @BindView(R.id.btn_refresh)
    TypefaceButton btnRefresh;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.error_tv)
    TextView errorTv;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @BindView(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;

    /**
     * Zero-based page index sent to the presenter as a string; reset to 0 on refresh and raised by
     * one after each non-empty list page.
     */
    private int pageNum = 0;

    /**
     * Entries loaded so far; this list object is handed to the adapter once and afterwards only
     * changed in place, never reassigned.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = new ArrayList<>();

    /**
     * Theme color for the spinner, the list's loading indicator and the publish button, chosen in
     * initViewsAndEvents.
     */
    private int dialogColor;
    /**
     * The application context cast to ThemeData; its themeGray and themeColor are read here, and
     * initViewsAndEvents may rewrite themeGray.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void showLoading() { //开始刷新
        // Skipped while a pull-to-refresh or load-more is pending, so those requests use the
        // list's own loading indicator rather than the center spinner.
        if (!isPullRefresh && !isGetBottom) {
            avloadingprogressbar.setIndicatorColor(dialogColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // The message is ignored; every error swaps the list for the same no-data view.
        showError(true);
    }

    @Override
    public void showException(String msg) {

    }

    /**
     * 显示错误界面
     *
     * @param isShowError
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // In gray theme mode a saturation of 0 renders the error image in grayscale.
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);

        } else {
            // Leaving the error state shows the spinner again, subject to the flags checked in
            // showLoading.
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showNetError() {
        // Same error view as showError, plus a network-error toast.
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The default "0" is replaced on every path below: by the column keyword's "topicDetailID"
        // when it parses, otherwise by null.
        topicID = extras.getString("topicID", "0");
        try {
            Column columns = (Column) extras.getSerializable("column");
            currentColumn = columns;
            if (currentColumn != null) {
                String keyword = currentColumn.keyword;
                if (!StringUtils.isBlank(keyword)) {
                    // For example a keyword of {"topicDetailID":"25"} gives topicID "25"; a JSON
                    // object without that key gives an empty string from optString, which
                    // initViewsAndEvents treats as blank.
                    JSONObject jsonObject = new JSONObject(keyword);
                    topicID = jsonObject.optString("topicDetailID");
                } else {
                    topicID = null;
                }
            } else {
                topicID = null;
            }
        } catch (Exception e) {
            topicID = null;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.topic_column_detail_fragment;
    }

    @Override
    protected boolean isRefreshData() { //下拉刷新
        return true;
    }

    @Override
    protected boolean isGetBootomData() { //上拉加载
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // EventBus throws if the same subscriber registers twice; registering also delivers
        // pending sticky events at once, before the adapter below exists, which is why the
        // subscribers null-check it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setListView(topicDetailFragment,this);
        tvTopicDetailITake.setAlpha(0.8f);
        // Mode 0 with no theme color falls back to mode 2 so parseColor never receives a blank
        // string; this writes to the shared application object.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Mode 1 uses a fixed gray, mode 0 the custom theme color, and any other value the overall
        // theme color from the app config.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);

        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(dialogColor);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded with radius 80 px and the right side stays square.
        rgd.setCornerRadii(new float[] {80, 80, 0, 0, 0, 0, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(rgd);
        topicDetailFragment.setLoadingColor(dialogColor);

        // Stays hidden until the first discussion list response arrives.
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable lgd = new GradientDrawable();
        lgd.setColor(dialogColor);
        lgd.setCornerRadii(new float[] {80, 80, 0, 0, 0, 0, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(lgd);
        // Built after getBundleExtras has set currentColumn; an empty column name is passed when
        // there is no column.
        topicColumnDetailAdapter = new TopicColumnDetailAdapter(getActivity(), mContext, this, topicDetailMainInfoResponse, listEntityList, currentColumn != null ? currentColumn.getColumnName() : "");

        topicDetailFragment.setAdapter(topicColumnDetailAdapter);


        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        // Without a topic id no request is made and the error view is shown straight away.
        if (topicID != null && !StringUtils.isBlank(topicID)) {
            // The uid is sent as a string, or an empty string when no account is signed in, and
            // pageNum is still 0 here.
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        } else {
            showError(true);
        }


        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a submission is uploading the publish screen is not opened and a wait
                // toast shows instead.
                if (!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent();
                    // Signed-out users go to one-key login flagged as coming from a detail page
                    // with a redirect; only signed-in users reach TopicPublishActivity with the
                    // topic id.
                    if (!readApp.isLogins) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail",true);
                        bundle.putBoolean("isRedirectLogin",true);
                        new OneKeyLoginCommon(activity, mContext,bundle);
                    } else {
                        intent.setClass(mContext, TopicPublishActivity.class);
                        intent.putExtra("topicid", topicID);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });
    }

    @Override
    public void onMyRefresh() {
        // Restarting from page 0 in refresh mode makes the next list response replace the held
        // entries.
        isPullRefresh = true;
        isGetBottom = false;
        isRefresh = true;
        pageNum = 0;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Ends the pull-to-refresh animation, since no response will arrive to end it.
            topicDetailFragment.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        // pageNum is kept, so load-more asks for the page after the last non-empty one; after the
        // first page (0) arrives pageNum is 1 and this requests "1".
        isPullRefresh = false;
        isGetBottom = true;
        isRefresh = false;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            getTopicDiscussListData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    /**
     * 获取讨论话题详情列表数据
     */
    private void getTopicDiscussListData() {
        detailTopicPlusPresenterIml.getTopicDetailDiscussListData(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
    }

    @Override
    public void followResult(String result, int type) {


    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        // The response may arrive after the fragment has left its activity; it is then dropped
        // without touching the cache or adapter.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        this.topicDetailMainInfoResponse = topicDetailMainInfoResponse;
        if (topicDetailMainInfoResponse != null && topicDetailMainInfoResponse.getConfig() != null) {
            // The config is stored as a JSON string under "topicDetailConfig".
            mCache.put("topicDetailConfig", GsonUtils.object2String(topicDetailMainInfoResponse.getConfig()));
        }
        topicColumnDetailAdapter.setTopicDetailMainInfoResponse(this.topicDetailMainInfoResponse);
    }


    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {

        // A null or empty list means no more pages: pageNum does not advance, yet in refresh mode
        // the old entries are still cleared.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityListNew = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) topicDetailDiscussListResponse.getList();
        if (listEntityListNew != null && listEntityListNew.size() > 0) {
            pageNum++;
            if (isRefresh) {
                listEntityList.clear();
            }
            listEntityList.addAll(listEntityListNew);
            showError(false);
            topicColumnDetailAdapter.notifyDataSetChanged();
            // Passes true only once at least 10 entries are held; a first page of 7 gives false,
            // two pages of 10 give 20 and true.
            addFootViewForListView(listEntityList.size() >= 10);
        } else {
            if (isRefresh) {
                listEntityList.clear();
            }
            addFootViewForListView(false);
            // The error view appears only when nothing is held, so an empty load-more page keeps
            // the existing entries on screen.
            if (listEntityList.size() == 0) {
                showError(true);
            }
        }
        // Whatever the outcome, the refresh animation ends, the request flags reset and the
        // publish button is revealed.
        topicDetailFragment.onRefreshComplete();
        isGetInRefresh = false;
        isPullRefresh = false;
        isGetBottom = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }

    @Override
    public void priaseResult(String result) {
        // Expects JSON with int fields "praiseCount" and "discussID"; a missing or malformed field
        // raises JSONException, which is caught with no action, leaving the list unchanged.
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int countPraise = jsonObject.getInt("praiseCount");
                int discussID = jsonObject.getInt("discussID");

                Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);
                // Only the first entry with that discussion id is updated.
                for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) {
                    if (listEntity.getDiscussID() == discussID) {
                        listEntity.setPraiseCount(countPraise);
                        break;
                    }
                }
                topicColumnDetailAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter and unregisters from EventBus, undoing the setup done in
        // initViewsAndEvents.
        detailTopicPlusPresenterIml.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so this runs on the posting thread. The sticky event is removed
     * here.
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(MessageEvent.TopicPublishMessEvent topicPublishMessEvent) {
        EventBus.getDefault().removeStickyEvent(topicPublishMessEvent);
        updateMyTopic(topicPublishMessEvent.isUpdate);
    }

    /**
     * 回调刷新布局
     *
     * @param isDatachanged 数据是否改变，改变就刷新
     */
    public void updateMyTopic(boolean isDatachanged) {
        // Before the presenter exists, initViewsAndEvents still makes the first request itself.
        if (isDatachanged && detailTopicPlusPresenterIml != null) {
            // Refresh mode and page 0 make the next list response replace the held entries.
            isRefresh = true;
            pageNum = 0;
            detailTopicPlusPresenterIml.getTopicMainInfo(topicID, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        }
    }

    /**
     * 更新我评论列表，点赞评论数据
     *
     * @param topicDataMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(final MessageEvent.TopicDataMessageEvent topicDataMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-updateTopicData-1");
        // Events with an id of 0 or less change nothing, but are still removed below.
        if (topicDataMessageEvent.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : listEntityList) { //找到对应的评论ID，处理点赞数，评论数
                if (listEntity.getDiscussID() == topicDataMessageEvent.id) {
                    listEntity.setPraiseCount(topicDataMessageEvent.praiseCount);
                    listEntity.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }
            if (topicColumnDetailAdapter != null) {
                topicColumnDetailAdapter.notifyDataSetChanged();
            }
        }
        // Removing the sticky event keeps it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }

    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(MessageEvent.MyTopicFollowsDataMessageEvent detailsDataMessageEvent) {
        if (detailsDataMessageEvent != null) {
            Loger.i(TAG_LOG, TAG_LOG + "CCCCCCCCCc-2");
            // sticky events arrive on register, before the adapter is created
            if (topicColumnDetailAdapter != null) {
                topicColumnDetailAdapter.notifyDataSetChanged();
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(final MessageEvent.ListViewToTopMessageEvent listViewToTopMessageEvent) {
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Loger.i(TAG_LOG,TAG_LOG+"-ListViewToTop-currentColumn-0-"+currentColumn.getColumnId()+"-isVisible()-"+isVisible());
        Loger.i(TAG_LOG,TAG_LOG+"-ListViewToTop-currentColumn-1-"+currentColumn.getColumnId()+"-isHidden()-"+isHidden());
        Loger.i(TAG_LOG,TAG_LOG+"-ListViewToTop-currentColumn-2-"+currentColumn.getColumnId()+","+listViewToTopMessageEvent.columnID);
        // Scrolls only when this fragment is visible and the event's column id equals this
        // column's id as text, ignoring case; for example "12" matches columnId 12.
        if (isVisible() && topicDetailFragment!=null && listViewToTopMessageEvent.columnID.equalsIgnoreCase("" + currentColumn.columnId)) {
            Loger.i(TAG_LOG,TAG_LOG+"-ListViewToTop-"+listViewToTopMessageEvent.toTop);
            topicDetailFragment.smoothScrollToTop();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(MessageEvent.RedirectLoginMessageEvent redirectMessageEvent) {

        // The event is only cleared, so it is not replayed on a later registration.
        EventBus.getDefault().removeStickyEvent(redirectMessageEvent);
    }
}
