/*
 * Stores and reads a praise count per discussion item in the local SQLite table newscommentlib,
 * keyed by the item id, through DBHelper. Each data method fetches its own database handle and
 * closes it before returning, so callers can use them without calling open() first. open() and
 * close() only manage the handle kept in topPicDiscussDatabase. A lookup comes back either as a
 * plain count or as a list entity.
 */
package com.evmeto.news.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicDiscussContentResponse;

public class TopicDetailDiscussListHelper {


	private DBHelper dbHelper = null;
	private SQLiteDatabase topPicDiscussDatabase = null;
	private Context mContext = null;
	
	public TopicDetailDiscussListHelper(Context context) {
		mContext = context;
		dbHelper = new DBHelper(mContext);
	}

	public void open() {
		if(dbHelper == null)
			dbHelper = new DBHelper(mContext);
		if(topPicDiscussDatabase == null){
			topPicDiscussDatabase = dbHelper.getWritableDatabase();
		}
	}
	
	
	public void close() {
		if(dbHelper != null){
			dbHelper.close();
		}
		if(topPicDiscussDatabase != null){
			topPicDiscussDatabase.close();
		}
	}
	
	/**
	 * Inserts one row with the id and count. SQLiteDatabase.insert returns -1 on failure, so the
	 * result is true only when a row id above zero came back.
	 */
	public boolean create(int discussID,int praiseCount) {
		topPicDiscussDatabase = dbHelper.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("NEWS_COMMENT_ID", discussID);
		initialValues.put("NEWS_COMMENT_GREAT", praiseCount);
		long rowId = topPicDiscussDatabase.insert("newscommentlib", null, initialValues);
		topPicDiscussDatabase.close();
		return (rowId > 0);
	}

	/**
	 * Removes every row with a matching id and reports whether at least one row went away. The
	 * where clause is built from an int, so it only ever holds a number.
	 */
	public boolean delete(int newsCommentID) {
		topPicDiscussDatabase = dbHelper.getWritableDatabase();
		
		String strWhere = "NEWS_COMMENT_ID = " + newsCommentID;
		long deRow = topPicDiscussDatabase.delete("newscommentlib", strWhere, null);
		topPicDiscussDatabase.close();
		return (deRow > 0);
	}

	/**
	 * Returns the stored count from the first matching row, or 0 when no row matches. A missing
	 * item and a stored count of zero therefore look the same to the caller.
	 */
	public int select(int discussID) {
		topPicDiscussDatabase = dbHelper.getReadableDatabase();
		
		TopicDiscussContentResponse resultComment = new TopicDiscussContentResponse();
		String strWhere = "NEWS_COMMENT_ID = " + discussID;
		Cursor cursor = topPicDiscussDatabase.query(
				"newscommentlib", NewsComment.PROJECTION_COMMENT, strWhere, 
				null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			resultComment.setDiscussID(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
			resultComment.setPraiseCount(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
		} else {
			resultComment = null;
		}
		
		if(cursor != null)
			cursor.close();

		topPicDiscussDatabase.close();
		
		return resultComment != null ? resultComment.getPraiseCount() : 0;
	}

	/**
	 * Runs the same lookup as select but returns a ListEntity carrying the id and count, or null
	 * when no row matches.
	 */
	public TopicDetailDiscussListResponse.ListEntity selectEntity(int newsCommentId) {
		topPicDiscussDatabase = dbHelper.getReadableDatabase();

		TopicDetailDiscussListResponse.ListEntity resultComment = new TopicDetailDiscussListResponse.ListEntity();
		String strWhere = "NEWS_COMMENT_ID = " + newsCommentId;
		Cursor cursor = topPicDiscussDatabase.query(
				"newscommentlib", NewsComment.PROJECTION_COMMENT, strWhere,
				null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			resultComment.setDiscussID(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
			resultComment.setPraiseCount(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
		} else {
			resultComment = null;
		}

		if(cursor != null)
			cursor.close();

		topPicDiscussDatabase.close();

		return resultComment;
	}
	
}
