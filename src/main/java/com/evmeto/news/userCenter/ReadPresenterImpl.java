/*
 * Drives a MyArticlesStatView article list: requests pages through ReadListService and turns each
 * JSON reply into row maps for the view. getNetData reloads from the first page and
 * getNextDataFromNet asks for the next one. Both set the isRefresh, isLoadMore and isFirstPage
 * flags read by the shared callback in loadNewsListFromServer. The callback pulls list, adv and
 * notice sections into a map and converts it with ReaderHelper. It then splices recommended
 * articles into the rows and reports the paging values (last fileID, rowNumber, adLastID) back to
 * the view, which passes them into the next page request.
 */
package com.evmeto.news.userCenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NoticeColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.view.MyArticlesStatView;
import com.evmeto.news.provider.RecommendColumnHelper;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class ReadPresenterImpl implements Presenter {
    private Context mContext;
    private static final String TAG = ReadPresenterImpl.class.getSimpleName();
    private MyArticlesStatView myArticlesStatView;
    public ACache mCache;
    //上次刷新后，最后一篇doc的ID
    public int thisLastdocID;
    /**
     * Row number reported by the last reply. It is -1 when the reply's rowNumber is null or
     * absent, and it keeps its old value if the reply is not parseable JSON.
     */
    private int rowNumber = 0;
    /**
     * Ad paging ID from the last reply. It keeps the previous request's value when the reply has
     * no adLastID and an empty list.
     */
    private int adLastID = 0;
    //本次加载后最后的行号
    int rowNum = 0;
    int columnID = 0;

    private RecommendColumnHelper recHelper;

    /**
     * These three flags are set only by getNetData and getNextDataFromNet. initialized leaves them
     * false, so the first load gets no cached first page and is delivered through getNewData.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean isFirstPage;

    private String reqType;

    private String historyType;

    public ReadPresenterImpl(Context context, int columnID,String historyType,String reqType, MyArticlesStatView myArticlesStatView) {
        this.mContext = context;
        this.myArticlesStatView = myArticlesStatView;
        this.columnID = columnID;
        this.reqType = reqType;
        this.historyType = historyType;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
        myArticlesStatView.showLoading();
        loadNewsListData(0, 0,0);
    }

    /**
     * 加载列表新闻
     * lastdocID,rownum的说明：
     * 第一次加载默认为0，
     * 加载下一页时，lastdocID为上次加载后，列表最后一篇doc的ID,rownum为上次加载后最后的行号
     */
    public void loadNewsListData(final int lastdocID, final int thisRowNumber,final int adLastID) {
        Loger.i(TAG, TAG + "loadNewsListData--time");
        // rowNum is read later by the success callback as the row number this request started
        // from.
        this.thisLastdocID = lastdocID;
        this.rowNum = thisRowNumber;
        loadNewsListFromServer(lastdocID, thisRowNumber,adLastID);
    }

    private void loadNewsListFromServer(int lastdocID, int thisRowNumber,int thisAdLastID) {
        // Resets the shared retry counter, so each load started here gets up to three appToken
        // retries.
        ReadListService.getInstance().firstLoadRetry = 0;
        ReadListService.getInstance().loadNewsList(columnID, lastdocID, thisRowNumber,thisAdLastID,historyType ,reqType, isFirstPage, new CallBackListener<String>() {
            @Override
            public void onStart() {
                // May be called twice for one load when a cached first page is delivered before
                // the network request.
                myArticlesStatView.startLoadNetData(isRefresh, isLoadMore);
            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, Object> map = new HashMap<>();
                try {
                    // The contains checks run on the raw text, so a reply that mentions "list"
                    // anywhere is parsed. A "list" value that is blank or "[]" adds nothing to the
                    // map.
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject jsonObj = new JSONObject(result);
                        String articles = jsonObj.optString("list", "");
                        if (!StringUtils.isBlank(articles) && !"[]".equalsIgnoreCase(articles)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", articles);
                            map.put("rownum", ReadPresenterImpl.this.rowNum);
                        }
                    }
                    // The adv value is kept whenever it is not blank, even if it is an empty
                    // array.
                    if (!StringUtils.isBlank(result) && result.contains("adv")) {
                        JSONObject jsonObj = new JSONObject(result);
                        String articles = jsonObj.optString("adv", "");
                        if (!StringUtils.isBlank(articles)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("adv", articles);
                        }
                    }
                    // A notice is added only when it parses into a NoticeColumn whose column has
                    // at least one article.
                    if (!StringUtils.isBlank(result) && result.contains("notice")) {
                        JSONObject JSONObNotice = new JSONObject(result);
                        String notice = JSONObNotice.optString("notice", "");
                        NoticeColumn col = NoticeColumn.objectFromData(notice);
                        if (col != null && col.getColumn().getArticleSize() > 0) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("notice", notice);
                            map.put("lastID", ReadPresenterImpl.this.rowNum);
                        }
                    }

                    // This parse throws for non-JSON text. The catch below then skips rowNumber,
                    // adLastID and closeApp, but the sections already put in the map are still
                    // shown.
                    JSONObject jsonObjAds = new JSONObject(result);
                    if(!jsonObjAds.isNull("rowNumber")){
                        rowNumber = jsonObjAds.optInt("rowNumber", 0);
                    }else{
                        rowNumber = -1;
                    }

                    // Example: the previous request sent adLastID 7 and the reply has no adLastID
                    // and "list":[]. adLastID stays 7 instead of dropping to 0, so the next page
                    // resumes from the same ad.
                    adLastID = jsonObjAds.optInt("adLastID", 0);
                    if(adLastID == 0 && !StringUtils.isBlank(result) && result.contains("list")){
                        JSONObject jsonObj = new JSONObject(result);
                        String articles = jsonObj.optString("list", "");
                        if (StringUtils.isBlank(articles) || "[]".equalsIgnoreCase(articles)) {
                            adLastID = thisAdLastID;
                        }
                    }
                    Loger.i(TAG, TAG + "-loadNewsListData-rowNumber:" + rowNumber);
                    Loger.i(TAG, TAG + "-loadNewsListData-adLastID:" + adLastID);

                    // A closeApp value of "1" shows the close prompt and returns before any rows
                    // reach the view.
                    String closeApp = jsonObjAds.optString("closeApp", "0");
                    if (!StringUtils.isBlank(closeApp) && closeApp.equalsIgnoreCase("1")) {
                        myArticlesStatView.showCloseApp();
                        return;
                    }

                } catch (Exception e) {
                    // Parse errors are only logged, and processing continues with whatever the map
                    // holds.
                    Loger.i(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                }
                Loger.i(TAG, TAG + "-loadNewsListData-map-" + map.toString());
                // Every row returned from the map conversion is marked with videoState "1" before
                // the recommended articles are spliced in.
                ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(map, 0);
                for (int i = 0; i < dataLists.size(); i++) {
                    dataLists.get(i).put("videoState", "1");
                }
                setRecArticles(dataLists);

                int dataSize = dataLists.size();
                Loger.i(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());

                if (dataSize > 0) {
                    // Scans from the end for the last row that has a fileID, so trailing rows
                    // without one do not reset the paging ID. With no such row, thisLastdocID
                    // keeps the lastdocID of this request.
                    for (int i = dataSize - 1; i >= 0; i--) {
                        HashMap<String, String> lastItem = dataLists.get(i);
                        if (lastItem != null && lastItem.containsKey("fileID")) {
                            thisLastdocID = Integer.parseInt(lastItem.get("fileID"));
                            break;
                        }
                    }
                    Loger.e("====2222====thisLastdocID==", "" + thisLastdocID);
                    boolean tempHasMore = false;
                    // More pages are assumed only when rowNumber is a non-zero multiple of 20.
                    // Example: 40 gives true, while 35, 0 and -1 give false.
                    if (rowNumber != 0 && rowNumber % 20 == 0)
                        tempHasMore = true;
                    myArticlesStatView.setHasMoretData(tempHasMore, thisLastdocID, rowNumber,adLastID);
                } else {
                    myArticlesStatView.setHasMoretData(false, thisLastdocID, rowNumber,adLastID);
                }

                Loger.i(TAG, TAG + "-loadNewsListData-thisLastdocID:" + thisLastdocID);

                Loger.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);

                // A next page is appended through getNextData, and loading is hidden only for a
                // fresh list.
                if (isLoadMore) {
                    myArticlesStatView.getNextData(dataLists);
                } else {
                    myArticlesStatView.getNewData(dataLists);
                    myArticlesStatView.hideLoading();
                }
            }

            @Override
            public void onFail(String fail) {
                // Token errors and failed loads with no cached reply both end here with an empty
                // error message.
                myArticlesStatView.hideLoading();
                myArticlesStatView.showError("");
            }
        });
    }


    /**
     * Pull-to-refresh: sets the flags to refresh a first page and reloads from paging values 0.
     */
    public void getNetData() {
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        loadNewsListData(0, 0,0);
    }

    /**
     * The three values are those the view received from setHasMoretData after the previous page.
     */
    public void getNextDataFromNet(int lastDocID, int rowNum,int adLastID) {
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        loadNewsListData(lastDocID, rowNum,adLastID);
    }

    public void detachView() {

    }

    /**
     * Returns null when the "login" cache entry is missing or blank, otherwise the Account parsed
     * from it.
     */
    public Account getAccountInfo() {
        String account_str = mCache.getAsString("login");
        Account account = null;
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    //设置所有的推荐文章
    private void setRecArticles(ArrayList<HashMap<String, String>> dataLists) {
        // The linked copy is where the rows are inserted. dataLists is rebuilt from it after each
        // insertion, so indices in both lists stay the same.
        LinkedList<HashMap<String, String>> dataLinkedLists = new LinkedList<>(dataLists);
        // The bound is read on every pass, so the inserted recommended rows are visited as well
        // and can set flags themselves.
        for (int i = 0; i < dataLists.size(); i++) {
            // A type "10" row carries its recommended articles as a JSON string under
            // "recArticles". They are parsed into beans and copied into row maps with the fields
            // the list rows use.
            if (dataLists.get(i).get("articleType").equals("10")) {
                String recArticles = dataLists.get(i).get("recArticles");
                List<RecSubColumn.RecArticlesBean> list = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(recArticles);
                LinkedList<HashMap<String, String>> recArticlesHashMapList = new LinkedList<>();
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        HashMap<String, String> recArticlesStringHashMap = new HashMap<>();
                        recArticlesStringHashMap.put("fileID", "" + list.get(j).getFileID());
                        recArticlesStringHashMap.put("title", list.get(j).getTitle());
                        recArticlesStringHashMap.put("version", "" + list.get(j).getVersion());
                        recArticlesStringHashMap.put("abstract", list.get(j).getAbstractX());
                        recArticlesStringHashMap.put("publishTime", list.get(j).getPublishTime());
                        recArticlesStringHashMap.put("realPublishTime", list.get(j).getRealPublishTime());
                        recArticlesStringHashMap.put("articleType", "" + list.get(j).getArticleType());
                        recArticlesStringHashMap.put("linkID", "" + list.get(j).getLinkID());
                        recArticlesStringHashMap.put("discussClosed", "" + list.get(j).getDiscussClosed());
                        recArticlesStringHashMap.put("countClickInit", "" + list.get(j).getCountClick());
                        // countClickInit and countClick both start from the same click count.
                        recArticlesStringHashMap.put("countClick", "" + list.get(j).getCountClick());
                        recArticlesStringHashMap.put("countWxLiteClick", "" + list.get(j).getCountWxLiteClick());
                        recArticlesStringHashMap.put("countRatio", "" + list.get(j).getCountRatio());
                        recArticlesStringHashMap.put("countDiscuss", "" + list.get(j).getCountDiscuss());
                        recArticlesStringHashMap.put("countPraise", "" + list.get(j).getCountPraise());
                        recArticlesStringHashMap.put("countShare", "" + list.get(j).getCountShare());
                        recArticlesStringHashMap.put("countShareClick", "" + list.get(j).getCountShareClick());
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


                        // The live, activity, vote and question start and end times are copied
                        // under Chinese-named keys.
                        recArticlesStringHashMap.put("直播开始时间", list.get(j).getStartTime());
                        recArticlesStringHashMap.put("直播结束时间", list.get(j).getEndTime());
                        recArticlesStringHashMap.put("活动开始时间", list.get(j).活动开始时间);
                        recArticlesStringHashMap.put("活动结束时间", list.get(j).活动结束时间);
                        recArticlesStringHashMap.put("投票开始时间", list.get(j).投票开始时间);
                        recArticlesStringHashMap.put("投票结束时间", list.get(j).投票结束时间);
                        recArticlesStringHashMap.put("提问开始时间", list.get(j).提问开始时间);
                        recArticlesStringHashMap.put("提问结束时间", list.get(j).提问结束时间);

                        //给推荐文章添加一个标志，在UI显示时分清标签
                        if (j != list.size() - 1) {
                            recArticlesStringHashMap.put("isflag", "0");//0代表中间推荐正常文章
                        } else if (j == list.size() - 1) {
                            recArticlesStringHashMap.put("isflag", "2");//2代表推荐文章最后一项
                        }

                        recArticlesHashMapList.add(recArticlesStringHashMap);
                    }
                }
                // Example: rows [A, B] with B of type "10" holding two recommendations become [A,
                // B, r1, r2]. r1 gets isflag "0", r2 gets "2", and A is then set to "2".
                dataLinkedLists.addAll(i + 1, recArticlesHashMapList);
                dataLists.clear();
                dataLists.addAll(dataLinkedLists);
                //把推荐文章之前一项的标识改为2
                if (i - 1 > -1) {
                    dataLists.get(i - 1).put("isflag", "2");
                }

            } else {
                // Numeric types 9 to 14 also mark the row before them with isflag "2". Type 10
                // never gets here because the branch above takes it.
                String type = dataLists.get(i).get("articleType");
                if (StringUtils.isNumber(type)) {
                    int intType = Integer.parseInt(type);
                    if (intType >= 9 && intType <= 14) {
                        if (i - 1 > -1) {
                            //把专题文章之前一项的标识改为2
                            dataLists.get(i - 1).put("isflag", "2");
                        }
                    }
                }
            }
        }
    }
}
