package com.evmeto.news.provider;

import android.net.Uri;

/*********************************************************************
 * 已读信息提供者: the newsreadlib table of DBHelper (the ids of the articles read).
 * "newsreadlib" is the whole table, "newsreadlib/<id>" one row.
 ********************************************************************/
public class NewsReadProvider extends TableProvider {

	public static final String AUTHORITY = "com.evmeto.news.provider.newsreadprovider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.NEWS_READ_TABLE);

	public NewsReadProvider() {
		super(AUTHORITY, DBHelper.NEWS_READ_TABLE);
	}
}
