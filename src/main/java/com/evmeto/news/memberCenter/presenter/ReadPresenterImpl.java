/*
 * Drives one member-center article list screen. It asks ReadListService for a page, converts the
 * returned JSON into the row maps the view shows, and keeps the paging cursors for the next page.
 * getNetData and getNextDataFromNet set the refresh, load-more and first-page flags before
 * loading, and the success callback reads isLoadMore to choose between replacing and appending
 * rows. initialized loads page one without touching those flags, so with their default false
 * values no cached copy is delivered early. Recommendation groups inside a page are expanded
 * inline by setRecArticles, which also sets the boundary flags between rows.
 */
package com.evmeto.news.memberCenter.presenter;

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

import retrofit2.Call;

public class ReadPresenterImpl implements Presenter {

    private Context mContext;

    private MyArticlesStatView myArticlesStatView;
    private static final String TAG = ReadPresenterImpl.class.getSimpleName();
    private Call getConfigCall;
    private String historyType;
    private String reqType;
    /**
     * Cursor for the next page: set from the request, then replaced after a success by the fileID
     * of the last row that has one.
     */
    public int thisLastdocID;
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean isFirstPage;
    public ACache mCache;
    private RecommendColumnHelper recHelper;
    /**
     * Row count from the latest response, or -1 when the field is missing or JSON null; it decides
     * whether more pages exist.
     */
    private int rowNumber = 0;
    /**
     * Ad cursor from the latest response, kept at the request's value when the response has
     * neither an ad cursor nor any rows.
     */
    private int adLastID = 0;
    /**
     * Row number of the current request, copied into the map as "rownum" and, for notices, as
     * "lastID".
     */
    int rowNum = 0;
    int columnID  = 0;

    /**
     * columnID, historyType and reqType stay fixed for the presenter's life and go out with every
     * request.
     */
    public ReadPresenterImpl(Context context, int columnID, String historyType, String reqType , MyArticlesStatView myArticlesStatView) {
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
            loadNewsListData(0,0,0);
    }

    public void loadNewsListData(final int lastdocID, final int thisRowNumber, final int adLastID) {
        Loger.i(TAG, TAG + "loadNewsListData--time");
        // Stored before the request so the success callback uses rowNum in the map and keeps
        // lastdocID as the cursor when no returned row has a fileID.
        this.thisLastdocID = lastdocID;
        this.rowNum = thisRowNumber;

            loadNewsListFromServer(lastdocID,thisRowNumber, adLastID);

    }

