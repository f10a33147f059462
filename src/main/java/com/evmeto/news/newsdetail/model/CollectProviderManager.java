/*
 * Stores, removes and checks collected news items, choosing the backing store by whether the app
 * holds write-storage permission. With permission, rows go through the content resolver at
 * CollectProvider.CONTENT_URI and are matched by COLLECT_NEWSID. Without it, only a marker string
 * in ACache, keyed collect_save_news_ plus the news ID, is written, cleared or read. selectOneNews
 * reads whichever store the current permission selects, so a permission change between a save and
 * a check can make a saved item look unsaved.
 */
package com.evmeto.news.newsdetail.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.provider.CollectColumn;
import com.evmeto.news.provider.CollectProvider;
import com.evmeto.news.util.CheckPermission;
import com.evmeto.news.util.StringUtils;

/**
 * 功能：新闻数据库数据的存储
 */
public class CollectProviderManager {

    private static volatile CollectProviderManager instance;

    /**
     * Disk cache used as the fallback store; it is opened once, in the constructor, from the
     * application context.
     */
    public ACache mCache;

    private CollectProviderManager() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls share one instance
     * and one cache.
     */
    public static CollectProviderManager getInstance() {
        if (instance == null) {
            synchronized (CollectProviderManager.class) {
                if (instance == null) {
                    instance = new CollectProviderManager();
                }
            }
        }
        return instance;
    }

    /**
     * 描述：新闻数据库存储数据，以及状态判断的处理
     *
     * @param theTitle     新闻标题
     * @param theImageUrl  新闻封面
     * @param theNewsID    新闻ID
     * @param articleType  新闻类型
     */
    public boolean saveNews(Context context, String theTitle, String theImageUrl, String theNewsID, String articleType, String time) {

        boolean isStoragePremiss = false;

        if (context != null) {
            isStoragePremiss =  CheckPermission.checkHasWriteSDPermissions(context);
        }

        if (!isStoragePremiss) {//无sd权限时用ACache缓存数据
            mCache.put("collect_save_news_" + theNewsID, "true");
            return false;
        }

        boolean isSaveSuccess = false;

        Uri mUri = CollectProvider.CONTENT_URI;

        ContentValues values = new ContentValues();

        values.put("COLLECT_TITLE", theTitle);
        values.put("COLLECT_ICON", theImageUrl);
        values.put("COLLECT_NEWSID", theNewsID);
        values.put("COLLECT_DATATYPE", articleType);
        values.put("COLLECT_TIME", time);

        // Success means the provider returned a non-null row URI.
        Uri uri = ReaderApplication.getInstace().getContentResolver().insert(mUri, values);
        if (uri != null) {
            isSaveSuccess = true;
        }
        return isSaveSuccess;
    }

    /**
     * 描述：新闻数据库存储数据，以及状态判断的处理 (额外增加来源)
     */
    public boolean saveVideoNews(Context context, String theTitle, String theImageUrl, String theNewsID, String articleType, String time, String source) {

        boolean isStoragePremiss = false;
        if (context != null){
            isStoragePremiss = CheckPermission.checkHasWriteSDPermissions(context);
        }

        if (!isStoragePremiss) {//无sd权限时用ACache缓存数据
            mCache.put("collect_save_news_" + theNewsID, "true");
            return false;
        }

        boolean isSaveSuccess = false;

        Uri mUri = CollectProvider.CONTENT_URI;

        ContentValues values = new ContentValues();

        values.put("COLLECT_TITLE", theTitle);
        values.put("COLLECT_ICON", theImageUrl);
        values.put("COLLECT_NEWSID", theNewsID);
        values.put("COLLECT_DATATYPE", articleType);
        values.put("COLLECT_TIME", time);
        values.put("COLLECT_SOURCE", source);

        Uri uri = ReaderApplication.getInstace().getContentResolver().insert(mUri, values);
        if (uri != null) {
            isSaveSuccess = true;
        }
        return isSaveSuccess;
    }

