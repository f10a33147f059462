/*
 * Loads pages of audio columns for one columnID and hands them to an AudioColumnsView. Each load
 * first fetches an app token, then builds a signed request URL from the request headers, the
 * paging cursor (lastFileID, rowNumber) and columnID, and enqueues a Retrofit call whose body is
 * decrypted and parsed into AudioColumnsBean. getColumnsList, getNetData and getNextData set the
 * flags and cursor before calling loadListData, and a successful response advances the cursor so
 * the next getNextData continues from where the last page ended. detachView cancels the pending
 * call and drops the view, after which no results are delivered.
 */
package com.evmeto.news.audio.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.view.AudioColumnsView;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioColumnsPresenterIml implements Presenter {
    private Context mContext;
    private AudioColumnsView audioColumnsView;
    /**
     * Paging cursor: lastFileID is the column ID of the last raw item received and rowNumber the
     * running count of raw rows; both zero marks a first-page request.
     */
    private int lastFileID, rowNumber, pageSize;
    private String columnID;
    private int pageType;
    /**
     * isFirstPage and isLoadMore decide whether results go to getNewData or getNextData and
     * whether the column details are sent.
     */
    private boolean isFirstPage, isRefresh, isLoadMore;
    /**
     * Kept so detachView can cancel the request still in flight.
     */
    private Call getColumnsCall;
    public ACache mCache;
    private ReaderApplication readApp;

    public AudioColumnsPresenterIml(Context context, AudioColumnsView audioColumnsView,
                                    String columnID, int pageType, ReaderApplication readApp) {
        this.mContext = context;
        this.audioColumnsView = audioColumnsView;
        this.columnID = columnID;
        this.pageType = pageType;
        this.readApp = readApp;
        mCache = ACache.get(ReaderApplication.applicationContext);

    }

    @Override
    public void initialized() {
    }


    /**
     * 初始化
     */
    public void getColumnsList() {
        // isLoadMore is left as it was, but isFirstPage being true sends the result to getNewData
        // either way.
        isFirstPage = true;
        lastFileID = 0;
        rowNumber = 0;
        loadListData();
    }

    /**
     * 获取列表 加载数据
     */
    public void loadListData() {
        // A first request sends pageSize 0; later requests ask for 20 when pageType is 1 or 2,
        // otherwise 15, e.g. pageType 3 after a first page of 12 rows gives rowNumber 12 and
        // pageSize 15.
        if (lastFileID == 0 && rowNumber == 0) {
            pageSize = 0;
        } else {
            if (pageType == 1 || pageType == 2)
                pageSize = 20;
            else
                pageSize = 15;
        }

        // A token is fetched on every load; its value (data) feeds both the signature and the
        // request.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                HashMap<String, String> paramMap = TokenUtils.getRequestHeadersAndParams();
                try {
                    String tmpNonce = paramMap.get("nonce");
                    String deviceID = paramMap.get("deviceID");
                    // Built from the cursor as it stands now, so the signature matches the
                    // lastFileID and rowNumber placed in the URL.
                    String strToEncrpt = getStrToEncrpt(paramMap, tmpNonce);
                    String resVersion = paramMap.get("resVersion");
                    String appStr = StringUtils.getAppStr(data, "/audio/getAudios");
                    String sign = AESCrypt.encrypt(appStr, strToEncrpt);
                    String columnsUrl = TokenUtils.
                            getAudioColumnsUrl(paramMap.get("sid"), columnID + "", pageSize,
                                    lastFileID, rowNumber, paramMap.get("deviceID"), paramMap.get("source"), sign);
                    // String.replace removes every occurrence of "api/", not just the first.
                    columnsUrl = columnsUrl.replace("api/", "");

                    getColumnsCall = ApiNewsList.getInstance().getNewsList(ReaderApplication.getInstace().
                                    olderVersion ? "1" : "0", columnsUrl, paramMap, data,
                            tmpNonce);
                    getColumnsCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // On failure a first page always gets null details, then an empty list
                            // goes to getNextData for a later load-more page or to getNewData
                            // otherwise.
                            if (audioColumnsView != null) {
                                if (isFirstPage) {
                                    audioColumnsView.getColumnsDetailsData(null);
                                }
                                if (!isFirstPage && isLoadMore) {
                                    audioColumnsView.getNextData(new ArrayList<>());
                                } else {
                                    audioColumnsView.getNewData(new ArrayList<>());
                                }
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response == null || !response.isSuccessful()) {
                                // Every error path reuses onFailure(null, null) and returns, so
                                // the view gets the same empty result and the cursor is not moved.
                                onFailure(null, null);
                                return;
                            }
                            Object body = response.body();
                            if (body == null || body.toString() == null) {
                                onFailure(null, null);
                                return;
                            }

                            String jsonStr = body.toString();

                            if (StringUtils.isBlank(jsonStr)) {
                                onFailure(null, null);
                            } else {
                                try {
                                    // The body is decrypted with this request's nonce and deviceID
                                    // before it is parsed.
                                    jsonStr = StringUtils.getAESKey(tmpNonce, deviceID, jsonStr);
                                    AudioColumnsBean audioColumnsBean = AudioColumnsBean.objectFromData(jsonStr);
                                    // With a null bean or a detached view nothing is delivered and
                                    // the cursor stays put.
                                    if (audioColumnsBean != null && audioColumnsView != null) {
                                        ArrayList<AudioColumnsBean.ColumnsBean> columnsTs = (ArrayList) audioColumnsBean.getColumns();
                                        if (columnsTs == null) {
                                            onFailure(null, null);
                                            return;
                                        }
                                        // Size and last ID are taken before hidden columns are
                                        // removed, so the cursor tracks the raw page: 15 rows
                                        // ending at ID 880 with 2 hidden gives the view 13 items,
                                        // rowNumber plus 15 and lastFileID 880.
                                        int listSizeT = columnsTs.size();
                                        int listLastFileIDT = columnsTs.size() == 0 ? 0 :
                                                columnsTs.get(listSizeT - 1).getColumnID();

                                        // 去掉隐藏的栏目
                                        for (int i = 0; i < columnsTs.size(); i++) {
                                            // Stepping i back re-checks the element that shifted
                                            // into index i after removal.
                                            if (columnsTs.get(i).getIsHide() == 1) {
                                                columnsTs.remove(i);
                                                i--;
                                            }
                                        }

                                        // A refresh or first page replaces the list and resends
                                        // details; only a load-more on a later page appends.
                                        if (isFirstPage || !isLoadMore) {
                                            audioColumnsView.getColumnsDetailsData(audioColumnsBean);
                                            audioColumnsView.getNewData(columnsTs);
                                        } else {
                                            audioColumnsView.getNextData(columnsTs);
                                        }
                                        if (columnsTs != null) {
                                            // An empty page sets lastFileID to 0 while rowNumber
                                            // stays above 0, so the next load still uses the full
                                            // page size.
                                            lastFileID = listLastFileIDT;
                                            rowNumber = rowNumber + listSizeT;
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any decrypt or parse exception ends in the same empty result
                                    // as a network failure.
                                    try {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    } catch (Exception e1) {
                                        Loger.i("JSON","JSON:"+e1.getMessage());
                                        onFailure(null, null);
                                    }
                                }
                            }


                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure is only printed; no view callback is made for this load.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(String error) {
                // A token failure always goes to getNewData with an empty list, even for a
                // load-more request.
                if (audioColumnsView != null) {
                    audioColumnsView.getNewData(new ArrayList<>());
                }
            }

        });


    }

    /**
     * 获取用来加密的字符串
     */
    private String getStrToEncrpt(HashMap<String, String> paramMap, String tmpNonce) {
        // Plain concatenation in a fixed order; a missing map entry becomes the text "null".
        return paramMap.get("tenant") + tmpNonce +
                paramMap.get("timeStamp") + paramMap.get("version")
                + paramMap.get("appVersion") +
                paramMap.get("resVersion") + columnID
                + lastFileID + rowNumber +
                paramMap.get("deviceID") + paramMap.get("source");
    }

    //获取网络数据----请求接口
    public void getNetData() {

        // Resets the cursor and clears isLoadMore so results replace the list; isFirstPage is not
        // set, so null details are sent on failure only if no getNextData has run.
        isRefresh = true;
        isLoadMore = false;
        lastFileID = 0;
        rowNumber = 0;
        loadListData();
    }

    //下一页
    public void getNextData() {

        // The cursor is kept, so this request continues after the last page received.
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        loadListData();
    }

    /**
     * 获取帐户信息
     */
    public Account getAccountInfo() {
        // Returns null when no "login" entry exists or it is blank.
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            Account account1 = Account.objectFromData(account_str);
            return account1;
        }
        return null;

    }

    /**
     * 退出--释放资源
     */
    public void detachView() {
        // Cancelling stops the pending request; the null view checks in the callbacks then keep
        // anything from reaching the view.
        if (getColumnsCall != null) {
            getColumnsCall.cancel();
            getColumnsCall = null;
        }
        if (audioColumnsView != null) {
            audioColumnsView = null;
        }

    }
}
