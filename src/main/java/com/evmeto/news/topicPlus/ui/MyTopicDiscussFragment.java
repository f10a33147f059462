/*
 * Shows the signed-in user's topic discussion comments as a paged list. It starts from a list
 * passed in the bundle, then reloads on pull-to-refresh, on reaching the bottom, or on a sticky
 * update event, by asking the presenter for a page by uid and pageNum. Before each request the
 * isRefresh and isGetMore flags are set, and getTopicDiscussList reads them to decide whether a
 * returned page replaces the list or is appended to it. getTopicDiscussList then updates the
 * footer and swaps between the list and the empty view. EventBus registration follows onResume and
 * onPause.
 */
package com.evmeto.news.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.presenter.MyTopicPresenterIml;
import com.evmeto.news.topicPlus.view.MyTopicDiscussView;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Des:我的话题-话题评论
 */
public class MyTopicDiscussFragment extends NewsListBaseFragment implements MyTopicDiscussView, NewsListBaseFragment.ListViewOperationInterface {

    @BindView(R.id.lv_my_topic_discuss)
    ListViewOfNews lvMyTopicDiscuss;
    @BindView(R.id.ll_my_topic_discuss_no_data)
    View llMyTopicDiscussNoData;
    private MyTopicDiscussListAdatper myTopicDiscussListAdatper;
    public Account account;
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> myTopicDiscussBeanList = new ArrayList<>();
    private MyTopicPresenterIml myTopicPresenterIml;
    private String uid;
    private boolean isRefresh = false;
    private boolean isGetMore = false;
    private int pageNum = 1;
    private boolean isHasTopicDetail = false;
    @BindView(R.id.iv_my_topic_discuss_no_data)
    ImageView errorIv;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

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
    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        // A null response skips the list and visibility updates, but the refresh indicator is
        // still stopped at the end.
        if (topicDetailDiscussListResponse != null) {
            // The adapter config is updated before the item check, so an empty page still applies
            // its config.
            myTopicDiscussListAdatper.setConfigBean(topicDetailDiscussListResponse.getConfig());
            if (topicDetailDiscussListResponse.getList() != null && topicDetailDiscussListResponse.getList().size()>0){
                // pageNum advances only for a non-empty page: a refresh sets it to 0, a refresh
                // with items moves it to 1, and the next bottom load then requests page 1.
                pageNum++;
                if (isRefresh) {
                    myTopicDiscussBeanList.clear();
                    myTopicDiscussBeanList.addAll(topicDetailDiscussListResponse.getList());
                } else {
                    addFootViewForListView(false);
                }
                if (isGetMore) {
                    myTopicDiscussBeanList.addAll(topicDetailDiscussListResponse.getList());
                }
                // Footer visibility depends on the total list size, not the page size: a refresh
                // returning 8 items gives false, and 10 items plus a bottom load of 3 (13 in
                // total) gives true.
                addFootViewForListView(myTopicDiscussBeanList.size()< 10 ? false : true);
                // Both flags are cleared so a later response only changes the list if a new
                // request has set a flag again.
                isRefresh = false;
                isGetMore = false;
                myTopicDiscussListAdatper.notifyDataSetChanged();
            } else {
                // An empty page empties the list only on refresh; an empty bottom load keeps the
                // rows and just removes the footer.
                if(isRefresh) {
                    myTopicDiscussBeanList.clear();
                    myTopicDiscussListAdatper.notifyDataSetChanged();
                }
                addFootViewForListView(false);
            }
            // The empty view and the list are always toggled as a pair, from the same size check.
            llMyTopicDiscussNoData.setVisibility(myTopicDiscussBeanList != null && myTopicDiscussBeanList.size() > 0 ? View.GONE : View.VISIBLE);
            lvMyTopicDiscuss.setVisibility(myTopicDiscussBeanList != null && myTopicDiscussBeanList.size() > 0 ? View.VISIBLE : View.GONE);
        }
        lvMyTopicDiscuss.onRefreshComplete();
    }

    @Override
    public void onMyRefresh() {
        // When offline, the refresh spinner is stopped here because no response will arrive to
        // stop it.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            // A refresh restarts paging from page 0.
            pageNum = 0;
            myTopicPresenterIml.getTopicDiscussListData("" + uid, "" + pageNum);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTopicDiscuss.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            // A bottom load requests the current pageNum unchanged; only a non-empty response
            // moves it forward.
            myTopicPresenterIml.getTopicDiscussListData("" + uid, "" + pageNum);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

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
        return R.layout.fragment_my_topic_discuss_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // Replaces the initial empty list with the bundle's list; a missing extras bundle or a
            // wrong type throws and is caught, leaving earlier values in place.
            myTopicDiscussBeanList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) extras.getSerializable("my_topic_discuss_list_data");
            isHasTopicDetail = extras.getBoolean("isHasTopicDetail",false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setListView(lvMyTopicDiscuss, this);
        // The account is read once here; a missing account gives uid "-1", which is sent with
        // every request.
        account = getAccountInfo();
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        } else {
            uid = "-1";
        }
        myTopicPresenterIml = new MyTopicPresenterIml(mContext, this);
        // The adapter holds this same list instance, so the in-place clear and addAll calls appear
        // after notifyDataSetChanged.
        myTopicDiscussListAdatper = new MyTopicDiscussListAdatper(mContext, myTopicDiscussBeanList, account, isHasTopicDetail);
        lvMyTopicDiscuss.setAdapter(myTopicDiscussListAdatper);
        llMyTopicDiscussNoData.setVisibility(myTopicDiscussBeanList != null && myTopicDiscussBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility(myTopicDiscussBeanList != null && myTopicDiscussBeanList.size() > 0 ? View.VISIBLE : View.GONE);

        // The gray theme desaturates the empty-state image (saturation 0) and uses grey for the
        // loading indicator; otherwise the theme colour string is parsed.
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            errorIv.setColorFilter(filter);

            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyTopicDiscuss.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myTopicPresenterIml.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This guard prevents registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters on every pause; because the subscriber is sticky, the latest update event is
        // delivered again on the next resume.
        EventBus.getDefault().unregister(this);
    }

    /**
     * As a sticky subscriber it receives the last posted event at each registration, so every
     * resume after an update event with isUpdate true reloads page 0.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(MessageEvent.MyTopicFollowsDataMessageEvent event) {
        updateMyFollow(event.isUpdate);
    }

    /**
     * Does the same as a refresh, but without the network check or an offline toast.
     */
    public void updateMyFollow(boolean isUpdate) {
        if (isUpdate) {
            isRefresh = true;
            isGetMore = false;
            pageNum = 0;
            myTopicPresenterIml.getTopicDiscussListData("" + uid, "" + pageNum);
        }
    }
}
