package com.evmeto.news.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/*********************************************************************
 * 已读信息提供者: the newsreadlib table of DBHelper (the ids of the articles read).
 * "newsreadlib" is the whole table, "newsreadlib/<id>" one row.
 ********************************************************************/
public class NewsReadProvider extends ContentProvider {

	public static final String AUTHORITY = "com.evmeto.news.provider.newsreadprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.NEWS_READ_TABLE);

	private static final int ALL = 1;
	private static final int ONE = 2;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(AUTHORITY, DBHelper.NEWS_READ_TABLE, ALL);
		MATCHER.addURI(AUTHORITY, DBHelper.NEWS_READ_TABLE + "/#", ONE);
	}

	private DBHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new DBHelper(getContext());
		return true;
	}

	private SQLiteDatabase db() {
		return dbHelper.getWritableDatabase();
	}

	/**
	 * For one row, the row's id joins the caller's selection.
	 */
	private static String selection(Uri uri, String selection) {
		if (MATCHER.match(uri) != ONE) {
			return selection;
		}
		String byId = NewsColumn._ID + " = ?";
		return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
	}

	private static String[] selectionArgs(Uri uri, String[] selectionArgs) {
		if (MATCHER.match(uri) != ONE) {
			return selectionArgs;
		}
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[n + 1];
		if (n > 0) {
			System.arraycopy(selectionArgs, 0, args, 0, n);
		}
		args[n] = String.valueOf(ContentUris.parseId(uri));
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db().query(DBHelper.NEWS_READ_TABLE, projection, selection(uri, selection),
				selectionArgs(uri, selectionArgs), null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db().insert(DBHelper.NEWS_READ_TABLE, null, values);
		return id < 0 ? null : ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db().delete(DBHelper.NEWS_READ_TABLE, selection(uri, selection), selectionArgs(uri, selectionArgs));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db().update(DBHelper.NEWS_READ_TABLE, values, selection(uri, selection), selectionArgs(uri, selectionArgs));
	}
}
