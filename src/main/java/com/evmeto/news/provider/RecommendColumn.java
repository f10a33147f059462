/*
 * Names the recommendlib columns: an id, a data string and a time. REC_PROJECT lists them after
 * the BaseColumns _ID.
 */
package com.evmeto.news.provider;

import android.provider.BaseColumns;

/*********************************************************************
 * 推荐新闻文章表字段
 ********************************************************************/
public class RecommendColumn implements BaseColumns {

	public static final String REC_ID = "REC_ID";
	public static final String REC_DATA = "REC_DATA";
	public static final String REC_TIME = "REC_TIME";
	
	
	//对应的查询字段
	public static final String[] REC_PROJECT = {
		_ID,
		REC_ID,
		REC_DATA,
		REC_TIME
	};
}
