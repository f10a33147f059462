/*
 * Shows a two-column staggered feed of social posts: data comes from SocialListPresenterIml, is
 * flattened into string maps and is drawn by SocialWaterfallsListAdapter. The list settings read
 * in getBundleExtras configure the presenter built in initViewsAndEvents, which then starts the
 * first fetch. Pull-to-refresh resets the presenter's paging cursor and fetches again, while
 * load-more passes the last item id and row count. The presenter replies through
 * getSocialListNewData, which replaces mergeMapList, or getSocialListNextData, which appends to
 * it. mergeMapList is handed to the adapter once and is then only cleared and refilled, never
 * reassigned, so the adapter is only notified. An empty first page goes to showError, which
 * chooses one of two empty-state layouts.
 */
package com.evmeto.news.socialHub;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.R;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.bean.MemberGroupBean;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.socialHub.adapter.SocialWaterfallsListAdapter;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.socialHub.bean.RecSocialListBean;
import com.evmeto.news.socialHub.presenter.SocialListPresenterIml;
import com.evmeto.news.socialHub.views.MoreSocicalListView;
import com.evmeto.news.socialHub.views.SocicalListView;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.FooterView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view through both list-view interfaces and as the XRecyclerView refresh
 * and load-more listener.
 */
public class SocialWaterfallsListFragment extends BaseFragment implements XRecyclerView.LoadingListener, SocicalListView, MoreSocicalListView {

    /**
     * The visibility hooks stay empty; loading starts in initViewsAndEvents instead.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.add_icon)
    ImageView add_icon;
    /**
     * Paging cursor: the numeric id of the last loaded item, sent with rowNumber to getNextData on
     * load-more.
     */
    private int lastFileID;
    // 数据集合
    private ArrayList<DynamicSocialListBean> dataList = new ArrayList<>();
    /**
     * Rows the adapter draws: articles, member groups and posts, each flattened to a
     * String-to-String map by mergeData.
     */
    private ArrayList<HashMap<String, String>> mergeMapList = new ArrayList<>();

    private SocialWaterfallsListAdapter adapter;
    private ArrayList<RecSocialListBean> recList;
    private SocialListPresenterIml presenterIml;
    /**
     * Row count sent with lastFileID on load-more; it counts posts when a page has posts,
     * otherwise merged rows.
     */
    private int rowNumber;
    private boolean isRefresh;
    private boolean isHashMore;
    private SocialDataCommon socialDataCommon;

