/*
 * Serves one SQLite table of DBHelper as a content provider: one URI stands for the whole table
 * and one ending in a numeric id for a single row. Query, delete and update pass the caller's
 * selection and arguments through selection and selectionArgs, which add an _id clause and its
 * value only for the one-row form. Insert ignores which form the URI has. Each call asks the
 * DBHelper made in onCreate for the writable database.
 */
package com.evmeto.news.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.net.Uri;

/**
 * A provider over one table of DBHelper: "<table>" is the whole table, "<table>/<id>" one row.
 */
abstract class TableProvider extends ContentProvider {

	private static final int ALL = 1;
	private static final int ONE = 2;
	private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private final String table;
	private final Uri contentUri;
	private DBHelper dbHelper;

	TableProvider(String authority, String table) {
		this.table = table;
		this.contentUri = Uri.parse("content://" + authority + "/" + table);
		matcher.addURI(authority, table, ALL);
		// The # wildcard matches digits only, so "<table>/7" is ONE while "<table>/abc" matches
		// neither code.
		matcher.addURI(authority, table + "/#", ONE);
	}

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
	private String selection(Uri uri, String selection) {
		if (matcher.match(uri) != ONE) {
			return selection;
		}
		String byId = BaseColumns._ID + " = ?";
		// Wrapping the caller's clause in parentheses keeps an OR inside it from escaping the id
		// test: "a=? OR b=?" becomes "(a=? OR b=?) AND _id = ?".
		return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
	}

	private String[] selectionArgs(Uri uri, String[] selectionArgs) {
		if (matcher.match(uri) != ONE) {
			return selectionArgs;
		}
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[n + 1];
		if (n > 0) {
			System.arraycopy(selectionArgs, 0, args, 0, n);
		}
		// The id goes last to fill the ? that selection appends at the end; for "<table>/42" with
		// args {"x"} the result is {"x", "42"}.
		args[n] = String.valueOf(ContentUris.parseId(uri));
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db().query(table, projection, selection(uri, selection),
				selectionArgs(uri, selectionArgs), null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = db().insert(table, null, values);
		// SQLiteDatabase.insert returns -1 on failure, which gives null here instead of a row URI.
		return id < 0 ? null : ContentUris.withAppendedId(contentUri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db().delete(table, selection(uri, selection), selectionArgs(uri, selectionArgs));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db().update(table, values, selection(uri, selection), selectionArgs(uri, selectionArgs));
	}
}