    private void loadNewsListFromServer(int lastFileID,int thisRowNumber, final int thisAdLastID) {


        // isFirstPage is read when the call is made, so the flags must be set before
        // loadNewsListData runs.
        ReadListService.getInstance().loadNewsList(columnID, lastFileID, thisRowNumber, thisAdLastID, historyType, reqType, isFirstPage, new CallBackListener<String>() {
            @Override
            public void onStart() {
                myArticlesStatView.startLoadNetData(isRefresh, isLoadMore);
            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, Object> map = new HashMap<String, Object>();

                try {
                    // contains("list") is a plain text search that can match anywhere in the body;
                    // optString then reads the real field, and an empty array "[]" adds nothing.
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject jsonObj = new JSONObject(result);
                        String articles = jsonObj.optString("list", "");
                        if (!StringUtils.isBlank(articles) && !"[]".equalsIgnoreCase(articles)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", articles);
                            map.put("rownum", rowNum);
                        }
                    }
                    if (!StringUtils.isBlank(result) && result.contains("adv")) {
                        JSONObject jsonObj = new JSONObject(result);
                        String articles = jsonObj.optString("adv", "");
                        if (!StringUtils.isBlank(articles)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("adv", articles);
                        }
                    }
                    if (!StringUtils.isBlank(result) && result.contains("notice")) {

                        JSONObject colNoticeJson = new JSONObject(result);
                        String  colNotice = colNoticeJson.optString("notice","");
                        NoticeColumn noticeColumn = NoticeColumn.objectFromData(colNotice);
                        // A notice is used only when its column holds at least one article.
                        if (noticeColumn != null && noticeColumn.getColumn().getArticleSize() > 0) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("notice", colNotice);
                            map.put("lastID", rowNum);
                        }
                    }

                    // Cursor fields are read from the top level of the same body; e.g. a rowNumber
                    // of 40 is kept as 40, while a missing or JSON null rowNumber becomes -1.
                    JSONObject jsonObjAds = new JSONObject(result);
                    if (!jsonObjAds.isNull("rowNumber")) {
                        rowNumber = jsonObjAds.optInt("rowNumber", 0);
                    } else {
                        rowNumber = -1;
                    }
                    adLastID = jsonObjAds.optInt("adLastID", 0);


                    // With no ad cursor in the response and an empty list, the caller's ad cursor
                    // is kept: e.g. sent 12, got list "[]" and no adLastID, so adLastID stays 12.
                    if (adLastID == 0 && !StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject jsonObj = new JSONObject(result);

                        String articles = jsonObj.optString("list", "");
                        if (StringUtils.isBlank(articles) || "[]".equalsIgnoreCase(articles)) {
                            adLastID = thisAdLastID;
                        }
                    }


                    Loger.i(TAG, TAG + "-loadNewsListData-rowNumber:" + rowNumber);
                    Loger.i(TAG, TAG + "-loadNewsListData-adLastID:" + adLastID);

                    // A closeApp value of "1" shows the close prompt and returns, so no rows are
                    // delivered and the loading state is not hidden.
                    String closeApp = jsonObjAds.optString("closeApp", "0");
                    if (!StringUtils.isBlank(closeApp) && closeApp.equalsIgnoreCase("1")) {
                        myArticlesStatView.showCloseApp();
                        return;
                    }
                } catch (Exception e) {
                    // A parse error is only logged; map entries added before it still become rows
                    // below, and rowNumber and adLastID may keep the previous page's values.
                    Loger.i(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                }

                Loger.i(TAG, TAG + "-loadNewsListData-map-" + map.toString());
                ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(map, 0);
                // Rows are marked before recommendation groups are expanded, so rows inserted by
                // setRecArticles do not get videoState.
                for (int i = 0; i < dataLists.size(); i++) {
                    dataLists.get(i).put("videoState", "1");
                }
                setRecArticles(dataLists);
                int dataSize = dataLists.size();
                Loger.i(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());

                if (dataSize > 0) {
                    // Scans from the end for the last row with a fileID. Rows inserted by
                    // setRecArticles count too, so a trailing group's last recommended article can
                    // supply the cursor. If no row has a fileID, the request's cursor stays.
                    for (int i = dataSize - 1; i >= 0; i--) {
                        HashMap<String, String> lastItem = dataLists.get(i);
                        if (lastItem != null && lastItem.containsKey("fileID")) {
                            thisLastdocID = Integer.parseInt(lastItem.get("fileID"));
                            break;
                        }
                    }
                    Loger.e("====2222====thisLastdocID==", "" + thisLastdocID);
                    boolean tempHasMore = false;
                    // More pages are assumed only when rowNumber is a nonzero multiple of 20: 40
                    // gives true, 35 gives false, and -1 or 0 give false.
                    if (rowNumber != 0 && rowNumber % 20 == 0) {
                        tempHasMore = true;
                    }
                    myArticlesStatView.setHasMoretData(tempHasMore, thisLastdocID, rowNumber, adLastID);
                } else {
                    myArticlesStatView.setHasMoretData(false, thisLastdocID, rowNumber, adLastID);
                }
                Loger.i(TAG, TAG + "-loadNewsListData-thisLastdocID:" + thisLastdocID);
                Loger.i(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                // Load-more appends and leaves the loading state alone; any other load replaces
                // the list and hides the loading state.
                if (isLoadMore) {
                    myArticlesStatView.getNextData(dataLists);
                } else {
                    myArticlesStatView.getNewData(dataLists);
                    myArticlesStatView.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {
                // Reached on a token failure or when no cached copy could stand in for a failed
                // request; the error is shown with empty text.
                myArticlesStatView.hideLoading();
                myArticlesStatView.showError("");
            }
        });
    }

    /**
     * Reloads from the first page with all cursors at zero; isFirstPage lets a cached first page
     * show before the network answer.
     */
    public void getNetData() {
        this.isRefresh = true;
        this.isLoadMore = false;
        this.isFirstPage = true;
        loadNewsListData(0,0,0);
    }

    public void getNextDataFromNet(int thisLastdocID, int thisRowNumber, int adLastID) {
        this.isRefresh = false;
        this.isLoadMore = true;
        // Load-more flags stop ReadListService from delivering a cached page early and make the
        // result append to the current list.
        this.isFirstPage = false;
        loadNewsListData(thisLastdocID,thisRowNumber, adLastID);
    }

    public void detachView() {
        if (getConfigCall != null) {
            getConfigCall.cancel();
            getConfigCall = null;
        }
    }

    /**
     * 获取本地用户登录信息
     *
     */

    public Account getAccountInfo() {
        Account account = null;
        // Reads the cached "login" entry; null is returned when it is absent or only whitespace.
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            //解析账号login  信息
            account = Account.objectFromData(account_str);
        }

        return account;
    }


    /**
     * Expands each row of articleType "10" by inserting its parsed recArticles as rows right after
     * it, and marks group edges with isflag "2". E.g. rows A, G (type 10 with two articles), B
     * become A, G, r1, r2, B, with r1 getting isflag "0" and both r2 and A getting "2".
     */
    private void setRecArticles(ArrayList<HashMap<String, String>> dataLists) {
        LinkedList<HashMap<String, String>> dataLinkedLists;
        LinkedList<HashMap<String, String>> recArticlesHashMapList;
        HashMap<String, String> recArticlesStringHashMap;

        // The linked copy receives the insertions and is copied back into dataLists after each
        // group, so indexes in both stay aligned; the loop bound grows with the list, so inserted
        // rows are visited too.
        dataLinkedLists = new LinkedList<>(dataLists);
        for (int i = 0; i < dataLists.size(); i++) {
            if (dataLists.get(i).get("articleType").equals("10")) {
                String recArticles = dataLists.get(i).get("recArticles");
                List<RecSubColumn.RecArticlesBean> list = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(recArticles);
                recArticlesHashMapList = new LinkedList<>();
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        recArticlesStringHashMap = new HashMap<String, String>();
                        recArticlesStringHashMap.put("fileID", list.get(j).getFileID() + "");
                        recArticlesStringHashMap.put("title", list.get(j).getTitle());
                        recArticlesStringHashMap.put("version", list.get(j).getVersion() + "");
                        recArticlesStringHashMap.put("abstract", list.get(j).getAbstractX());
                        recArticlesStringHashMap.put("publishTime", list.get(j).getPublishTime());
                        recArticlesStringHashMap.put("realPublishTime", list.get(j).getRealPublishTime());
                        recArticlesStringHashMap.put("articleType", list.get(j).getArticleType() + "");
                        recArticlesStringHashMap.put("linkID", list.get(j).getLinkID() + "");
                        recArticlesStringHashMap.put("discussClosed", list.get(j).getDiscussClosed() + "");

                        recArticlesStringHashMap.put("countClickInit", list.get(j).getCountClick() + "");
                        recArticlesStringHashMap.put("countClick", list.get(j).getCountClick() + "");
                        recArticlesStringHashMap.put("countWxLiteClick", list.get(j).getCountWxLiteClick() + "");

                        recArticlesStringHashMap.put("countRatio", list.get(j).getCountRatio() + "");
                        recArticlesStringHashMap.put("countDiscuss", list.get(j).getCountDiscuss() + "");
                        recArticlesStringHashMap.put("countPraise", list.get(j).getCountPraise() + "");
                        recArticlesStringHashMap.put("countShare", list.get(j).getCountShare() + "");
                        recArticlesStringHashMap.put("countShareClick", list.get(j).getCountShareClick() + "");

                        recArticlesStringHashMap.put("pic1", list.get(j).getPic1());
                        recArticlesStringHashMap.put("pic2", list.get(j).getPic2());
                        recArticlesStringHashMap.put("pic3", list.get(j).getPic3());
                        recArticlesStringHashMap.put("bigPic", list.get(j).getBigPic() + "");
                        recArticlesStringHashMap.put("tag", list.get(j).getTag());

                        recArticlesStringHashMap.put("contentUrl", list.get(j).getContentUrl());
                        recArticlesStringHashMap.put("position", list.get(j).getPosition() + "");
                        recArticlesStringHashMap.put("extGroupID", list.get(j).getExtGroupID() + "");
                        recArticlesStringHashMap.put("columnID", list.get(j).getColumnID() + "");
                        recArticlesStringHashMap.put("isTop", list.get(j).getIsTop() + "");

                        recArticlesStringHashMap.put("直播开始时间", list.get(j).getStartTime());
                        recArticlesStringHashMap.put("直播结束时间", list.get(j).getEndTime());

                        recArticlesStringHashMap.put("活动开始时间", list.get(j).活动开始时间);
                        recArticlesStringHashMap.put("活动结束时间", list.get(j).活动结束时间);
                        recArticlesStringHashMap.put("投票开始时间", list.get(j).投票开始时间);
                        recArticlesStringHashMap.put("投票结束时间", list.get(j).投票结束时间);
                        recArticlesStringHashMap.put("提问开始时间", list.get(j).提问开始时间);
                        recArticlesStringHashMap.put("提问结束时间", list.get(j).提问结束时间);

                        // Within a group, every article but the last gets "0" and the last gets
                        // "2".
                        if (j != list.size() - 1) {
                            recArticlesStringHashMap.put("isflag", "0");
                        } else if (j == list.size() - 1) {
                            recArticlesStringHashMap.put("isflag", "2");
                        }

                        recArticlesHashMapList.add(recArticlesStringHashMap);
                    }
                }

                // Runs even when recArticles parsed to null; the list is then empty and only the
                // neighbouring flag changes.
                dataLinkedLists.addAll(i + 1, recArticlesHashMapList);
                dataLists.clear();
                dataLists.addAll(dataLinkedLists);
                // The row before a group, or before any row typed 9 to 14, is marked "2" as a
                // boundary; the first row has no predecessor to mark.
                if (i - 1 > -1) {
                    dataLists.get(i - 1).put("isflag", "2");
                }

            } else {

                // Non-numeric types are skipped by the isNumber check before parseInt is reached.
                String type = dataLists.get(i).get("articleType");
                if (StringUtils.isNumber(type)) {
                    int intType = Integer.parseInt(type);
                    if (intType >= 9 && intType <= 14) {
                        if (i - 1 > -1) {
                            dataLists.get(i - 1).put("isflag", "2");
                        }
                    }
                }
            }
        }
    }
}