    /**
     * These values, with listType and categoryID, are copied into the presenter once, when it is
     * constructed.
     */
    private int isMine = 0;
    private int isMyFollow = 0;
    private String aid = "0";
    public int categoryID;
    private int listType;
    /**
     * Starts as "0", but getBundleExtras replaces it with "" when the extra is missing.
     */
    private String originUid = "0";
    // 首次加载时显示加载动画
    private boolean firstLoading = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.social_list_layout;
    }

    /**
     * Registers for events, sets up the list view, then builds the adapter and presenter and
     * starts the first load; loadData needs presenterIml, so it must come last.
     */
    @Override
    protected void initViewsAndEvents() {
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // repeated view setup.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops inside SocialDetailsActivity, the app bar style is
                // rechecked.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && activity instanceof SocialDetailsActivity) {
                    ((SocialDetailsActivity) activity).checkAppBarStyle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        // 15 dp left and 10 dp right padding around the two columns.
        recyclerView.setPadding(DisplayUtil.dip2px(mContext, 15), 0, DisplayUtil.dip2px(mContext, 10), 0);
        // Two vertical columns whose items keep their own heights, which gives the staggered
        // layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        //设置嵌套滚动
        recyclerView.setNestedScrollingEnabled(true);
        // Sends pull-to-refresh to onRefresh and bottom reaches to onLoadMore.
        recyclerView.setLoadingListener(this);


        // Keeps up to 20 off-screen item views ready to rebind without a new layout pass.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //加载更多的底部布局
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        recyclerView.addLoadingView(footerView);



        initAdapter();


        presenterIml = new SocialListPresenterIml(mContext, originUid, aid, this, isMine, isMyFollow, listType, categoryID);
        loadData();
    }

    /**
     * Fetches a new first page for another category without showing the spinner; presenterIml is
     * only created in initViewsAndEvents, so this can't run before it.
     */
    public void updateCategoryIDListData(int categoryID) {
        this.categoryID = categoryID;
        presenterIml.categoryID = categoryID;
        presenterIml.getSocialList();
    }


    private void initAdapter() {

        adapter = new SocialWaterfallsListAdapter(originUid, mergeMapList, dialogColor, activity);
        recyclerView.setAdapter(adapter);

        // Created once and kept when the adapter is rebuilt; showError uses it.
        if (socialDataCommon == null) {
            socialDataCommon = new SocialDataCommon();
        }

        // In the grey display mode both icons are desaturated, once per adapter creation.
        if (readApp.isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(add_icon);
            ColorFilterUtils.setImageView2Gray(my_list_error_icon);
        }

        adapter.setOnItemClickListener(new SocialWaterfallsListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Asks the presenter for a first page; the spinner is shown only on the first call, and
     * getSocialListNewData hides it.
     */
    private void loadData() {
        presenterIml.getSocialList();
        if (firstLoading) {
            loadingView.setVisibility(View.VISIBLE);
            firstLoading = false;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 for missing keys, so a missing listType, categoryID, isMyFollow or
        // isMine becomes 0.
        listType = extras.getInt("listType");
        categoryID = extras.getInt("categoryID");
        originUid = extras.getString("originUid", "");
        isMyFollow = extras.getInt("isMyFollow");
        isMine = extras.getInt("isMine");
        aid = extras.getString("aid", "0");
        isSocialDetailPage = extras.getBoolean("isSocialDetailPage");
    }

    /**
     * Handles a first page or a refresh: it bails out if the fragment is leaving or the views are
     * unbound, hides both empty-state layouts and the spinner, then swaps the list contents.
     */
    @Override
    public void getSocialListNewData(ArrayList<DynamicSocialListBean> dataLists, ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberGroupList) {
        if (dataLists == null || isRemoving() || isDetached() || recyclerView == null) {
            return;
        }
        my_list_error_layout.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (recyclerView.getVisibility() != View.VISIBLE)
            recyclerView.setVisibility(View.VISIBLE);
        // Merged before clearing, so a page whose only content is articles or groups still counts
        // as data.
        ArrayList<HashMap<String, String>> hashMaps = mergeData(dataLists, relColumnArticleList, memberGroupList);
        mergeMapList.clear();
        // hashMaps can be non-empty while dataLists is empty, which is why the cursor has two
        // sources below.
        if (hashMaps.size() > 0) {
            isRefresh = false;
            dataList.clear();
            dataList.addAll(dataLists);
            mergeMapList.addAll(hashMaps);
            lastFileID = 0;
            if (dataLists.size() > 0) {
                // For posts with ids "101", "102", "105", lastFileID becomes 105 and rowNumber 3;
                // a non-numeric id throws NumberFormatException.
                lastFileID = Integer.valueOf(dataLists.get(dataLists.size() - 1).id);
                rowNumber = dataList.size();
            } else {
                // With no posts, the cursor is read from the "fileID" entry of the last merged
                // map.
                lastFileID = Integer.valueOf(mergeMapList.get(mergeMapList.size() - 1).get("fileID"));
                rowNumber = mergeMapList.size();
            }
            if (error_layout != null) {
                error_layout.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE)
                recyclerView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // Notifies again 150 ms later, posted on the window's decor view.
                activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 150);
            } else {
                // The adapter is null after olderVersionSwitch; the new adapter is given the
                // already filled mergeMapList, so no notify is needed.
                initAdapter();
            }
        } else {
            // mergeMapList was cleared above but the adapter is not notified here; showError hides
            // the list instead.
            showError(getResources().getString(R.string.social_no_data));
        }
        recyclerView.refreshComplete();

    }

    /**
     * Appends a load-more page to the rows the adapter already holds.
     */
    @Override
    public void getSocialListNextData(ArrayList<DynamicSocialListBean> list, ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberGroupList) {
        if (list == null || isRemoving() || isDetached() || recyclerView == null) {
            return;
        }
        ArrayList<HashMap<String, String>> hashMaps = mergeData(list, relColumnArticleList, memberGroupList);
        // Size before appending, used as the start of the inserted range.
        int lastListSize = mergeMapList.size();
        if (hashMaps.size() > 0) {
            isRefresh = false;
            dataList.addAll(list);
            mergeMapList.addAll(hashMaps);

            if (list.size() > 0) {
                lastFileID = Integer.valueOf(list.get(list.size() - 1).id);
                rowNumber = dataList.size();
            } else {
                lastFileID = Integer.valueOf(mergeMapList.get(mergeMapList.size() - 1).get("fileID"));
                rowNumber = mergeMapList.size();
            }
            if (adapter != null) {
                adapter.notifyItemRangeInserted(lastListSize, hashMaps.size());
            } else {
                initAdapter();
            }
        }

        recyclerView.loadMoreComplete();
        // The footer is set to no-more only when the page has no posts, even if articles or groups
        // arrived with it.
        recyclerView.setNoMore(list.size() <= 0);
    }


    //合并栏目文章、会员群组和动态为列表数据
    private ArrayList<HashMap<String, String>> mergeData(ArrayList<DynamicSocialListBean> list, ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberGroupList) {
        ArrayList<HashMap<String, String>> mapList = new ArrayList<>();

        for (int i = 0; i < relColumnArticleList.size(); i++) {
            AudioArticleBean audioArticleBean = relColumnArticleList.get(i);
            HashMap<String, String> mapItem = (HashMap<String, String>) MapUtils.objectToMap2(audioArticleBean);
            mapList.add(mapItem);
        }

        for (int i = 0; i < memberGroupList.size(); i++) {
            MemberGroupBean memberGroupBean = memberGroupList.get(i);
            HashMap<String, String> mapItem = (HashMap<String, String>) MapUtils.objectToMap2(memberGroupBean);
            mapList.add(mapItem);
        }

        for (int i = 0; i < list.size(); i++) {
            DynamicSocialListBean dynamicSocialListBean = list.get(i);
            HashMap<String, String> mapItem = (HashMap<String, String>) MapUtils.objectToMap2(dynamicSocialListBean);
            String attachements = JSON.toJSONString(dynamicSocialListBean.attachements);
            String userInfo = JSON.toJSONString(dynamicSocialListBean.userInfo);
            String circleInfo = JSON.toJSONString(dynamicSocialListBean.circleInfo);
            mapItem.put("attachements", attachements);
            mapItem.put("userInfo", userInfo);
            mapItem.put("circleInfo", circleInfo);
            mapList.add(mapItem);
        }
        return mapList;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> list, String msg) {

    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> list, String msg) {

    }

    /**
     * Only a BaseActivity host can show the close-app dialog; other hosts ignore the request.
     */
    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).showCloseAppDialog();
    }

    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> list) {

    }

    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    /**
     * Reset by olderVersionSwitch.
     */
    private boolean isAddHeader = false;
    private boolean isSocialDetailPage;
    View recHeaderView;

    /**
     * Picks the empty state: for listType 2 or 3, or listType 1 with a logged-in user, it shows
     * the no-data icon, which reloads on tap. Any other case shows error_layout, whose add_icon
     * leads to login, and it also drops dataList. The list is hidden in both branches.
     */
    @Override
    public void showError(String msg) {
        socialDataCommon.isMyUserData(originUid);
        error_layout.setVisibility(View.GONE);
        if (listType == 2 || listType == 3 || (listType == 1 && readApp.isLogins)) {
            my_list_error_layout.setVisibility(View.VISIBLE);

            my_list_error_tv.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = my_list_error_icon.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (isSocialDetailPage) {
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).bottomMargin = DisplayUtil.dip2px(mContext, 400);
                }
            }
            my_list_error_icon.setLayoutParams(lp);
            my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.social_no_data_icon));
            my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });

            if (recyclerView.getVisibility() != View.GONE)
                recyclerView.setVisibility(View.GONE);
        } else {
            error_layout.setVisibility(View.VISIBLE);
            if (dataList != null) {
                dataList.clear();
            }
            if (recyclerView.getVisibility() != View.GONE)
                recyclerView.setVisibility(View.GONE);
            if (my_list_error_layout.getVisibility() != View.GONE)
                my_list_error_layout.setVisibility(View.GONE);

        }

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets the presenter's cursor to 0 so the next getSocialList call fetches the first page.
     * When offline it only shows a toast and ends the refresh animation, so the header does not
     * stay stuck.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            if (presenterIml != null) {
                presenterIml.lastFileID = 0;
                presenterIml.rowNum = 0;
                loadData();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    /**
     * Requests the page after lastFileID; the footer is set to no-more right away, and
     * getSocialListNextData sets it again when the page arrives.
     */
    @Override
    public void onLoadMore() {
        if (recyclerView == null || isDetached()) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            if (presenterIml != null) {
                presenterIml.getNextData(lastFileID, rowNumber);
            }
        } else {

            ToastUtils.show(getResources().getString(R.string.network_error));
            // Ends the load-more animation when offline, since no page will arrive to end it.
            recyclerView.loadMoreComplete();
        }
        recyclerView.setNoMore(true);
    }

    /**
     * Detaches the presenter so late responses don't reach this fragment, and drops the EventBus
     * subscription made in initViewsAndEvents.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenterIml != null)
            presenterIml.detachView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A logged-out user gets the login flow instead of a reload; once logged in, the error layout
     * is hidden and the first page is fetched again.
     */
    @OnClick({R.id.add_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_icon:
                if (!readApp.isLogins) {
                    new OneKeyLoginCommon(activity, mContext, null);
                    return;
                }
                error_layout.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    /**
     * Drops the adapter so the next first page rebuilds it through initAdapter, then refreshes
     * from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent event) {
        boolean olderVersion = readApp.olderVersion;
        adapter = null;
        isAddHeader = false;
        onRefresh();
    }

    /**
     * Reloads only once the list has shown data; runs on the posting thread because no thread mode
     * is given.
     */
    @Subscribe
    public void updateListDatata(MessageEvent.SocialUpdateListMessageEvent socialUpdateListMessageEvent) {
        if (socialUpdateListMessageEvent != null && adapter != null && dataList.size() > 0) {
            loadData();
        }
    }

    /**
     * The sticky login event is removed so it is not delivered again to later subscribers; the
     * list itself is not refreshed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(MessageEvent.LoginInfoMessageEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(MessageEvent.LoginOutInfoMessageEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Gives each item half of space on each side, so two adjacent columns are a full space apart;
     * with space 10, each side gets 5 and the gap between columns is 10. topSpace is applied above
     * and below each item.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        int topSpace;

        public SpaceItemDecoration(int space, int topSpace) {
            this.space = space;
            this.topSpace = topSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space / 2;
            outRect.top = topSpace;
            outRect.bottom = topSpace;
            outRect.right = space / 2;
        }
    }


}
