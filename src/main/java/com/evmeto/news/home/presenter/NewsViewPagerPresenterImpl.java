/*
 * Loads the column tree under one parent column and splits its child columns into a "my" list, a
 * "more" list and per-channel lists, then passes them with the parent column to the view.
 * initialized shows loading and starts getColumn. getColumn's callback either reads the split
 * lists back from the column cache, when the response is marked local, or builds them from the
 * response and writes them to that cache. The cache keys come from getMyColumnsCacheFlag and
 * getMoreColumnsCacheFlag, so both paths must resolve the same channel ids. An empty or invalid
 * result clears the whole column cache and calls getColumn again, bounded by the retryCount field.
 */
package com.evmeto.news.home.presenter;

import android.app.Activity;
import android.content.Context;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.view.NewsViewPageView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsViewPagerPresenterImpl implements Presenter {
    private   Activity activity;
    private Context mContext;
    private boolean needCache;
    private NewsViewPageView mNewsViewPageView;
    private int theParentColumnId;
    private ReaderApplication readApp=null;
    /**
     * Counts retries for this presenter instance and is never reset, so at most four retries
     * (counts 0 to 3) happen over its lifetime; the fifth bad result shows the data error instead.
     */
    private int retryCount=0;
    public NewsViewPagerPresenterImpl(Activity activity,boolean needCache, Context mContext, NewsViewPageView mNewsViewPageView, int theParentColumnId,ReaderApplication readApp) {
        this.activity=activity;
        this.mContext = mContext;
        this.needCache=needCache;
        this.mNewsViewPageView = mNewsViewPageView;
        this.theParentColumnId = theParentColumnId;
        this.readApp=readApp;
    }

    @Override
    public void initialized() {
        mNewsViewPageView.showLoading();
        getColumn();
    }
    public String getMyColumnsCacheFlag(int myChannelID) {
        // The key combines channel id, parent column id and app version name. For example, channel
        // 5 under parent 12 gives "cache_myColumns_5_12_" followed by the version name, so a new
        // app version never reads lists cached by an older one.
        String myColumnsCacheFlag= "cache_myColumns_" + myChannelID + "_" + theParentColumnId + "_" + ReaderApplication.getInstace().appVersionName;
        return myColumnsCacheFlag;
    }

    public String getMoreColumnsCacheFlag(int channelID) {
        // Same layout as the "my" key with a different prefix; it is also used for each custom
        // channel's list, keyed by that channel's id.
        String moreColumnsCacheFlag= "cache_moreColumns_" + channelID + "_" + theParentColumnId + "_" + ReaderApplication.getInstace().appVersionName;
        return moreColumnsCacheFlag;
    }
    private void getColumn() {
       WelcomeService.getInstance().loadAllColumnsNew(activity,needCache,theParentColumnId + "",new CallBackListener<ColumnsResponse>() {
           @Override
           public void onStart() {

           }

           @Override
           public void onSuccess(final ColumnsResponse newResponse) {
               // The parent column itself is required here, since it is passed to the view and may
               // become the only child column.
               if (newResponse != null && newResponse.columns != null&&newResponse.column!=null) {

                   //新栏目数据
                   ArrayList<NewColumn> myColumns = new ArrayList<>();
                   ArrayList<NewColumn> moreColumns=new ArrayList<>();
                   HashMap<Integer ,ArrayList<NewColumn>> channelList =new HashMap<>();

                   // Stays -1 unless a numeric id is cached or a visible column with the matching
                   // style is found; the view then receives -1.
                   int localColumnStyleID = -1;
                   boolean hasChannelListData =false;
                   boolean noChildColumnsFlag =false;
                   if(newResponse.columns.size() == 0){//没有子栏目时用父栏目本身
                       // Mutates the response's own list, so later loops over newResponse.columns
                       // see the parent as the single child; the flag skips all channel sorting
                       // below.
                       newResponse.columns.add(newResponse.column);
                       myColumns.addAll(newResponse.columns);
                       noChildColumnsFlag  =true;
                   }

                   // Channel type 1 is the "my" channel, 0 the "more" channel and 2 a custom
                   // channel; if several channels share type 1 or 0, the last one wins. Each
                   // custom channel gets an empty list up front, so the online loop can add to it
                   // without a null check.
                   ArrayList<ColumnsResponse.ChannelBean> channel = newResponse.channel;
                   int myChannelID = 0;
                   int moreChannelID=0;
                   ArrayList<Integer> customChannelIDList = new ArrayList<>();
                   if(channel!=null&&channel.size()>0){
                       for(ColumnsResponse.ChannelBean bean : channel){
                           int type = bean.type;
                           if(type ==  1) {
                               myChannelID =bean.id;
                           }else if(type == 0){
                               moreChannelID=bean.id;

                           }else if(type == 2){
                               customChannelIDList.add(bean.id);
                               channelList.put(bean.id,new ArrayList<NewColumn>());
                           }

                       }
                   }

                   if (myChannelID == 0 && !noChildColumnsFlag) {//没有my频道时全部放入my
                       noChildColumnsFlag = true;
                       myColumns.addAll(newResponse.columns);
                   }

                   // Decides whether the split lists are read back from the cache or rebuilt from
                   // the columns just received.
                   boolean loadLocalData = newResponse.serviceOrLocalData.contains("local");
                   if(!noChildColumnsFlag) {//父栏目有more或者其他类型
                       if(loadLocalData){//本地
                           // Both reads may return null when nothing is cached. A null myColumns
                           // is caught below and triggers a cache clear and retry, and a null
                           // moreColumns is replaced by an empty list before it reaches the view.
                           myColumns = WelcomeService.getInstance().mCacheColumns.getAsArrayList(getMyColumnsCacheFlag(myChannelID));
                           moreColumns = WelcomeService.getInstance().mCacheColumns.getAsArrayList(getMoreColumnsCacheFlag(moreChannelID));
                           for (int channlID : customChannelIDList) {
                               ArrayList<NewColumn> asArrayList = WelcomeService.getInstance().mCacheColumns.getAsArrayList(getMoreColumnsCacheFlag(channlID));
                               // A cache miss leaves the empty list put there while reading
                               // channels, so every custom channel still has an entry in
                               // channelList.
                               if(asArrayList!=null) {
                                   if(!hasChannelListData&&asArrayList.size()>0){
                                       hasChannelListData =true;
                                   }
                                   channelList.put(channlID, asArrayList);
                               }
                           }

                           // A numeric cached id is used directly. Otherwise the columns are
                           // scanned for the first visible one with the matching style, and its id
                           // is cached under this key for later loads.
                           String asString = WelcomeService.getInstance().mCacheColumns.getAsString("localColumnID_" + theParentColumnId);
                           if (localColumnStyleID == -1 && StringUtils.isNumber(asString)) {
                               localColumnStyleID = Integer.valueOf(asString);
                           } else {
                               for (int i = 0; i < newResponse.columns.size(); i++) {
                                   NewColumn bean = newResponse.columns.get(i);
                                   if (bean.isHide == 0 && localColumnStyleID == -1 && "本地".equalsIgnoreCase(bean.columnStyle)) {
                                       localColumnStyleID = bean.columnID;
                                       WelcomeService.getInstance().mCacheColumns.put("localColumnID_" + theParentColumnId, "" + localColumnStyleID);
                                   }
                               }
                           }


                       }else {//线上
                           for (int i = 0; i < newResponse.columns.size(); i++) {
                               NewColumn bean = newResponse.columns.get(i);
                               int defaultShow = bean.defaultShow;
                               if (bean.isHide == 0) {
                                   if (localColumnStyleID == -1 && "本地".equalsIgnoreCase(bean.columnStyle)) {
                                       localColumnStyleID = bean.columnID;
                                       WelcomeService.getInstance().mCacheColumns.put("localColumnID_" + theParentColumnId, "" + localColumnStyleID);
                                   }
                                   // Each visible column goes to at most one list by its
                                   // defaultShow value, checked in the order my, more, then
                                   // custom. With channels my 5, more 6 and custom 9, a column
                                   // with defaultShow 9 lands in channelList[9], while one with
                                   // defaultShow 7 is dropped.
                                   if (defaultShow == myChannelID) {
                                       myColumns.add(bean);
                                   } else if (defaultShow == moreChannelID) {
                                       moreColumns.add(bean);
                                   } else {
                                       for (int channelID : customChannelIDList) {
                                           if (defaultShow == channelID) {
                                               ArrayList<NewColumn> newColumns = channelList.get(defaultShow);
                                               newColumns.add(bean);
                                               break;
                                           }
                                       }
                                   }
                               }
                           }



                           // Custom-channel lists are cached right away, even when empty; the "my"
                           // and "more" lists are cached only after myColumns is checked as
                           // non-empty.
                           for (int channelID : customChannelIDList) {
                               ArrayList<NewColumn> newColumns = channelList.get(channelID);
                               if (newColumns != null) {
                                   if(!hasChannelListData&&newColumns.size()>0){
                                       hasChannelListData =true;
                                   }
                                   WelcomeService.getInstance().mCacheColumns.putArrayList(getMoreColumnsCacheFlag(channelID), newColumns);
                               }
                           }
                       }
                   }
                   // Covers both an empty split and a cache miss. Clearing the whole cache before
                   // calling getColumn again keeps the retry from reading the same entries.
                   if (myColumns == null || myColumns.size() <= 0 ) {

                       if(retryCount<=3){
                           Loger.e("column", "1数据错误，清理了本地缓存，重新请求。"+retryCount);
                           retryCount++;
                           WelcomeService.getInstance().mCacheColumns.clear();
                           getColumn();
                       }else {
                           mNewsViewPageView.showError(mContext.getResources().getString(R.string.data_error));
                       }


                   } else {
                       // Only freshly built lists are written back, so a cached load never
                       // rewrites its own source.
                       if(!loadLocalData) {//线上
                           WelcomeService.getInstance().mCacheColumns.putArrayList(getMyColumnsCacheFlag(myChannelID),myColumns);
                           WelcomeService.getInstance().mCacheColumns.putArrayList(getMoreColumnsCacheFlag(moreChannelID), moreColumns);
                       }
                       if(moreColumns==null){
                           moreColumns=new ArrayList<>();
                       }
                       // Any custom channel marks channel data as present, even if all its lists
                       // are empty.
                       if(!hasChannelListData&&customChannelIDList.size()>0){
                           hasChannelListData =true;
                       }

                       mNewsViewPageView.initializePageColumns(newResponse.column,myColumns,moreColumns,channel,channelList,localColumnStyleID,hasChannelListData);
                   }
               }else{

                   // Same bounded retry as above, reached when the response, its column list or
                   // its parent column is missing.
                   if(retryCount<=3){
                       Loger.e("column", "2数据错误，清理了本地缓存，重新请求。"+retryCount);
                       retryCount++;
                       WelcomeService.getInstance().mCacheColumns.clear();
                       getColumn();
                   }else {
                       mNewsViewPageView.showError(mContext.getResources().getString(R.string.data_error));
                   }


        }
               // Runs after every success branch, including right after a retry was started, so
               // the loading indicator is hidden before the retried request returns.
               mNewsViewPageView.hideLoading();
           }

           @Override
           public void onFail(ColumnsResponse result) {
               // Logs, shows the error and hides loading; no retry is made.
               Loger.e("onFail", "onfail"+result);
               mNewsViewPageView.showError(mContext.getResources().getString(R.string.data_error));
               mNewsViewPageView.hideLoading();

           }
       });
    }
}
