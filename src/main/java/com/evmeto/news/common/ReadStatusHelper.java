/*
 * Tracks which news items have been read, choosing where to store the marks by permission. With
 * SD-write permission, it queries and inserts rows through the NewsReadProvider content URI;
 * without it, it falls back to an ACache entry keyed "read_save_news_" plus the id and holding
 * "true". newsRead calls isRead first and records a mark only when that returns false. The
 * app-wide news_list_read_status setting gates isRead, and both isReadStatusMarked overloads
 * return that setting when permission is present.
 */
package com.evmeto.news.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.provider.NewsColumn;
import com.evmeto.news.provider.NewsReadProvider;
import com.evmeto.news.util.CheckPermission;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

/**
 * 新闻已读处理帮助类
 */
public class ReadStatusHelper {

	/**
	 * A static cache built from the application context when the class first loads; it holds the
	 * fallback read marks.
	 */
	static ACache mCache=ACache.get(ReaderApplication.applicationContext);
	
	public static boolean isReadStatusMarked(Context mContext) {
		boolean isReadStatus = false;
		if (mContext!=null) {
			//判断是否有权限，
			boolean checkHasSDPermission=CheckPermission.checkHasWriteSDPermissions(mContext);
			if (!checkHasSDPermission) {
				return false;
			}
			isReadStatus=ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status;
			return isReadStatus;
		}
		return isReadStatus;
	}


	public static boolean isReadStatusMarked(Context mContext,String theNewsID) {
		boolean isReadStatus = false;
		if (mContext!=null) {
			//判断是否有权限，
			boolean checkHasSDPermission=CheckPermission.checkHasWriteSDPermissions(mContext);
			if (!checkHasSDPermission) {
				// Without permission, a blank cache entry returns true and an entry of "true"
				// returns false; any other text also ends as false.
				String saveRead=mCache.getAsString("read_save_news_"+theNewsID);
				if(StringUtils.isBlank(saveRead)){
					return true;
				} else if(saveRead!=null&&saveRead.equals("true")){
					isReadStatus=false;
					return isReadStatus;
				}
			}else{
				isReadStatus=ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status;
			}
			return isReadStatus;
		}
		return isReadStatus;
	}

	public static boolean isRead(Context mContext, int theNewsID) {
		boolean isInserted = false;
		if (mContext != null) {
			if (!ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status) {
				return false;
			}
			boolean checkHasSDPermission = CheckPermission.checkHasWriteSDPermissions(mContext);
			if (!checkHasSDPermission) {
				String saveRead=mCache.getAsString("read_save_news_"+theNewsID);
				if(StringUtils.isBlank(saveRead)){
					isInserted=false;
				} else if(saveRead!=null&&saveRead.equals("true")){
					isInserted=true;
				}
			}else {
				// mContext must be an Activity or the cast fails; setData and setAction change
				// that Activity's own intent.
				Intent intent = ((Activity) mContext).getIntent();
				intent.setData(NewsReadProvider.CONTENT_URI);
				intent.setAction(Intent.ACTION_PICK);
				Uri mUri = intent.getData();
				Cursor cursor = null;
				try {
					ContentResolver resolver = mContext.getContentResolver();
					cursor = resolver.query(mUri, NewsColumn.PROJECTION_NEWS_READ,
							"NEWS_READ_ID = " + theNewsID, null, null);
					if (cursor != null && cursor.getCount() > 0) {
						isInserted = true;
						cursor.close();
					}
				} catch (Exception e) {
					// Any query failure counts as unread.
					isInserted = false;
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
		return isInserted;
	}

	/**
	 * 若该DB内没有该newsId的已读标志，则插入一条新的
	 * @param mContext
	 * @param theNewsID
	 */
	public static void newsRead(Context mContext, int theNewsID) {
		// isRead returns false when the read-status setting is off, so a mark is still written in
		// that case.
		if (isRead(mContext, theNewsID)) {
			return;
		}
		boolean checkHasSDPermission=CheckPermission.checkHasWriteSDPermissions(mContext);
		if(!checkHasSDPermission){
			// Only the literal "true" is later treated as read by isRead.
			mCache.put("read_save_news_"+theNewsID,"true");
			return;
		}
		Intent intent = ((Activity) mContext).getIntent();
		intent.setData(NewsReadProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_INSERT);
		Uri mUri = intent.getData();
		ContentValues values = new ContentValues();
		values.put("NEWS_READ_ID", theNewsID);
		ContentResolver resolver = mContext.getContentResolver();
		resolver.insert(mUri, values);
		Loger.i("newsRead", "-ReadStatusHelper-newsRead-");
	}
}
