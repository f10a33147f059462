/*
 * Process-wide singleton that fetches the tags of a column, saves the user's chosen tag and
 * fetches the user's chosen tags through BaseService, and keeps per-user tag lists and a
 * tag-page-shown flag in ACache. Each network method reads uid and sid from TokenUtils and signs
 * with uid plus the ids. It parses a JSON reply carrying success, msg and list. When a failure msg
 * mentions appToken, it drops the cached app token and reissues itself with the same listener.
 * Cache keys join a prefix, the column id and/or login flag, and the current uid, so entries are
 * kept per user and per login state.
 */
package com.evmeto.news.classTag;

import android.app.Activity;
import android.content.Intent;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.classTag.bean.ClassTagBean;
import com.evmeto.news.classTag.view.ClassTagSelectActivity;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ClassTagCommon {


    private static volatile ClassTagCommon instance;


    /**
     * Public list shared by every caller of the singleton; nothing in this class reads or fills
     * it.
     */
    public ArrayList<NewColumn> parentColumns = new ArrayList<NewColumn>();

    private String columnTagListKey = "columnTagListKey_";

    private String splashDisplayedTagPageKay = "splashDisplayedTagPageKay_isLogin_";


    public boolean isBackground = false; // app是否退到后台



    private ClassTagCommon() { }

    public static ClassTagCommon getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each building one. The volatile
        // field makes the instance visible to other threads fully constructed.
        if (instance == null) {
            synchronized (ClassTagCommon.class) {
                if (instance == null) {
                    instance = new ClassTagCommon();
                }
            }
        }
        return instance;
    }



    /**
     * Built when the singleton is first created, from the application instance; every cache method
     * below checks it for null before use.
     */
    public ACache mCache = ACache.get(ReaderApplication.getInstace());

    /**
     * 获取栏目下的全部分类标签
     * appToken 失效时清除缓存的 token 并重新请求
     */
    public void getAllColumnTag(final int columnID, final CallBackListener<ArrayList<ClassTagBean>> callBackListener) {

        HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();

        BaseService.getInstance().firstLoadRetry = 0;

        final String sid = params.get("sid");
        final String uid = params.get("uid");
        // Signing input is plain string concatenation, e.g. uid "42" and columnID 5 give "425".
        String signParamsMid = uid + columnID;

        BaseService.getInstance().simpleGetRequestWithToken("/api/getAllColumnTag", TokenUtils.getAllColumnTag(uid, sid, columnID), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            // 獲取所有分类
            @Override
            public void onSuccess(final String columnList) {

                // A blank reply calls neither callback, so the caller hears nothing back.
                if (!StringUtils.isBlank(columnList)) {
                    try {

                        JSONObject jsonObj = new JSONObject(columnList);
                        String msg = jsonObj.optString("msg", "");

                        // A reply without a success key is treated as a failure carrying its msg.
                        if (jsonObj.has("success")) {
                            boolean success = jsonObj.optBoolean("success");

                            if (!success) {
                                // Removing the cached app token and calling the same method again
                                // with the same listener reissues the request. The caller gets
                                // only the outcome of the retry.
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    ClassTagCommon.getInstance().getAllColumnTag(columnID, callBackListener);
                                } else {
                                    onFail(msg);
                                }
                            } else {
                                String list = jsonObj.optString("list");
                                // The list field is a JSON string parsed by ClassTagBean; the cast
                                // expects that parser to return an ArrayList.
                                ArrayList<ClassTagBean> classTagBeans = (ArrayList<ClassTagBean>) ClassTagBean.jsonDataArticleList(list);

                                if (callBackListener!=null){
                                    callBackListener.onSuccess(classTagBeans);
                                }
                            }
                        } else {
                            onFail(msg);
                        }

                    } catch (final Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        // Parse errors are routed into onFail below, so the caller is told of
                        // failure rather than left waiting.
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(final String error) {
                if (callBackListener!=null){
                    // This listener always passes null, so callers of getAllColumnTag receive no
                    // error text.
                    callBackListener.onFail(null);
                }
            }
        });
    }


    /**
     * 設置所選的分类标签
     * @param columnID 栏目ID
     * @param channelId 所选标签
     * @param callBackListener 结果回调
     */
    public void setMyColumnTag(final int columnID, String channelId, final CallBackListener<String> callBackListener) {

        HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();

        BaseService.getInstance().firstLoadRetry = 0;

        final String sid = params.get("sid");
        final String uid = params.get("uid");
        // Example: uid "42", columnID 5 and channelId "9" sign as "4259".
        String signParamsMid = uid + columnID + channelId;

        BaseService.getInstance().simpleGetRequestWithToken("/api/setMyColumnTag", TokenUtils.setMyColumnTag(uid, sid, columnID, channelId), signParamsMid, new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String columnList) {
                if (!StringUtils.isBlank(columnList)) {
                    try {

                        JSONObject jsonObj = new JSONObject(columnList);
                        String msg = jsonObj.optString("msg", "");
                        if (jsonObj.has("success")) {
                            boolean success = jsonObj.optBoolean("success");

                            if (!success) {
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    // The retry resends the same channelId, so the same tag is
                                    // saved once the token is renewed.
                                    ClassTagCommon.getInstance().setMyColumnTag(columnID, channelId, callBackListener);
                                } else {
                                    onFail(msg);
                                }
                            } else {
                                if (callBackListener!=null){
                                    // On success the caller gets the server's msg text, not a tag
                                    // list.
                                    callBackListener.onSuccess(msg);
                                }
                            }
                        } else {
                            onFail(msg);
                        }

                    } catch (final Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }

            }

            @Override
            public void onFail(final String error) {
                if (callBackListener!=null){
                    callBackListener.onFail(error);
                }
            }
        });
    }


    /**
     * 拉取我所选的分类标签
     */
    public void getMyColumnTag(final int columnID, final CallBackListener<ArrayList<ClassTagBean>> callBackListener) {

        HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();

        BaseService.getInstance().firstLoadRetry = 0;

        final String sid = params.get("sid");
        final String uid = params.get("uid");
        String signParamsMid = uid + columnID;

        BaseService.getInstance().simpleGetRequestWithToken("/api/getMyColumnTags", TokenUtils.getMyColumnTag(uid, sid, columnID), signParamsMid, new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String columnList) {

                if (!StringUtils.isBlank(columnList)) {
                    try {

                        JSONObject jsonObj = new JSONObject(columnList);
                        String msg = jsonObj.optString("msg", "");

                        if (jsonObj.has("success")) {
                            boolean success = jsonObj.optBoolean("success");

                            if (!success) {
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    ClassTagCommon.getInstance().getMyColumnTag(columnID, callBackListener);
                                } else {
                                    onFail(msg);
                                }
                            } else {
                                // The list is parsed only when a listener is present, since no one
                                // else consumes it.
                                if (callBackListener!=null) {
                                    String list = jsonObj.optString("list");
                                    ArrayList<ClassTagBean> classTagBeans = (ArrayList<ClassTagBean>) ClassTagBean.jsonDataArticleList(list);
                                    callBackListener.onSuccess(classTagBeans);
                                }
                            }
                        } else {
                            onFail(msg);
                        }

                    } catch (final Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(final String error) {
                if (callBackListener!=null){
                    // As with getAllColumnTag, failures reach the caller as null.
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /**
     * Only pageType and columnID are passed as extras. The result arrives in the activity's
     * onActivityResult under request code 19988, which the caller must match.
     */
    public void intoClassTagSelectPage(final Activity activity, int columnID, int pageType, boolean isLogins) {
        Intent gotoIntent = new Intent();
        gotoIntent.setClass(activity, ClassTagSelectActivity.class);
        gotoIntent.putExtra("pageType", pageType);
        gotoIntent.putExtra("columnID", columnID);

        activity.startActivityForResult(gotoIntent, 19988);
    }


    public boolean isInSplashDisplayedTagPage(boolean isLogin) {
        if (mCache != null) {
            HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
            final String uid = params.get("uid");
            // Key example: isLogin true and uid "42" give
            // "splashDisplayedTagPageKay_isLogin_true42". Any stored value counts as shown.
            String isShow = mCache.getAsString(splashDisplayedTagPageKay + isLogin + uid);
            return isShow != null;
        }
        return false;
    }

    public void displayedTagPage(boolean isLogin) {
        if (mCache != null) {
            try {
                HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                final String uid = params.get("uid");

                // Writes under the same key that isInSplashDisplayedTagPage reads, so the flag is
                // per login state and per uid. A FileNotFoundException from the cache is only
                // printed.
                mCache.put(splashDisplayedTagPageKay + isLogin + uid);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * 从本地缓存取栏目的分类标签
     */
    public ArrayList<ClassTagBean> getColumnCacheTagList(int columnID, boolean isLogin) {

        String localListString = "";
        if (mCache!=null) {
            // Negative ids are clamped to 0, so columnID -3 and 0 share one cache entry.
            int i = columnID < 0 ? 0 : columnID;
            HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
            final String uid = params.get("uid");
            // Key example: columnID 5, isLogin false and uid "7" give "columnTagListKey_5false7".
            localListString = mCache.getAsString(columnTagListKey + i + isLogin + uid);
        }
        if (!StringUtils.isEmpty(localListString)) {
            ArrayList<ClassTagBean> list = (ArrayList<ClassTagBean>) ClassTagBean.jsonDataArticleList(localListString);

            return list;
        }
        // When nothing is cached a new empty list is returned, so callers never need a null check.
        return new ArrayList<>();
    }


    public void saveColumnTagList(int columnID, boolean isLogin, String TagListJsonStr) {

        if (mCache == null) {
            return;
        }
        try {
            int i = columnID < 0 ? 0 : columnID;
            HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
            final String uid = params.get("uid");
            // Same key scheme as getColumnCacheTagList. The stored string must be JSON that
            // ClassTagBean.jsonDataArticleList can parse when read back, and any exception is only
            // printed.
            mCache.put(columnTagListKey + i + isLogin + uid, TagListJsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
