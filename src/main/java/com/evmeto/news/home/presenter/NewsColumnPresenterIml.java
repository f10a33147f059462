/*
 * Loads one column's article list, first fetching column information when the column's style asks
 * for it, then requesting the list page and turning the JSON reply into row maps. getNetData and
 * getNextDataFromNet set the refresh or load-more flags, loadNewsListData may fetch column info,
 * and loadNewsListFromServer parses the reply into a map that ReaderHelper.getColumnArticalsList
 * turns into rows. setRecArticles expands type "10" rows and marks each row's "isflag". Rows reach
 * the view through getNewData or getNextData, and paging cursors through setHasMoretData.
 * getArticleStatDy is a separate signed request with a cached fallback.
 */
package com.evmeto.news.home.presenter;

import android.app.Activity;
import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ConfigCallBackBean;
import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.NewsListService;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.provider.RecommendColumnHelper;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.model.ApiWelcome;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 加载报头集合和新闻列表的 Presenter
 */
public class NewsColumnPresenterIml implements Presenter {

    private static final String TAG = NewsColumnPresenterIml.class.getSimpleName();

    private Activity activity;
    /**
     * Column being shown: its id is sent with every request, its columnStyle decides whether
     * column info is fetched first, and its top number is handed to ReaderHelper when rows are
     * built.
     */
    private Column currentColumn;
    private ReaderApplication readApp;
    private Context mContext;
    private NewsColumnListView mNewsColumnListView;
    /**
     * Chooses the reply format parsed in loadNewsListFromServer. True merges the colList and
     * bigList arrays and keeps bigList payloads locally; false reads a flat reply that carries
     * paging cursors. Only the second constructor sets it; the first leaves it false.
     */
    private boolean isRec;
    private String devID;
    /**
     * Cache over the application context; read here for the "login" account string and for the
     * "cache_config" fallback in getArticleStatDy.
     */
    public ACache mCache;
    /**
     * Rebuilt on every successful reply in isRec mode, then used to store bigList payloads and
     * read them back for the padding step.
     */
    private RecommendColumnHelper recHelper;
    /**
     * Paging cursors read from plain-mode replies and passed, with thisLastdocID, to
     * setHasMoretData; isRec mode always reports zeros for them instead.
     */
    private int recLastIDs = 0;
    /**
     * Set to -1 when the reply's "rowNumber" is missing or JSON null; if the reply can't be parsed
     * at all, these three cursors keep the previous page's values.
     */
    private int rowNumber = 0;
    private int adLastID = 0;
    //自己用的变量
    int topCount;
    boolean topNextState=true;
    private boolean isRefresh=true; //用于区分是下拉刷新网络数据和上拉加载更多网络数据
    /**
     * True only after getNextDataFromNet. It decides whether rows are appended with getNextData or
     * replace the list through getNewData, and it is also the has-more flag sent to the view.
     */
    private boolean isLoadMore;
    /**
     * Each request starts it at the incoming lastFileID, and parsing replaces it with the fileID
     * of the last row that has one, so a page without such rows reports the same cursor it was
     * asked with.
     */
    public int  thisLastdocID;
    /**
     * Sent with each list request: true after getNetData, false after getNextDataFromNet, and
     * false before either has been called.
     */
    private boolean isFirstPage;
    private String uid="";
    /**
     * Copy of the request's row number, written into the parse map under "rownum" and "lastID".
     */
    int rowNum=0;
    /**
     * Passed through unchanged to each list request.
     */
    public  boolean isClassTag=false;
    private Call getConfigCall;
    /**
     * Sent with each list request. It switches to "1" when the application reports olderVersion
     * and, since nothing here resets it, stays "1" for this presenter afterwards.
     */
    public String customElderMode = "0";
    /**
     * Set by initialized and consumed by getConfig, so the configuration check is skipped for the
     * first delivered page and made on later refreshes.
     */
    public boolean firstLoadPage = true;
    /**
     * The context must be an Activity, because it is cast without a check and any other Context
     * throws ClassCastException. This form leaves isRec false and uid empty.
     */
    public NewsColumnPresenterIml(Context context, NewsColumnListView newsColumnListView, Column requestColumn, ReaderApplication readerApplication) {
        mContext = context;
        activity = (Activity) context;
        mNewsColumnListView = newsColumnListView;
        currentColumn = requestColumn;
        readApp = readerApplication;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Same as the constructor above, but also fixes the parsing mode, device id and user id for
     * this presenter.
     */
    public NewsColumnPresenterIml(Context context, NewsColumnListView newsColumnListView, Column requestColumn, boolean isRec, String devID, String uid, ReaderApplication readerApplication) {
        mContext = context;
        activity = (Activity) context;
        mNewsColumnListView = newsColumnListView;
        currentColumn = requestColumn;
        this.isRec = isRec;
        this.devID = devID;
        this.uid = uid;
        readApp = readerApplication;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setTopNextState(boolean topNextState) {
        this.topNextState = topNextState;
    }

    /**
     * 1.加载新闻列表数据(包括广告，新闻列表 网络请求)
     */
    @Override
    public void initialized() {
        //首次进入为true
        firstLoadPage = true;
        // Loading is shown before the request. The first page allows cached column info and uses
        // zero cursors for file, row, ad and recommendation ids.
        mNewsColumnListView.showLoading();
        loadNewsListData(true,0,0,0,0);
    }

    /**
     * Entry point for every page. It remembers the incoming cursors, then either fetches column
     * info first or goes straight to the list request. needCache only reaches the column-info
     * call, so it has no effect when that call is skipped.
     */
    public void loadNewsListData(boolean needCache, final int lastFileID, final int thisRowNummber, final int lastADID,int lastRecID) {
        final int cid = currentColumn.getColumnId();
        Loger.i(TAG, TAG + "loadNewsListData--time");
        // Reset here so later parsing can fall back to the requested cursor when no row carries a
        // fileID.
        thisLastdocID=lastFileID;
        String urlParams="";
        rowNum=thisRowNummber;
        // Only logs the signed-in user's id; getAccountInfo reads and parses the cache again on
        // each call.
        if(getAccountInfo()!=null){
            Loger.e("====getAccountInfo().getUid()=",""+getAccountInfo().getUid());
        }
        String fUrlParams=urlParams;
        Loger.e("=====urlParams===uid=="+uid,urlParams);
        // Column info is fetched only for the first page of columns styled 生活, 新闻, 201 or 推荐. The
        // list request is sent from its onSuccess and from its onFail.
        if (thisRowNummber == 0 && ("生活".equalsIgnoreCase(currentColumn.columnStyle)||"新闻".equalsIgnoreCase(currentColumn.columnStyle)||String.valueOf(201).equalsIgnoreCase(currentColumn.columnStyle)||"推荐".equalsIgnoreCase(currentColumn.columnStyle))) {
            // Asynchronous. The list request follows whichever callback fires, so the list never
            // starts before the column info has answered.
            WelcomeService.getInstance().loadAllColumns(activity, needCache, "" + currentColumn.columnId, new CallBackListener<String>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {

                    // objectFromData may give null, so both branches below check the response
                    // before using it.
                    ColumnsResponse newResponse = ColumnsResponse.objectFromData(result);

                    // Sub-columns are handed over only for the 生活 and 推荐 styles, and only when the
                    // columns list is non-empty. In every other case, including the 新闻 and 201
                    // styles, just the parsed column is passed on when present.
                    if (("生活".equalsIgnoreCase(currentColumn.columnStyle)||"推荐".equalsIgnoreCase(currentColumn.columnStyle)) && newResponse != null && newResponse.columns != null && newResponse.columns.size() > 0) {
                        mNewsColumnListView.setSubColumn(newResponse.column, newResponse.columns);
                    } else {
                        if (newResponse != null && newResponse.column != null) {
                            mNewsColumnListView.getCurrentColumn(newResponse.column);
                        }
                    }
                    loadNewsListFromServer(cid, lastFileID, thisRowNummber, lastADID, isRec, lastRecID);
                    Loger.e("====onSuccess.urlParams====", fUrlParams);

                }

                @Override
                public void onFail(String result) {
                    // A failed column-info request doesn't block the list; the page is loaded with
                    // the same cursors.
                    loadNewsListFromServer(cid, lastFileID, thisRowNummber, lastADID, isRec, lastRecID);
                }
            });
        } else {
            loadNewsListFromServer(cid, lastFileID, thisRowNummber, lastADID, isRec, lastRecID);

            Loger.e("====else.urlParams====", urlParams);
        }

    }

    /**
     * Sends one list request. Everything the reply yields reaches the view only through the
     * callbacks below.
     */
    private void loadNewsListFromServer(final int cid, int lastFileID, int thisRowNummber, final int lastADID, final boolean isRec, int recLastID) {
        // The retry count on the shared service is reset before each request.
        NewsListService.getInstance().firstLoadRetry = 0;
        if  (readApp.olderVersion) {
            customElderMode = "1";
        }
        NewsListService.getInstance().loadNewsList(customElderMode, isClassTag, activity, cid, lastFileID, thisRowNummber, lastADID, isRec, isFirstPage, recLastID, new CallBackListener<String>() {
            @Override
            public void onStart() {
                // Passes the current mode flags so the view can show either a refresh or a
                // load-more indicator.
                mNewsColumnListView.startLoadNetData(isRefresh,isLoadMore);

            }

            @Override
            public void onSuccess(String result) {
                // colart and bigart hold raw JSON array text from colList and bigList, and temp1
                // and temp2 hold merged forms. The three notice flags are passed to getNewData.
                String colart=null;
                String bigart=null;
                String temp1=null;
                String temp2=null;
                boolean hasTopNotice = false;
                boolean hasNotice = false;
                boolean noticeIsTop = false;

                // In isRec mode the reply nests its parts under "colList" and "bigList"; the plain
                // branch reads the same parts from the top level.
                if(isRec){
                    HashMap<String, Object> colmap = new HashMap<String, Object>();//盖楼式
                    String version = "0";
                    boolean hasMore = true;
                    String strArticles = "";
                    String strTempNotice = "";
                    String strTempTopNotice = "";
                    recHelper = new RecommendColumnHelper(mContext);

                    int queryTotal = 0;
                    try {
                        // Key checks are plain substring tests on the raw text, so a match inside
                        // any value also enters the branch. If the key itself is absent, getString
                        // throws and the catch below ends parsing, keeping whatever colmap already
                        // holds.
                        if (!StringUtils.isBlank(result) && result.contains("colList")) {
                            JSONObject jsonObj = new JSONObject(result);
                            String colJsonData = jsonObj.getString("colList");
                            Loger.e("====colJson===", colJsonData);
                            if (!StringUtils.isBlank(colJsonData) && colJsonData.contains("list")) {
                                JSONObject jsonObj1 = new JSONObject(colJsonData);
                                colart = jsonObj1.getString("list");
                                strArticles = "";
                                if (!StringUtils.isBlank(colart)) {
                                    // Every section writes "version" as "0" and "hasMore" as true
                                    // beside its own entry; repeated puts just overwrite the same
                                    // keys.
                                    colmap.put("version", "" + version);
                                    colmap.put("hasMore", hasMore);
                                    strArticles = colart;
                                    colmap.put("articles", strArticles);
                                    colmap.put("rownum",rowNum);
                                }

                            }

                            if (!StringUtils.isBlank(colJsonData) && colJsonData.contains("adv")) {
                                JSONObject jsonObj1 = new JSONObject(colJsonData);
                                String advJsonData = jsonObj1.getString("adv");
                                if (!StringUtils.isBlank(advJsonData)) {
                                    colmap.put("version", "" + version);
                                    colmap.put("hasMore", hasMore);
                                    colmap.put("adv", advJsonData);
                                }

                            }

                            if (!StringUtils.isBlank(colJsonData) && colJsonData.contains("notice")) {
                                JSONObject jsonObj1 = new JSONObject(colJsonData);
                                strTempNotice = "";
                                String noticeJsonData = jsonObj1.optString("notice", "");
                                NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJsonData);
                                if (!StringUtils.isBlank(noticeJsonData) ) {
                                    colmap.put("version", "" + version);
                                    colmap.put("hasMore", hasMore);
                                    strTempNotice = noticeJsonData;
                                    colmap.put("notice", strTempNotice);
                                    // Notice sections record the requested row number under
                                    // "lastID".
                                    colmap.put("lastID", rowNum);
                                    hasNotice = true;
                                    // noticeType 3 marks the notice as top; any other type clears
                                    // the flag.
                                    if (noticeColumn.getColumn().getNoticeType() == 3) {
                                        noticeIsTop = true;
                                    } else {
                                        noticeIsTop = false;
                                    }
                                }
                            }

                            if (!StringUtils.isBlank(colJsonData) && colJsonData.contains("topNotice")) {
                                JSONObject jsonObj1 = new JSONObject(colJsonData);
                                String topJsonData = jsonObj1.getString("topNotice");
                                if (!StringUtils.isBlank(topJsonData)) {
                                    colmap.put("version", "" + version);
                                    colmap.put("hasMore", hasMore);
                                    strTempTopNotice = topJsonData;
                                    colmap.put("topNotice", strTempTopNotice);
                                    colmap.put("lastID", rowNum);
                                    hasTopNotice = true;
                                }
                            }

                            // A false "success" value sets colart to null, so the colList and
                            // bigList arrays are not merged below.
                            if (!StringUtils.isBlank(colJsonData) && colJsonData.contains("success")) {

                                JSONObject joMethod = new JSONObject(colJsonData);
                                boolean coltype = joMethod.getBoolean("success");
                                if (!coltype) {
                                    colart = null;
                                }
                            }
                        }
                    if(!StringUtils.isBlank(result) && result.contains("bigList")) {
                        JSONObject jsonObj = new JSONObject(result);
                        String bigJsonData = jsonObj.getString("bigList");
                        Loger.e("====bigList===", bigJsonData);
                        if(!StringUtils.isBlank(bigJsonData)&& bigJsonData.contains("list")) {
                            JSONObject jsonObj1 = new JSONObject(bigJsonData);
                            bigart=jsonObj1.getString("list");
                            if (!StringUtils.isBlank(bigart)) {
                                colmap.put("version", "" + version);
                                colmap.put("hasMore", hasMore);
                                // A length above 2 means more than "[]"; a non-empty bigList
                                // replaces the colList articles in colmap.
                                if (bigart != null && bigart.length() > 2) {
                                    strArticles = bigart;
                                    colmap.put("articles", strArticles);
                                }

                                // Each non-blank bigList is stored under the column id with the
                                // current time. Once more than 10 entries exist, deleteByTime is
                                // called, and the remaining count is kept for padding.
                                Long currentTime = System.currentTimeMillis();
                                recHelper.create(currentColumn.columnId, currentTime, bigart);
                                int total = recHelper.queryTotal();
                                if (total > 10)
                                    recHelper.deleteByTime();
                                queryTotal = recHelper.queryTotal();
                            }
                        }
                    }
                    // 只有栏目列表和推荐列表都有数据时才合并
                    if (colart  != null && bigart != null && bigart.length() > 2 && colart.length() > 2) {
                        // Joins two JSON array strings by dropping the first one's closing bracket
                        // and the second one's opening bracket, so "[{a}]" and "[{b}]" become
                        // "[{a},{b}]". Both must be longer than "[]", so no empty element or
                        // dangling comma appears.
                        temp1 = colart.substring(0, colart.length() - 1) + "," + bigart.substring(1, bigart.length());

                    }
                        // When the merged array was built, it replaces whichever list colmap held
                        // before.
                        if (temp1 != null && temp1.length()>2) {
                            strArticles = temp1;
                            colmap.put("articles", strArticles);
                        }
                    }catch (Exception e){
                            // Any parse failure is swallowed here, and rows are still built from
                            // the entries added before it.
                            e.printStackTrace();
                        }

                   // ReaderHelper turns the map into one string map per row. Each row then gets
                   // videoState "1" and its layout marks.
                   ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(colmap, currentColumn.getColumnTopNum());
                    for (int i = 0; i < dataLists.size(); i++) {
                        dataLists.get(i).put("videoState","1");
                    }

                    setRecArticles(dataLists);

                    // Fewer than 10 rows, with stored bigList entries present, triggers padding
                    // from local storage at index queryTotal minus one; with 3 stored entries,
                    // queryOne(2) is read.
                    if(dataLists.size() < 10 && queryTotal>=1 ) {
                        queryTotal=queryTotal-1;
                        String artic=null;
                        String temp3 = recHelper.queryOne(queryTotal);
                        // The stored payload is appended only when a merged colList and bigList
                        // array exists. Otherwise colmap is unchanged, and the rows below are
                        // built from the same data again.
                        if(temp1 != null && temp1.length()>2 && temp3 != null  && temp3.length()>1){
                            // Same bracket join as above, applied to the merged array and the
                            // stored payload.
                            temp2=temp1.substring(0,temp1.length()-1) + "," + temp3.substring(1,temp3.length());
                            artic = temp2;
                            colmap.put("version", "" + version);
                            colmap.put("hasMore", hasMore);
                            strArticles = artic;
                            colmap.put("articles", strArticles);
                            colmap.put("rownum",rowNum);
                        }

                        ArrayList<HashMap<String, String>> dataLists1 = ReaderHelper.getColumnArticalsList(colmap, currentColumn.getColumnTopNum());
                        for (int i = 0; i < dataLists1.size(); i++) {
                            dataLists1.get(i).put("videoState","1");
                        }

                        setRecArticles(dataLists1);
                        int size = dataLists1.size();
                        if (size > 0) {
                            // Scans from the end for the last row that has a fileID, since the
                            // final row may lack one.
                            for (int i = size - 1; i >= 0; i--) {
                                HashMap<String, String> map = dataLists1.get(i);
                                if (map != null && map.containsKey("fileID")) {
                                    thisLastdocID = Integer.parseInt(map.get("fileID"));
                                    break;
                                }
                            }
                            Loger.e("========thisLastdocID==",""+thisLastdocID);

                        }else{
                            // An empty padded list reports no more data, with zero cursors.
                            mNewsColumnListView.setHasMoretData(false, thisLastdocID, 0,0,0);
                        }
                        // This path hands rows to getNewData whatever isLoadMore is, and calls
                        // setHasMoretData only when the list is empty.
                        mNewsColumnListView.hideLoading();
                        mNewsColumnListView.getNewData(cid, dataLists1, hasTopNotice, hasNotice, noticeIsTop);

                }else{
                        // Without padding, only the final row is checked for a fileID; if it has
                        // none, thisLastdocID keeps the requested cursor.
                        int size = dataLists.size();
                        if(size > 0){
                            HashMap<String, String> map = dataLists.get(size - 1);
                            if (map != null && map.containsKey("fileID")){
                                thisLastdocID = Integer.parseInt(map.get("fileID"));
                            }

                            // The has-more flag is isLoadMore itself: false after a refresh, true
                            // after a load-more that returned rows. The other cursors are reported
                            // as zero in this mode.
                            if (!isLoadMore) {
                                mNewsColumnListView.setHasMoretData(false, thisLastdocID, 0,0,0);
                            }else {
                                mNewsColumnListView.setHasMoretData(true, thisLastdocID,0,0,0);
                            }
                        }else{
                            mNewsColumnListView.setHasMoretData(false, thisLastdocID, 0,0,0);
                        }

                        if (isLoadMore) {
                            mNewsColumnListView.getNextData(cid, dataLists);
                        }else {
                            mNewsColumnListView.hideLoading();
                            mNewsColumnListView.getNewData(cid, dataLists, hasTopNotice, hasNotice, noticeIsTop);
                        }

                    }
                }else{
                    // Plain mode: parts are read from the top-level object, and paging cursors
                    // come from the same reply.
                    HashMap<String, Object> colmap = new HashMap<String, Object>();//普通流式
                    //解析数据
                    try {
                        if (!StringUtils.isBlank(result)) {
                            if(result.contains("list")) {
                                //Json转换成map
                                JSONObject jsonObj = new JSONObject(result);
                                String articleJsonData = jsonObj.optString("list", "");
                                if (!StringUtils.isBlank(articleJsonData)) {
                                    // An empty "[]" list adds no articles entry, so ReaderHelper
                                    // gets a map without one.
                                    if (!"[]".equalsIgnoreCase(articleJsonData)) {
                                        colmap.put("version", "0");
                                        colmap.put("hasMore", true);
                                        colmap.put("articles", articleJsonData);
                                        colmap.put("rownum", rowNum);
                                    }
                                }
                            }
                        }
                            if (!StringUtils.isBlank(result) && result.contains("adv")){
                                JSONObject jsonObj1 = new JSONObject(result);
                                String advJsonData = jsonObj1.optString("adv", "");
                                    if (!StringUtils.isBlank(advJsonData)) {
                                        colmap.put("version", "0");
                                        colmap.put("hasMore", true);
                                        colmap.put("adv", advJsonData);
                                    }
                            }

                            if (!StringUtils.isBlank(result) && result.contains("notice")) {
                                JSONObject jsonObj1 = new JSONObject(result);
                                String noticeJsonData = jsonObj1.optString("notice", "");
                                NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJsonData);
                                // A notice counts only when its column reports at least one
                                // article; the top notice below follows the same rule.
                                if (noticeColumn != null && noticeColumn.getColumn().getArticleSize()> 0) {
                                    colmap.put("version", "0");
                                    colmap.put("hasMore", true);
                                    colmap.put("notice", noticeJsonData);
                                    colmap.put("lastID", rowNum);
                                    hasNotice = true;
                                    if (noticeColumn.getColumn().getNoticeType() == 3) {
                                        noticeIsTop = true;
                                    } else {
                                        noticeIsTop = false;
                                    }
                                }
                            }

                            if (!StringUtils.isBlank(result) && result.contains("topNotice")) {
                                JSONObject jsonObj1 = new JSONObject(result);
                                String topNoticeJsonData = jsonObj1.optString("topNotice", "");
                                NoticeColumn noticeColumn = NoticeColumn.objectFromData(topNoticeJsonData);
                                if (noticeColumn != null && noticeColumn.getColumn().getArticleSize() > 0) {
                                    colmap.put("version", "0");
                                    colmap.put("hasMore", true);
                                    colmap.put("topNotice", topNoticeJsonData);
                                    colmap.put("lastID", rowNum);
                                    hasTopNotice = true;
                                }
                            }

                            // A blank or non-JSON reply makes this constructor throw. The catch
                            // then leaves rowNumber, recLastIDs and adLastID at their previous
                            // values.
                            JSONObject jsonObjAds = new JSONObject(result);
                            // isNull is true both for a missing key and for JSON null, and either
                            // case gives -1.
                            if (!jsonObjAds.isNull("rowNumber")) {
                                rowNumber = jsonObjAds.optInt("rowNumber", 0);
                            } else {
                                rowNumber = -1;
                            }

                            if (!jsonObjAds.isNull("recLastID")) {
                                recLastIDs = jsonObjAds.optInt("recLastID", 0);
                            } else {
                                recLastIDs = 0;
                            }

                            adLastID = jsonObjAds.optInt("adLastID", 0);
                            // A zero adLastID with a blank or "[]" list keeps the requested ad
                            // cursor instead of resetting it. For a request with lastADID 57, a
                            // reply with no adLastID and an empty list leaves adLastID at 57. If
                            // the text contains no "list" at all, it stays 0.
                            if (adLastID == 0) {
                                if(result.contains("list")) {
                                    //Json转换成map
                                    JSONObject jsonObj = new JSONObject(result);
                                    String articleJsonData = jsonObj.optString("list", "");
                                    if (StringUtils.isBlank(articleJsonData) || "[]".equalsIgnoreCase(articleJsonData)) {
                                        adLastID = lastADID;
                                    }
                                }
                            }
                            Loger.i(TAG, TAG + "-loadNewsListData-rowNumber:" + rowNumber);
                            Loger.i(TAG, TAG + "-loadNewsListData-adLastID:" + adLastID);

                            // A closeApp value of "1" ends handling here: no rows are delivered,
                            // and this callback does not hide the loading indicator.
                            String closeAppValue = jsonObjAds.optString("closeApp", "0");
                            if (!StringUtils.isBlank(closeAppValue) && closeAppValue.equalsIgnoreCase("1")) {
                                mNewsColumnListView.showCloseApp();
                                return;
                            }
                    } catch (Exception e) {
                        // Exceptions only end parsing; rows are still built from what colmap holds
                        // and delivered below.
                        Loger.i(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                    }

                    Loger.i(TAG, TAG + "-loadNewsListData-map-" + colmap.toString());
                    ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(colmap, currentColumn.getColumnTopNum());//数据解析
                    for (int i = 0; i < dataLists.size(); i++) {
                        dataLists.get(i).put("videoState", "1");
                    }
                    setRecArticles(dataLists);
                    int size = dataLists.size();
                    Loger.i(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());


                    // Same backward fileID scan as in isRec mode, but here the reply's own cursors
                    // are reported with the has-more flag.
                    if (size > 0) {
                        //遍历取出fileID的值
                        for (int i = size - 1; i >= 0; i--) {
                            HashMap<String, String> map = dataLists.get(i);
                            if (map != null && map.containsKey("fileID")) {
                                thisLastdocID = Integer.parseInt(map.get("fileID"));
                                break;
                            }
                        }
                        Loger.e("====2222====thisLastdocID==", "" + thisLastdocID);
                        if (!isLoadMore) {
                            mNewsColumnListView.setHasMoretData(false, thisLastdocID, rowNumber, adLastID, recLastIDs);
                        } else {
                            mNewsColumnListView.setHasMoretData(true, thisLastdocID, rowNumber, adLastID, recLastIDs);
                        }
                    } else {
                        mNewsColumnListView.setHasMoretData(false, thisLastdocID, rowNumber, adLastID, recLastIDs);
                    }
                    Loger.i(TAG, TAG + "-loadNewsListData-thisLastdocID:" + thisLastdocID);
                    Loger.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                    // A load-more appends rows. A refresh replaces them, hides loading and then
                    // runs the configuration check.
                    if (isLoadMore) {
                        mNewsColumnListView.getNextData(cid, dataLists);
                    } else {
                        mNewsColumnListView.hideLoading();
                        mNewsColumnListView.getNewData(cid, dataLists, hasTopNotice, hasNotice, noticeIsTop);
                        getConfig();
                    }
                }
            }

            @Override
            public void onFail(String result) {
                // A failure hides loading and passes the service's message to the view, or the
                // text "null" when the message is null.
                mNewsColumnListView.hideLoading();
                mNewsColumnListView.showError(""+result);
            }
        });
    }

