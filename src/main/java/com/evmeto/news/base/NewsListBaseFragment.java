/*
 * Base for news-list fragments that wires a ListViewOfNews to pull-to-refresh and load-more
 * gestures, and swaps footers showing loading, no-data and error states. A subclass calls
 * setListView, which builds the three footers and registers this fragment as the list's listener
 * only for the gestures its isRefreshData and isGetBootomData allow. Gestures then set the
 * isRefresh/isGetBootom flags and are forwarded to the supplied ListViewOperationInterface. The
 * footer helpers rely on the footer fields that setListView creates. Further helpers mark an
 * article as read, submit a points behaviour for unread articles, and report detail show/back
 * analysis events.
 */
package com.evmeto.news.base;

import android.view.Gravity;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.FooterErrorDataView;
import com.evmeto.news.widget.FooterNoDataView;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.Loger;

public abstract class NewsListBaseFragment extends BaseFragment implements ListViewOfNews.OnListViewRefreshListener,ListViewOfNews.OnListViewGetBottomListener {
    public ListViewOfNews listViewOfNews;
    public FooterView footerView = null;
    public FooterNoDataView footerNoDataView = null;
    public FooterErrorDataView footerErrorDataView = null;
    /**
     * Receives the forwarded refresh and load-more calls; onRefresh and onGetBottom use it without
     * a null check, so setListView must have set it first.
     */
    public ListViewOperationInterface listViewOperationInterface;
    /**
     * isRefresh and isGetBootom are set as an exclusive pair by onRefresh and onGetBottom, telling
     * the subclass which kind of load it is answering.
     */
    public boolean isRefresh = false;
    /**
     * True from initViewsAndEvents until the first refresh or load-more gesture.
     */
    public boolean isFirst = false;
    public boolean isGetBootom = false;
    public boolean isHashMore = false;

    @Override
    protected void initViewsAndEvents() {
        isFirst = true;
    }

    /**
     * Shows the loading footer with the "more" text when isRefresh is true, or removes it
     * otherwise; unlike the one-argument overload it takes the list as a parameter, has no
     * lifecycle guard and needs footerView from initFooterView.
     */
    public void addFootViewForListView(ListViewOfNews listViewOfNews,boolean isRefresh) {
        if(isRefresh){
            footerView.setTextView(mContext.getString(R.string.newslist_more_text));
            // The footer is added only when the list does not report exactly one footer; with one
            // footer present only the text changes.
            if (listViewOfNews.getFooterViewsCount()!=1) {
                footerView.setGrayColor(dialogColor,readApp.isDarkMode);
                listViewOfNews.addFooterView(footerView);
            }
        }
        else{
            listViewOfNews.removeFooterView(footerView);
        }
    }

    public void setListView(ListViewOfNews listViewOfNews, ListViewOperationInterface listViewOperationInterface) {
        this.listViewOfNews = listViewOfNews;
        this.listViewOperationInterface = listViewOperationInterface;
        initFooterView();
        // Listeners are registered only for the gestures the subclass enables, so returning false
        // leaves that gesture without a handler here.
        if(isRefreshData())
            this.listViewOfNews.setOnRefreshListener(this);
        if(isGetBootomData())
            this.listViewOfNews.setOnGetBottomListener(this);
    }

    public void initFooterView() {
        footerView = new FooterView( mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
        footerNoDataView = new FooterNoDataView( mContext);
        footerNoDataView.setGravity(Gravity.CENTER);
        footerErrorDataView = new FooterErrorDataView(mContext);
        footerErrorDataView.setGravity(Gravity.CENTER);
        // themeGray 1 turns the no-data and error images gray; any other value leaves them in
        // colour.
        if(themeData.themeGray == 1){
            footerNoDataView.setGrayView(true);
            footerErrorDataView.setImageGray(true);
        } else if(themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)){
            footerNoDataView.setGrayView(false);
            footerErrorDataView.setImageGray(false);
        } else{
            footerNoDataView.setGrayView(false);
            footerErrorDataView.setImageGray(false);
        }
        // The add methods reapply these colours before each add, so a theme change made after
        // creation still shows.
        footerView.setGrayColor(dialogColor,readApp.isDarkMode);
    }

