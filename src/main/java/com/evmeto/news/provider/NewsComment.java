/*
 * Names the columns of the comment table and lists them in PROJECTION_COMMENT, led by the
 * BaseColumns _ID. NewsCommentHelper reads cursors by column name, so this order does not bind its
 * code.
 */
package com.evmeto.news.provider;

import android.provider.BaseColumns;

/*********************************************************************
 * 新闻评论信息表
 ********************************************************************/
public class NewsComment implements BaseColumns{
	//评论信息
	public static final String NEWS_COMMENT_ID = "NEWS_COMMENT_ID";
	public static final String NEWS_COMMENT_CONTENT = "NEWS_COMMENT_CONTENT";
	public static final String NEWS_COMMENT_USERNAME = "NEWS_COMMENT_USERNAME";
	public static final String NEWS_COMMENT_COMMENTTIME = "NEWS_COMMENT_COMMENTTIME";
	public static final String NEWS_COMMENT_GREAT = "NEWS_COMMENT_GREAT";
	/**
	 * The article id, article title and NEWS_COMMENT_ATTR columns are in the projection, but
	 * NewsCommentHelper neither writes nor reads them.
	 */
	public static final String NEWS_COMMENT_ARTICLEID = "NEWS_COMMENT_ARTICLEID";
	public static final String NEWS_COMMENT_ARTICLETITLE = "NEWS_COMMENT_ARTICLETITLE";
	//附加属性
	public static final String NEWS_COMMENT_ATTR = "NEWS_COMMENT_ATTR";
	
	//对应的查询字段
	public static final String[] PROJECTION_COMMENT = {
		_ID,
		NEWS_COMMENT_ID,
		NEWS_COMMENT_CONTENT,
		NEWS_COMMENT_USERNAME,
		NEWS_COMMENT_COMMENTTIME,
		NEWS_COMMENT_GREAT,
		NEWS_COMMENT_ARTICLEID,
		NEWS_COMMENT_ARTICLETITLE,
		NEWS_COMMENT_ATTR
	};
	
}