    /**
     * Like saveNews, this writes the COLLECT_TIME value.
     */
    public boolean saveNewVideos(Context context, String theTitle, String theImageUrl, String theNewsID, String articleType, String time) {
        boolean isStoragePremiss = false;
        if (context != null) {
            isStoragePremiss = CheckPermission.checkHasWriteSDPermissions(context);
        }

        if (!isStoragePremiss) {//无sd权限时用ACache缓存数据
            mCache.put("collect_save_news_" + theNewsID, "true");
            return false;
        }

        boolean isSaveSuccess = false;

        Uri mUri = CollectProvider.CONTENT_URI;

        ContentValues values = new ContentValues();

        values.put("COLLECT_TITLE", theTitle);
        values.put("COLLECT_ICON", theImageUrl);
        values.put("COLLECT_NEWSID", theNewsID);
        values.put("COLLECT_DATATYPE", articleType);
        values.put("COLLECT_TIME", time);

        Uri uri = ReaderApplication.getInstace().getContentResolver().insert(mUri, values);
        if (uri != null) {
            isSaveSuccess = true;
        }
        return isSaveSuccess;
    }

    /**
     * 描述：新闻数据库存储数据，以及状态判断的处理
     *
     * @param contentUrl   内容地址
     */
    public boolean saveNews(String theTitle, int theColumnID, String theImageUrl, String theNewsID, String articleType, String contentUrl) {
        boolean isSaveSuccess = false;

        boolean isStoragePremiss = false;
        if (ReaderApplication.getInstace() != null) {
            isStoragePremiss = CheckPermission.checkHasWriteSDPermissions(ReaderApplication.getInstace());
        }

        if (!isStoragePremiss) {//无sd权限时用ACache缓存数据
            mCache.put("collect_save_news_" + theNewsID, "true");
            return true;
        }

        Uri mUri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", theTitle);
        values.put("columnId", theColumnID);
        values.put("COLLECT_ICON", theImageUrl);
        values.put("COLLECT_NEWSID", theNewsID);
        values.put("COLLECT_DATATYPE", articleType);

        values.put("COLLECT_URL", contentUrl);
        Uri uri = ReaderApplication.getInstace().getContentResolver().insert(mUri, values);
        if (uri != null) {
            isSaveSuccess = true;
        }
        return isSaveSuccess;
    }

    /**
     * 删除收藏库数据
     */
    public boolean deleteNews(String theNewsID) {

        boolean isRemoveSuccess = false;

        boolean isStoragePremiss = false;
        if (ReaderApplication.getInstace() != null) {
            isStoragePremiss = CheckPermission.checkHasWriteSDPermissions(ReaderApplication.getInstace());
        }

        if (!isStoragePremiss) {//无sd权限时用ACache缓存数据
            mCache.put("collect_save_news_" + theNewsID, "");
            return true;
        }

        Uri mUri = CollectProvider.CONTENT_URI;

        ContentValues values = new ContentValues();

        // 新闻ID作为SQL字符串转义后再拼接
        String escapedNewsID = DatabaseUtils.sqlEscapeString(String.valueOf(theNewsID));
        // Queries first and deletes only when at least one matching row exists, so an unknown ID
        // returns false without any delete call.
        Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(mUri, CollectColumn.PROJECTION_COLLECT, "COLLECT_NEWSID = " + escapedNewsID, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            int ret = ReaderApplication.getInstace().getContentResolver().delete(mUri, "COLLECT_NEWSID =" + escapedNewsID, null);
            if (ret > 0) {
                isRemoveSuccess = true;
            }
        }

        // The cursor is closed whether or not a row was found.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return isRemoveSuccess;
    }

    /**
     * 查询收藏的新闻
     */
    public boolean selectOneNews(String newsID) {
        boolean isSaved = false;

        // Exceptions anywhere in the body are swallowed, and the current isSaved value is
        // returned; it is false unless a row was already found.
        try{
            boolean isStoragePremiss = false;
            if (ReaderApplication.getInstace() != null) {
                isStoragePremiss = CheckPermission.checkHasWriteSDPermissions(ReaderApplication.getInstace());
            }

            if (!isStoragePremiss) {//无sd权限时用ACache缓存数据

                String saveResponse = mCache.getAsString("collect_save_news_" + newsID);
                // A missing or empty marker, such as the one deleteNews writes, counts as not
                // saved.
                if (StringUtils.isBlank(saveResponse)) {
                    return false;
                }

                return saveResponse != null && saveResponse.equals("true");
            }

            Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(CollectProvider.CONTENT_URI, CollectColumn.PROJECTION_COLLECT, "COLLECT_NEWSID = " + DatabaseUtils.sqlEscapeString(String.valueOf(newsID)), null, null);
            if (cursor != null && cursor.getCount() > 0) {
                isSaved = true;
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }catch (Exception e){

        }


        return isSaved;
    }

}