    /**
     * Skips the check once after initialized, then requests app configuration on each later
     * refresh. Codes "404" and "405" open the tenant-expiry dialog, and failures are ignored.
     */
    private void getConfig() {
        if(firstLoadPage){
            firstLoadPage = false;
            return;
        }
        WelcomeService.getInstance().firstLoadRetry = 0;
        WelcomeService.getInstance().loadAppConfig(new CallBackListener<ConfigCallBackBean>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ConfigCallBackBean result) {
                if (result != null && (result.code.equals("404") || result.code.equals("405"))) {
                    if(mNewsColumnListView != null){
                        mNewsColumnListView.showTenantExpireDialog(result.code);
                    }
                }
            }
            @Override
            public void onFail(ConfigCallBackBean result) {
            }
        });
    }

    /**
     * 加载网络数据
     */
    public void getNetData(boolean cleanDatas) {
        // Refresh mode. The flags are set before loading because the list callbacks read them when
        // the reply arrives. Cursors start at zero, and cleanDatas is used as needCache.
        isRefresh = true;
        isLoadMore=false;
        isFirstPage=true;
        loadNewsListData(cleanDatas,0,0,0,0);
    }

    /**
     * Load-more mode: the given cursors are sent as they are, and thisLastdocID starts at
     * lastFileID.
     */
    public void getNextDataFromNet(boolean cleanData, int lastFileID, int thisRowNumber, int lastADID, int lastRecID) {
        isRefresh = false;
        isLoadMore=true;
        isFirstPage=false;
        loadNewsListData(cleanData,lastFileID, thisRowNumber,lastADID,lastRecID);
    }

    /**
     * Returns null when no "login" entry is cached or the entry is blank; otherwise it parses the
     * entry on every call without keeping the result.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str =mCache.getAsString("login");
        if(account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Gets an app token first, retrying once on failure, then signs and sends the article-stat
     * request. The decrypted reply, or on any request failure the cached "cache_config" string,
     * goes to callBackListener.onSuccess; onFail("") is called when neither is available.
     */
    public void getArticleStatDy(String fileID ,final CallBackListener callBackListener){
        // An array so the anonymous callback can change it; it limits the token request to one
        // retry.
        final boolean[] firstLoad = {true};
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String result) {
                // The caller's onStart fires only after a token arrives, not when this method is
                // called.
                if(callBackListener != null){
                    callBackListener.onStart();
                }
                final boolean isLoadLocal = false;
                HashMap<String, String> headParams = TokenUtils.getRequestHeadersAndParams(fileID);
                String nonces=null;
                String devIDs=null;
                String sign=null;
                try {
                    // The signing token is derived from the app token together with this
                    // endpoint's path.
                    String token = StringUtils.getAppStr(result,"/api/getArticleStatDy");
                    nonces = headParams.get("nonce");
                    devIDs = headParams.get("deviceID");
                    String tenant = headParams.get("tenant");
                    String nonce = headParams.get("nonce");
                    String timeStamp = headParams.get("timeStamp");
                    String uid = headParams.get("uid");
                    String version = headParams.get("version");
                    String appVersion = headParams.get("appVersion");
                    String resVersion = headParams.get("resVersion");
                    String UserAgent = headParams.get("UserAgent");
                    String sid = headParams.get("sid");
                    String deviceID = headParams.get("deviceID");
                    String source = headParams.get("source");
                    // The signed text is a fixed-order concatenation of header values, with fileID
                    // after resVersion; changing the order or any value changes the signature.
                    String signStr = tenant + nonce + timeStamp + version + appVersion + resVersion + fileID + deviceID + uid + source;
                    // If signing throws GeneralSecurityException, the exception is only printed,
                    // and callBackListener gets no further call after onStart.
                    sign = AESCrypt.encrypt(token, signStr);
                    // Copies for the inner callback, which needs effectively final values. The
                    // same nonce and device id are needed again to decode the reply.
                    final String finalNonces = nonces;
                    final String finalDevIDs = devIDs;
                    BaseApiInterface tempApiService = ApiGenerator.createApiClient(BaseApiInterface.class);
                    String articleStatDyUrl = ApiWelcome.getInstance().getArticleStatDy(sid,fileID,uid,deviceID,source,sign);
                    String token1 = StringUtils.getwToken(articleStatDyUrl, null);
                    // The raw app token is sent together with tenant, timestamp, nonce, uid,
                    // version and user agent, and the request runs asynchronously.
                    Call<String> call = tempApiService.customGetMethod_Uid_appVersion(token1, articleStatDyUrl, tenant, result, timeStamp, finalNonces, uid, version, UserAgent);
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        // The reply is decoded with this request's nonce and
                                        // device id; a decoding exception takes the failure path.
                                        String jsonData = StringUtils.getAESKey(finalNonces, finalDevIDs, result);
                                        if (!isLoadLocal) {
                                            if (callBackListener != null) {
                                                callBackListener.onSuccess(jsonData);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Failure paths call this callback's own onFailure with
                                        // nulls, so every request failure ends in the cached
                                        // fallback below.
                                        this.onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    this.onFailure(null, null);
                                }
                            } else {
                                this.onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (!isLoadLocal) {
                                if (callBackListener != null) {
                                    // The cached string is used when present and not the text
                                    // "null"; otherwise the caller gets onFail("").
                                    String jsonData = mCache.getAsString("cache_config");
                                    if (jsonData != null && !"null".equalsIgnoreCase(jsonData) && jsonData.length() > 0) {
                                        callBackListener.onSuccess(jsonData);
                                    } else {
                                        callBackListener.onFail("");
                                    }
                                }
                            }

                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(String result) {
                // The first failure requests the token again with this same callback, so a second
                // failure reaches the else branch.
                if (firstLoad[0]) {
                    Loger.e("log","第一次失败，再次请求一次.");
                    firstLoad[0] = false;
                    BaseService.getInstance().getAppToken(this);
                } else if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });
    }
    /**
     * Works in place on dataLists. Each type "10" row has its "recArticles" JSON expanded into
     * rows inserted right after it, and every other row gets an "isflag" from its own articleType
     * and the next row's.
     */
    private void setRecArticles(ArrayList<HashMap<String, String>> dataLists) {
        // dataLinkedLists mirrors dataLists. After each insertion dataLists is refilled from it,
        // so later indices in both lists stay aligned.
        LinkedList<HashMap<String, String>> dataLinkedLists = new LinkedList<HashMap<String, String>>(dataLists);
        for (int i = 0; i < dataLists.size(); i++) {
            if (dataLists.get(i).get("articleType").equals("10")) {
                String recArticles = dataLists.get(i).get("recArticles");
                List<RecSubColumn.RecArticlesBean> list = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(recArticles);
                LinkedList<HashMap<String, String>> hashmapList = new LinkedList<HashMap<String, String>>();
                HashMap<String, String> recArticlesStringHashMap;
                // A null parse result inserts nothing, but the list is still rebuilt and the
                // previous row is still marked.
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        recArticlesStringHashMap = new HashMap<String, String>();
                        recArticlesStringHashMap.put("fileID", "" + list.get(j).getFileID());
                        recArticlesStringHashMap.put("title", list.get(j).getTitle());
                        recArticlesStringHashMap.put("version", "" + list.get(j).getVersion());
                        recArticlesStringHashMap.put("abstract", list.get(j).getAbstractX());
                        recArticlesStringHashMap.put("publishTime", list.get(j).getPublishTime());
                        recArticlesStringHashMap.put("realPublishTime", list.get(j).getRealPublishTime());
                        recArticlesStringHashMap.put("articleType", "" + list.get(j).getArticleType());
                        recArticlesStringHashMap.put("linkID", "" + list.get(j).getLinkID());
                        recArticlesStringHashMap.put("discussClosed", "" + list.get(j).getDiscussClosed());
                        recArticlesStringHashMap.put("countClickInit", "" + list.get(j).getCountClick() );
                        recArticlesStringHashMap.put("countClick", "" + list.get(j).getCountClick());
                        recArticlesStringHashMap.put("countWxLiteClick", "" + list.get(j).getCountWxLiteClick());
                        recArticlesStringHashMap.put("countRatio", "" + list.get(j).getCountRatio());
                        recArticlesStringHashMap.put("countDiscuss", "" + list.get(j).getCountDiscuss());
                        recArticlesStringHashMap.put("countPraise", "" + list.get(j).getCountPraise());
                        recArticlesStringHashMap.put("countShare", "" + list.get(j).getCountShare());
                        recArticlesStringHashMap.put("countShareClick", ""+list.get(j).getCountShareClick());
                        recArticlesStringHashMap.put("pic1", list.get(j).getPic1());
                        recArticlesStringHashMap.put("pic2", list.get(j).getPic2());
                        recArticlesStringHashMap.put("pic3", list.get(j).getPic3());
                        recArticlesStringHashMap.put("bigPic", "" + list.get(j).getBigPic());
                        recArticlesStringHashMap.put("tag", list.get(j).getTag());
                        recArticlesStringHashMap.put("contentUrl", list.get(j).getContentUrl());
                        recArticlesStringHashMap.put("position", "" + list.get(j).getPosition());
                        recArticlesStringHashMap.put("extGroupID", "" + list.get(j).getExtGroupID());

                        recArticlesStringHashMap.put("columnID", "" + list.get(j).getColumnID());
                        recArticlesStringHashMap.put("isTop", "" + list.get(j).getIsTop());

                        recArticlesStringHashMap.put("isCopyright", list.get(j).isCopyright);

                        recArticlesStringHashMap.put("直播开始时间", list.get(j).getStartTime());
                        recArticlesStringHashMap.put("直播结束时间", list.get(j).getEndTime());
                        recArticlesStringHashMap.put("活动开始时间", list.get(j).活动开始时间);
                        recArticlesStringHashMap.put("活动结束时间", list.get(j).活动结束时间);
                        recArticlesStringHashMap.put("投票开始时间", list.get(j).投票开始时间);
                        recArticlesStringHashMap.put("投票结束时间", list.get(j).投票结束时间);
                        recArticlesStringHashMap.put("提问开始时间", list.get(j).提问开始时间);
                        recArticlesStringHashMap.put("提问结束时间", list.get(j).提问结束时间);

                        recArticlesStringHashMap.put("音频文件", list.get(j).音频文件);


                        // Sub-rows get "0", except the last, which gets "2". Because the loop
                        // bound is re-read, the inserted rows are visited next, and the branch
                        // below recomputes their isflag unless one of them is itself type "10".
                        if (j != list.size() - 1) {
                            recArticlesStringHashMap.put("isflag", "0");
                        } else if (j == list.size() - 1) {
                            recArticlesStringHashMap.put("isflag", "2");
                        }
                        hashmapList.add(recArticlesStringHashMap);
                    }
                }
                dataLinkedLists.addAll(i + 1, hashmapList);
                dataLists.clear();
                dataLists.addAll(dataLinkedLists);
                // The row before a type "10" row gets "2"; the type "10" row itself gets no isflag
                // here.
                if ((i - 1) > -1) {
                    dataLists.get(i - 1).put("isflag", "2");
                }
            } else {
                // Rules apply in order: a next row of type 110 gives "0"; a type below 9 followed
                // by 9 or more gives "2"; two types below 9 give "1"; a type of 9 or more gives
                // "2". The last row sees a next type of -1, so it gets "1" if its type is below 9.
                // For example, types 1, 1, 12 yield "1", "2", "2".
                int flag = Integer.valueOf(dataLists.get(i).get("articleType"));
                int flagNext = -1;
                if (i + 1 < dataLists.size()) {
                    flagNext = Integer.valueOf(dataLists.get(i + 1).get("articleType"));
                }
                if (flagNext == 110) {
                    dataLists.get(i).put("isflag", "0");
                } else if (flag < 9 && flagNext >= 9) {
                    dataLists.get(i).put("isflag", "2");
                } else if (flag < 9 && flagNext < 9) {
                    dataLists.get(i).put("isflag", "1");
                } else if (flag >= 9) {
                    dataLists.get(i).put("isflag", "2");
                } else {
                    dataLists.get(i).put("isflag", "1");
                }
            }
        }
    }

    /**
     * Cancels the stored configuration call if one is held and drops the reference, so calling
     * this again does nothing.
     */
    public void detachView() {
        if(getConfigCall != null){
            getConfigCall.cancel();
            getConfigCall = null;
        }
    }
}
