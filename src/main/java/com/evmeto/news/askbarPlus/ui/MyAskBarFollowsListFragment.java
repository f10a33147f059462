/*
 * Shows the signed-in user's followed ask-bar entries as a paged list, starting from a list passed
 * in the fragment's arguments and then refreshed or extended through MyAskBarPresenterIml. The
 * pull-to-refresh and load-more callbacks set the isRefresh or isGetMore flag and request page
 * pageNum. The presenter answers through getMyAskBarFollowsList, which replaces or appends entries
 * according to those flags, advances pageNum and sets the list footer. While the fragment is
 * resumed, a sticky MyAskBarFollowsDataMessageEvent can also force a refresh.
 */
package com.evmeto.news.askbarPlus.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.askbarPlus.adapter.MyAskBarFollowsListAdatper;
import com.evmeto.news.askbarPlus.bean.MyAskBarFollowsBean;
import com.evmeto.news.askbarPlus.presenter.MyAskBarPresenterIml;
import com.evmeto.news.askbarPlus.view.MyAskBarFollowsView;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAskBarFollowsListFragment extends NewsListBaseFragment implements MyAskBarFollowsView, NewsListBaseFragment.ListViewOperationInterface{
    /**
     * initViewsAndEvents hands this instance to the adapter; after that it is only changed in
     * place with clear and addAll, so the adapter keeps showing the same list.
     */
    private List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList = new ArrayList<>();
    private MyAskBarFollowsListAdatper myAskBarFollowsListAdatper;
    /**
     * The two flags record which kind of request is pending, so the response knows whether to
     * replace or append; both are reset after a non-empty response.
     */
    private boolean isRefresh = false;
    private boolean isGetMore = false;
    /**
     * Starts at 1, is reset to 0 by a refresh and grows by one with each non-empty response: a
     * refresh requests "0", then a later load-more requests "1", then "2".
     */
    private int pageNum = 1;

    private MyAskBarPresenterIml myAskBarPresenterIml;
    private String uid;

    @BindView(R.id.lv_my_askbar_follows)
    ListViewOfNews lvMyAskbarFollows;

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // If extras is null or holds a value of another type, the exception is caught and
            // printed and the list created in the field initializer stays in place.
            myAskBarFollowsBeanList = (ArrayList<MyAskBarFollowsBean.ListEntity>) extras.getSerializable("my_askbar_follows_list_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_askbar_followslist;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setListView(lvMyAskbarFollows,this);
        lvMyAskbarFollows.setLoadingColor(dialogColor);

        // Without account info the uid "-1" is sent to the presenter as is.
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        } else {
            uid = "-1";
        }

        myAskBarPresenterIml = new MyAskBarPresenterIml(mContext, this);
        myAskBarFollowsListAdatper = new MyAskBarFollowsListAdatper(mContext, myAskBarFollowsBeanList);
        lvMyAskbarFollows.setAdapter(myAskBarFollowsListAdatper);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus refuses a second registration of the same subscriber, so the check guards
        // against registering twice on repeated resumes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events are therefore handled only while the fragment is resumed; a sticky event posted
        // while paused is delivered on the next register in onResume.
        EventBus.getDefault().unregister(this);
    }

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
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG,TAG_LOG + "-onMyRefresh-");
            isRefresh = true;
            isGetMore = false;
            // A refresh always restarts from page 0, whatever pages were loaded before.
            pageNum = 0;
            myAskBarPresenterIml.getMyAskBarFollowsListData("" + pageNum, uid);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // When offline, the refresh indicator is stopped at once because no response will
            // arrive to stop it.
            lvMyAskbarFollows.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = false;
            isGetMore = true;
            // pageNum is not changed here; it was already advanced by the last non-empty response.
            myAskBarPresenterIml.getMyAskBarFollowsListData("" + pageNum, uid);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            addFootViewForListView(false);
        }
    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList) {
        // The parameter shadows the field, so this. marks the list the adapter shows.
        if (myAskBarFollowsBeanList != null && myAskBarFollowsBeanList.size() > 0) {
            pageNum = pageNum + 1;
            if (isRefresh) {
                this.myAskBarFollowsBeanList.clear();
                this.myAskBarFollowsBeanList.addAll(myAskBarFollowsBeanList);
            }
            if (isGetMore) {
                this.myAskBarFollowsBeanList.addAll(myAskBarFollowsBeanList);
            }
            // a page shorter than 10 entries means there is nothing more to load
            addFootViewForListView(myAskBarFollowsBeanList.size() < 10 ? false : true);
            isRefresh = false;
            isGetMore = false;
            myAskBarFollowsListAdatper.notifyDataSetChanged();
        } else {
            // An empty refresh empties the shown list, while an empty load-more keeps the existing
            // entries and only removes the load-more footer.
            if (isRefresh) {
                this.myAskBarFollowsBeanList.clear();
                myAskBarFollowsListAdatper.notifyDataSetChanged();
            }
            addFootViewForListView(false);
        }
        // Runs on every response, empty or not, so the refresh indicator never stays visible.
        lvMyAskbarFollows.onRefreshComplete();
    }

    /**
     * With true this does the same as onMyRefresh but skips the network check; with false it does
     * nothing.
     */
    public void updateMyFollows(boolean isUpdate) {
        if (isUpdate){
            isRefresh = true;
            isGetMore = false;
            pageNum = 0;
            myAskBarPresenterIml.getMyAskBarFollowsListData("" + pageNum, uid);
        }
    }

    /**
     * Sticky delivery hands over an event posted before registration; removing it afterwards stops
     * a later resume from triggering the same refresh again.
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(MessageEvent.MyAskBarFollowsDataMessageEvent myAskBarFollowsDataMessageEvent) {
        updateMyFollows(myAskBarFollowsDataMessageEvent.isUpdate);
        EventBus.getDefault().removeStickyEvent(myAskBarFollowsDataMessageEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initViewsAndEvents and is detached here so it no longer
        // calls back into this fragment.
        myAskBarPresenterIml.detachView();
    }
}
