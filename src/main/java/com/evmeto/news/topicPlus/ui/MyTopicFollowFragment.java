/*
 * Shows the topics the user follows as a paged list, using the same refresh and more-load flag
 * scheme as the discussion list. The adapter reads its data from hashData, which holds the list
 * under "topiclist" and the config under "topicconfig"; getTopicFollow updates both the list and
 * these map entries. EventBus is registered when the views are set up and unregistered in
 * onDestroy, so sticky update events are delivered even while the fragment is paused.
 */
package com.evmeto.news.topicPlus.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.topicPlus.adapter.TopicColumnListAdapter;
import com.evmeto.news.topicPlus.bean.TopicListBean;
import com.evmeto.news.topicPlus.presenter.MyTopicPresenterIml;
import com.evmeto.news.topicPlus.view.MyTopicFollowView;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Des:我的话题-话题订阅
 */
public class MyTopicFollowFragment extends NewsListBaseFragment implements MyTopicFollowView, NewsListBaseFragment.ListViewOperationInterface {

    @BindView(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;
    @BindView(R.id.ll_my_topic_discuss_no_data)
    LinearLayout ll_my_topic_discuss_no_data;
    private TopicColumnListAdapter myTopicFollowListAdatper;
    private ArrayList<TopicListBean.ListBean> myTopicFollowBeanList = new ArrayList<>();
    private TopicListBean.ConfigBean configBean = null;
    private HashMap<String, Object> hashData = new HashMap<>();
    private MyTopicPresenterIml myTopicPresenterIml;
    private String uid;
    private String columnName;
    private boolean isRefresh = false;
    private boolean isGetMore = false;
    private int pageNum = 1;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // This null check skips the toggle when the view is not bound.
        if(ll_my_topic_discuss_no_data!=null){
            ll_my_topic_discuss_no_data.setVisibility(View.VISIBLE);
            lvMyTopicFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getTopicFollow(TopicListBean topicListBean) {
        // A response with no list goes to the else branch and is treated like an empty page.
        if (topicListBean != null && topicListBean.getList() != null) {
            pageNum++;
            if (isRefresh) {
                myTopicFollowBeanList.clear();
                myTopicFollowBeanList.addAll(topicListBean.getList());
            }
            if (isGetMore) {
                myTopicFollowBeanList.addAll(topicListBean.getList());
            }
            // Unlike the discussion list, the footer depends on this page's size: 10 items give
            // true and 9 give false.
            addFootViewForListView(topicListBean.getList().size()<10?false:true);
            isRefresh = false;
            isGetMore = false;
            // Replaces the map's "topiclist" entry, first set to the accumulated list, with this
            // page's list, and stores the response config under "topicconfig".
            hashData.put("topiclist", topicListBean.getList());
            hashData.put("topicconfig", topicListBean.getConfig());
            myTopicFollowListAdatper.notifyDataSetChanged();
        } else {
            // A missing list empties the rows only on refresh; a bottom load keeps them.
            if(isRefresh) {
                myTopicFollowBeanList.clear();
            }
            addFootViewForListView(false);
        }
        lvMyTopicFollow.onRefreshComplete();
        // Only the list-visible state is set here; the empty view is shown only through showError.
        if(myTopicFollowBeanList!=null && myTopicFollowBeanList.size()>0) {
            lvMyTopicFollow.setVisibility(View.VISIBLE);
            ll_my_topic_discuss_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            // A refresh restarts paging at page 0; each non-empty response then increments
            // pageNum.
            pageNum = 0;
            myTopicPresenterIml.getTopicFollowListData(""+uid, ""+pageNum);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTopicFollow.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            // A bottom load sends the current pageNum unchanged.
            myTopicPresenterIml.getTopicFollowListData(""+uid, ""+pageNum);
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
        return R.layout.fragment_my_topic_follow_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            myTopicFollowBeanList = (ArrayList<TopicListBean.ListBean>) extras.getSerializable("my_topic_follow_list_data");
            // The column name is read as a Serializable and cast to String, then passed to the
            // adapter.
            columnName= (String) extras.getSerializable("column_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setListView(lvMyTopicFollow, this);

        if (themeData.themeGray == 1) {
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.one_key_grey));

        } else {
            lvMyTopicFollow.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        } else {
            uid = "-1";
        }
        myTopicPresenterIml = new MyTopicPresenterIml(mContext, this);
        // The map first points at the same list instance that getTopicFollow later clears and
        // fills.
        hashData.put("topiclist", myTopicFollowBeanList);
        hashData.put("topicconfig", configBean);
        myTopicFollowListAdatper = new TopicColumnListAdapter(null, false, 0L, getActivity(), mContext, null, hashData, columnName, -1);
        lvMyTopicFollow.setAdapter(myTopicFollowListAdatper);
        // Registers once while the views are set up; a pending sticky event is delivered at this
        // point.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // An empty list from the bundle shows the empty view, while a null list falls to the else
        // branch and shows the list.
        if (myTopicFollowBeanList != null && myTopicFollowBeanList.size()==0) {
            showError("");
        } else {
            ll_my_topic_discuss_no_data.setVisibility(View.GONE);
            lvMyTopicFollow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myTopicPresenterIml.detachView();
        // Unregisters only on destroy, matching the registration made when the views were set up.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void UpdateMyFollows(MessageEvent.MyTopicFollowsDataMessageEvent event) {
        updateMyFollow(event.isUpdate);
    }

    /**
     * Reloads page 0 as a refresh, without a network check, whenever the event's isUpdate is true.
     */
    public void updateMyFollow(boolean isUpdate) {
        if (isUpdate) {
            isRefresh = true;
            isGetMore = false;
            pageNum = 0;
            myTopicPresenterIml.getTopicFollowListData(""+uid, ""+pageNum);
        }
    }
}
