/*
 * Loads one service column's article page and picks the first displayable child column of a
 * parent, reporting both to the list view. getHomeServiceColumnData pulls the "list", "adv" and
 * "notice" strings out of the JSON reply into a map. ReaderHelper then turns that map into rows
 * using the current column's top count, and the last row carrying a fileID gives the paging
 * cursor. getHomeServiceColumnsData reports exactly one column per reply to an attached view, an
 * empty NewColumn when none qualifies or the request fails. Both requests are stored so detachView
 * can cancel them before dropping the view.
 */
package com.evmeto.news.home.presenter;

import android.app.Activity;

import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.view.HomeServiceNewListView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ServiceNewListPresenterIml implements Presenter {
    private Column currentColumn;
    private HomeServiceNewListView homeServiceNewListView;
    private Call[] callColumnData;

    private Call[] getColumns;

    public ServiceNewListPresenterIml(HomeServiceNewListView homeServiceNewListView, Column column) {
        this.homeServiceNewListView = homeServiceNewListView;
        this.currentColumn = column;
    }

    @Override
    public void initialized() {

    }

    public void getHomeServiceColumnData(Activity activity,int recLastID, final int cid, final int lastFileID, final int rowNumber) {
        // Resets a retry counter held on the shared BaseService instance before each article
        // request.
        BaseService.getInstance().firstLoadRetry = 0;
        callColumnData = BaseService.getInstance().getArticlesDyRequest(activity,recLastID, String.valueOf(cid), lastFileID, rowNumber, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                int thisLastdocID = 0;
                HashMap<String, Object> map = new HashMap<>();
                // Each block checks for its key as a substring before parsing. If a key name
                // appears only inside some value, getString throws, and the catch silently ends
                // parsing, leaving the map with whatever earlier blocks added.
                try{
                    if(!StringUtils.isBlank(result)) {
                        if(result.contains("list")) {
                            JSONObject jsonObj=new JSONObject(result);
                            String articles = jsonObj.getString("list");

                            if(!StringUtils.isBlank(articles))
                            {
                                // "version" and "hasMore" get the same values in each block, so
                                // any one present section sets them; "rownum" and, for notices,
                                // "lastID" both carry the requested row count.
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("articles", articles);
                                map.put("rownum", rowNumber);
                            }
                        }
                    }
                    if(!StringUtils.isBlank(result)) {
                        if(result.contains("adv")) {
                            JSONObject jsonObj=new JSONObject(result);
                            String articles = jsonObj.getString("adv");
                            if(!StringUtils.isBlank(articles))
                            {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("adv", articles);
                            }
                        }
                    }
                    if(!StringUtils.isBlank(result)) {
                        if(result.contains("notice")) {
                            JSONObject colNoticeJson=new JSONObject(result);
                            String colNotice = colNoticeJson.getString("notice");
                            if(!StringUtils.isBlank(colNotice))
                            {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("notice", colNotice);
                                map.put("lastID", rowNumber);
                            }
                        }
                    }


                }catch (Exception e){}

                // Rows are built from the map even when it is empty, as happens for a blank reply.
                ArrayList<HashMap<String, String>> dataLists = ReaderHelper.getColumnArticalsList(map, currentColumn.getTopCount());
                int dataSize = dataLists.size();
                if (homeServiceNewListView != null) {
                    if (dataSize > 0) {
                        // Walks backward to the last row with a fileID, which becomes the cursor
                        // for the next page; the cursor stays 0 if no row has one.
                        for(int i=dataSize-1;i>=0;i--){
                            HashMap<String, String> lastItem = dataLists.get(i);
                            if(lastItem!=null&&lastItem.containsKey("fileID")) {
                                thisLastdocID = Integer.parseInt(lastItem.get("fileID"));
                                break;
                            }
                        }


                        // For example, 11 rows report a next page from the last fileID, while
                        // exactly 10 rows report none with cursor 0; recLastID is passed back
                        // unchanged either way.
                        if (dataSize > 10) {//如果当前需要展示的数据超过10条，表示还有下页数据可加载
                            homeServiceNewListView.isHashNextPager(true, thisLastdocID, recLastID);
                        } else {
                            homeServiceNewListView.isHashNextPager(false, 0, recLastID);
                        }
                    } else {
                        homeServiceNewListView.isHashNextPager(false, 0, recLastID);
                    }

                    // The view gets the rows even when the list is empty, after the paging state
                    // has been set.
                    homeServiceNewListView.getServiceNewListData(dataLists);
                    homeServiceNewListView.hideLoading();

                }
            }

            @Override
            public void onFail(String result) {
                if (homeServiceNewListView != null) {
                    homeServiceNewListView.showError(result);
                    homeServiceNewListView.hideLoading();
                }
            }
        });

    }

    public void getHomeServiceColumnsData(int theParentColumnId) {
        getColumns = BaseService.getInstance().getColumnsDyRequest(String.valueOf(theParentColumnId), "", new CallBackListener<String>() {
            @Override
            public void onStart() {
                homeServiceNewListView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Loger.i("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse newResponse = ColumnsResponse.objectFromData(result);
                if (newResponse != null && newResponse.columns != null && newResponse.columns.size() > 0) {
                    // Stays true until a visible column with a non-null style other than the
                    // excluded style literal is found and sent; the loop stops at that first
                    // match.
                    boolean hasQuick = true;
                    for (NewColumn newColumn : newResponse.columns) {
                        if (newColumn.columnStyle != null && newColumn.isHide == 0 && !"快讯公告".equals(newColumn.columnStyle)) {
                            if (homeServiceNewListView != null) {
                                homeServiceNewListView.getServiceColumnsID(newColumn);
                                hasQuick = false;
                                break;
                            }

                        }
                    }
                    // Sends an empty NewColumn so the view still gets a reply when no column
                    // qualified.
                    if (hasQuick) {
                        if (homeServiceNewListView != null)
                            homeServiceNewListView.getServiceColumnsID(new NewColumn());
                    }

                } else {
                    if (homeServiceNewListView != null) {
                        homeServiceNewListView.getServiceColumnsID(new NewColumn());
                    }

                }
                if (homeServiceNewListView != null) {
                    homeServiceNewListView.hideLoading();
                }

            }

            @Override
            public void onFail(String result) {
                if (homeServiceNewListView != null) {
                    // A failure reports the same empty NewColumn as a reply with no usable column,
                    // so the view cannot tell the two apart.
                    homeServiceNewListView.getServiceColumnsID(new NewColumn());
                    homeServiceNewListView.hideLoading();
                }

            }
        });

    }


    /**
     * Cancels only the first call of each stored array, then drops the view so later callbacks
     * skip it.
     */
    public void detachView() {
        if (callColumnData != null && callColumnData.length > 0 && callColumnData[0] != null) {
            callColumnData[0].cancel();
        }
        if (getColumns != null && getColumns.length > 0 && getColumns[0] != null) {
            getColumns[0].cancel();
        }
        if (homeServiceNewListView != null) {
            homeServiceNewListView = null;
        }
    }
}
