/*
 * Exposes the priselib table through a content provider at CONTENT_URI; each row marks a news item
 * as already praised. onCreate opens the database only when CheckPermission reports write
 * permission. query and insert open it lazily on the same condition if it is still null. Only
 * query and insert touch the table, and the uri argument never selects rows.
 */
package com.evmeto.news.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.evmeto.news.util.CheckPermission;

/*********************************************************************
 * 点赞信息提供者
 ********************************************************************/
public class PriseProvider extends ContentProvider {
	
	private DBHelper dbHelper;
	private SQLiteDatabase newsDB;
	
	//这个是一个URI的标记，防止冲突的
	public static final String AUTHORITY = "com.evmeto.news.provider.priseprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/"+"priselib");
	


	/* (non-Javadoc)
	 * @see android.content.ContentProvider#onCreate()
	 */
	@Override
	public boolean onCreate() {
		// Returning false here leaves dbHelper and newsDB null for query or insert to fill later.
		boolean hasWritePermission = CheckPermission.checkHasWriteSDPermissions(getContext());
		if(!hasWritePermission)
			return false;
		
		dbHelper = new DBHelper(getContext());
		newsDB = dbHelper.getWritableDatabase();
		if (newsDB == null ) {
			return false;
		}
		else {
			return true;
		}
		
	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		//先进行权限的判断
		boolean hasWritePermission = CheckPermission.checkHasWriteSDPermissions(getContext());
		if (hasWritePermission && newsDB == null) {
			dbHelper = new DBHelper(getContext());
			newsDB = dbHelper.getWritableDatabase();
		}
		// Projection, selection and arguments go straight to SQLite. sortOrder is not passed, so
		// rows come back in the table's own order.
		return newsDB.query("priselib", 
				 projection, selection, selectionArgs, 
				 null, null,null);

	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#getType(android.net.Uri)
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * 往数据库插入文章ID
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		boolean hasWritePermission = CheckPermission.checkHasWriteSDPermissions(getContext());
		if (hasWritePermission && newsDB == null  ) {
			dbHelper = new DBHelper(getContext());
			newsDB = dbHelper.getWritableDatabase();
		}
		// The row id from insert is dropped; the method returns the uri it was given.
		newsDB.insert("priselib", null, values);
		return uri;
	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#delete(android.net.Uri, java.lang.String, java.lang.String[])
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Delete and update change nothing and report zero rows.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.content.ContentProvider#update(android.net.Uri, android.content.ContentValues, java.lang.String, java.lang.String[])
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
