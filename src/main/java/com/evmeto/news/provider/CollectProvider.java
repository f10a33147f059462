package com.evmeto.news.provider;

import android.net.Uri;

/*********************************************************************
 * 收藏信息提供者: the collectlib table of DBHelper. "collectlib" is the whole table,
 * "collectlib/<id>" one row.
 ********************************************************************/
public class CollectProvider extends TableProvider {

	public static final String AUTHORITY = "com.evmeto.news.provider.collectprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.COLLECTLIB_TABLE);

	public CollectProvider() {
		super(AUTHORITY, DBHelper.COLLECTLIB_TABLE);
	}
}