    public void addFootViewForListView(boolean isRefresh) {

        // Returns without touching views when no list is set or the fragment is detached, not
        // added or being removed.
        if (null == listViewOfNews || isDetached() || !isAdded() || isRemoving()) {
            return;
        }

        if(isRefresh){
            // Same as the two-argument overload but shows the "loading" text instead of the "more"
            // text.
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (listViewOfNews.getFooterViewsCount()!=1){
                footerView.setGrayColor(dialogColor,readApp.isDarkMode);
                listViewOfNews.addFooterView(footerView);
            }
        }
        else{
            listViewOfNews.removeFooterView(footerView);
        }
    }
    /**
     * Adds the no-data footer with the given background when isShow is true, otherwise removes it;
     * it is added as a non-selectable footer with no data object.
     */
    public void addNoDataFootViewForListView(boolean isShow,int backGroundColor) {
        if(null != listViewOfNews){
            if(isShow){
                if (listViewOfNews.getFooterViewsCount()!=1){
                    footerNoDataView.setBackgroundColor(backGroundColor);
                    if(themeData.themeGray == 1){
                        footerNoDataView.setGrayView(true);
                    }else{
                        footerNoDataView.setGrayView(false);
                    }
                    listViewOfNews.addFooterView(footerNoDataView,null,false);
                }
            }
            else{
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }
    }
    /**
     * isShow picks the footer: 1 no-data, 2 error with mMessage and scollTop pixels of top
     * padding, 3 loading, any other value such as 0 removes all three; each add is skipped when
     * the list already reports one footer, so calling with 2 while the loading footer is attached
     * keeps the loading footer.
     */
    public void addErrorDataFootViewForListView(int isShow,String mMessage,int scollTop) {
        if(null != listViewOfNews){
            if(isShow == 1){
                if (listViewOfNews.getFooterViewsCount()!=1){
                    if(themeData.themeGray == 1){
                        footerNoDataView.setGrayView(true);
                    }else{
                        footerNoDataView.setGrayView(false);
                    }
                    listViewOfNews.addFooterView(footerNoDataView,null,false);
                }
            }
            else if(isShow == 2){
                Loger.d("zzz","addErrorDataFootViewForListView:"+mMessage);
                if (listViewOfNews.getFooterViewsCount()!=1){
                    footerErrorDataView.setTextView(mMessage);
                    footerErrorDataView.setPadding(0,scollTop,0,0);
                    if(themeData.themeGray == 1){
                        footerErrorDataView.setImageGray(true);
                    }else{
                        footerErrorDataView.setImageGray(false);
                    }
                    listViewOfNews.addFooterView(footerErrorDataView,null,false);
                }
            }else if(isShow == 3){
                if (listViewOfNews.getFooterViewsCount()!=1){
                    footerView.setGrayColor(dialogColor,readApp.isDarkMode);
                    listViewOfNews.addFooterView(footerView);
                }
            }
            else{
                if(footerView != null) {
                    listViewOfNews.removeFooterView(footerView);
                }
                if(footerNoDataView != null){
                    listViewOfNews.removeFooterView(footerNoDataView);
                }
                if(footerErrorDataView != null){
                    listViewOfNews.removeFooterView(footerErrorDataView);
                }
            }
        }
    }
    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Flags are set before forwarding so the onMyRefresh implementation can read them.
        isRefresh = true;
        isGetBootom = false;
        listViewOperationInterface.onMyRefresh();
        if (isFirst)
            isFirst = false;
    }

    /**
     * 上拉获取更多数据
     */
    @Override
    public void onGetBottom() {
        isRefresh = false;
        isGetBootom = true;
        listViewOperationInterface.onMyGetBootom();
        if (isFirst)
            isFirst = false;
    }

    protected abstract boolean isRefreshData();

    protected abstract boolean isGetBootomData();

    /**
     * ListView的上拉加载和下拉刷新方法
     */
    public interface ListViewOperationInterface {
        void onMyRefresh();//下拉刷新执行方法

        void onMyGetBootom();//上拉加载执行方法
    }
    //提交积分用户行为（阅读文章）
    public void commitJifenUserBehavior(int articleFileId) {
        // Submits only for a logged-in user and an article the read-status store does not yet
        // hold, and only when getAccountInfo returns an account.
        if(ReaderApplication.getInstace().isLogins &&!ReadStatusHelper.isRead(mContext,articleFileId)){
            Account account = getAccountInfo();
            if(account!=null){
                JifenBehaviorService.getInstance().CommitJiFenUserBehavior(
                        "5", articleFileId+"");
            }
        }
    }
    //记录已读状态
    public void markReadStatus(int articleFileId) {
        // newsRead runs only when isReadStatusMarked returns true for the id; the isRead result
        // afterwards is just logged.
        if(ReadStatusHelper.isReadStatusMarked(mContext,articleFileId+""))
        {
            ReadStatusHelper.newsRead(mContext,articleFileId);
            boolean isread = ReadStatusHelper.isRead(mContext, articleFileId);
            Loger.i(TAG_LOG,TAG_LOG+"--isRead--"+ isread);
        }
    }
    //行为分析
    public void commitDataShowAnalysis(String articleColumnFullName,String articleFileId,boolean isFromWidget) {
       // Both analysis helpers pass their arguments straight to the DataAnalysisService singleton.
       DataAnalysisService.getInstance().ArticalDetailShowEvent(articleColumnFullName,
                                                                articleFileId,isFromWidget);
    }
    //行为分析
    public void commitDataBackAnalysis(String articleColumnFullName,String articleFileId) {
        DataAnalysisService.getInstance().ArticalDetailBackEvent(articleColumnFullName,articleFileId);
    }
}
