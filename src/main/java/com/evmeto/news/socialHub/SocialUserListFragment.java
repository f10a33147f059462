/*
 * Shows a paged list of social users, either fans or followed accounts as chosen by the
 * "listDataType" extra, inside an XRecyclerView with pull-to-refresh and load-more.
 * initViewsAndEvents builds the presenter and adapter around dataList and requests the first page.
 * The presenter answers through getNewData for a refresh and getNextData for each further page.
 * Both callbacks move a cursor made of lastFileID and rowNumber, which onLoadMore sends back to
 * fetch what follows. An empty first page hides the list and shows an error panel whose text and
 * icon depend on the list type.
 */
package com.evmeto.news.socialHub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.socialHub.adapter.SocialUserListAdapter;
import com.evmeto.news.socialHub.bean.SocialUserListBean;
import com.evmeto.news.socialHub.presenter.SocialUserListPresenterIml;
import com.evmeto.news.socialHub.views.SocicalUserListView;
import com.evmeto.news.widget.FooterView;
import com.galvovex.common.util.ColorFilterUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * 关注和粉丝列表
 *
 */

public class SocialUserListFragment extends BaseFragment implements SocicalUserListView , XRecyclerView.LoadingListener {



    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * Id of the last item received so far, parsed from the item's string id; together with
     * rowNumber it forms the paging cursor.
     */
    private int lastFileID;

    private SocialUserListAdapter adapter;


    /**
     * The callbacks change this list in place and then call notifyDataSetChanged, instead of
     * handing the adapter a new list.
     */
    private ArrayList<SocialUserListBean.listBean> dataList = new ArrayList<>();


    private SocialUserListPresenterIml presenterIml;
    private boolean isRefresh;
    private boolean isHashMore;
    /**
     * Number of items held after the last non-empty load. Example: a first page of 20 items ending
     * with id "305" gives lastFileID 305 and rowNumber 20, and a next page of 10 moves rowNumber
     * to 30.
     */
    private int rowNumber;


    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;



    /**
     * Stays null when no extras arrive; showError treats null like any value other than "fans".
     */
    private String listDataType;//"fans" ：粉丝   其他：关注
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;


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
        return R.layout.more_social_list_fragment_layout;
    }


    /**
     * listDataType must already hold its value here, because the presenter and adapter receive it
     * once, at construction.
     */
    @Override
    protected void initViewsAndEvents() {
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);// 使XRecyclerView支持NestedScrollView嵌套滑动
        recyclerView.setLoadingListener(this);

        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView footerView=new FooterView(mContext);
        footerView.setGrayColor(dialogColor,readApp.isDarkMode);

        /**
         * 颜色设置
         */
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setLoadingColor(dialogColor,readApp.isDarkMode);
        recyclerView.addLoadingView(footerView);


        // The spinner stays visible until the first getNewData result hides it.
        loadingView.setVisibility(View.VISIBLE);
        presenterIml = new SocialUserListPresenterIml(mContext,listDataType,SocialUserListFragment.this);


        adapter = new SocialUserListAdapter(dataList,listDataType,dialogColor,mContext,presenterIml);
        recyclerView.setAdapter(adapter);



        // Requests the first page; the result arrives through getNewData.
        presenterIml.getSocialUserList();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if(extras!=null){
            listDataType=extras.getString("listDataType");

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

        // The view fields are nulled together on unbind, so checking this one also guards the text
        // and icon calls when an error arrives after the view is gone.
        if(my_list_error_layout!=null) {
            my_list_error_layout.setVisibility(View.VISIBLE);

            // The msg argument is not displayed; the wording and icon come only from listDataType.
            if("fans".equals(listDataType)){
                my_list_error_tv.setText("还没有人关注你\n快去发动态吧");
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_list_data_error_icon));

            }else{
                my_list_error_tv.setText("你还没有关注任何人");
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_list_data_error_follow_icon));


            }

            if (readApp.isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(my_list_error_icon);
            }

        }

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void onRefresh() {
        if (presenterIml != null) {
            presenterIml.getSocialUserList();
        }
    }

    @Override
    public void onLoadMore() {
        // Sends the cursor from the last load; before the first non-empty page both values are
        // still 0.
        if (presenterIml != null)
            presenterIml.getNextData(lastFileID,rowNumber);
    }



    //刷新加载数据
    @Override
    public void getNewData(ArrayList<SocialUserListBean.listBean> dataLists) {
        // A null result, or one arriving while the fragment is being removed or is detached, is
        // dropped without touching the views.
        if (dataLists == null || isRemoving() || isDetached())
            return;

        recyclerView.refreshComplete();
        if(loadingView!=null)
            loadingView.setVisibility(View.GONE);

        if (dataLists.size() > 0) {
            isRefresh = false;
            dataList.clear();
            dataList.addAll(dataLists);
            // The item id is a string, and a non-numeric one makes Integer.valueOf throw
            // NumberFormatException.
            lastFileID = Integer.valueOf(dataLists.get(dataLists.size() - 1).id);
            rowNumber = dataList.size();
            //防止空页面没切换会上个页面信息
            if(my_list_error_layout!=null){
                my_list_error_layout.setVisibility(View.GONE);
            }

            if (recyclerView.getVisibility() != View.VISIBLE)
                recyclerView.setVisibility(View.VISIBLE);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }else{
                adapter = new SocialUserListAdapter(dataList,listDataType,dialogColor,mContext,presenterIml);
            }

        } else {
            //无数据
            showError(getResources().getString(R.string.social_no_data));
            // A refresh with zero items hides the list and empties dataList, so rows from an
            // earlier load are not left on screen.
            if(recyclerView.getVisibility()!=View.GONE){
                recyclerView.setVisibility(View.GONE);
            }
            dataList.clear();
        }


    }

    //加载更多
    @Override
    public void getNextData(ArrayList<SocialUserListBean.listBean> list) {

        if (list == null || isRemoving() || isDetached())
            return;

        recyclerView.loadMoreComplete();
        if(list.size()>0){
            isRefresh = false;
            dataList.addAll(list);
            lastFileID = Integer.valueOf(list.get(list.size() -1).id);
            rowNumber = dataList.size();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }else{
                adapter = new SocialUserListAdapter(dataList,listDataType,dialogColor,mContext,presenterIml);
                recyclerView.setAdapter(adapter);


            }
        }
        this.recyclerView.loadMoreComplete();

        // Only an empty page marks the end. A page of 3 items keeps loading enabled, and only the
        // empty page after it sets no-more.
        this.recyclerView.setNoMore(list.size() > 0 ? false : true);

    }


}
