/*
 * Stores and fetches comment entities in the newscommentlib table, keyed by NEWS_COMMENT_ID. The
 * constructor builds the DBHelper. create, delete and select each get their own database from it
 * and close that database after their statement, so they work without open(). open() and close()
 * manage a longer-lived handle held in the same field, which those methods overwrite.
 */
package com.evmeto.news.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmeto.news.comment.bean.NewsComment.ListEntity;

/*********************************************************************
 * 新闻评论信息操作类
 ********************************************************************/
public class NewsCommentHelper {
	private DBHelper dbHelper=null;
	private SQLiteDatabase newsCommentDatabase = null;
	private Context mContext = null;

	public NewsCommentHelper(Context context) {
		mContext = context;
		dbHelper = new DBHelper(mContext);
	}

	public void open() {
		if (dbHelper == null)
			dbHelper = new DBHelper(mContext);
		if (newsCommentDatabase == null)
			newsCommentDatabase = dbHelper.getWritableDatabase();
	}

	public void close() {
		if (dbHelper != null)
			dbHelper.close();
		if (newsCommentDatabase != null)
			newsCommentDatabase.close();
	}

	/**
	 * Copies five fields of the entity into the row. Returns true only when insert gives a
	 * positive row id, since it returns -1 on failure.
	 */
	public boolean create(ListEntity _comment) {
		newsCommentDatabase = dbHelper.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(NewsComment.NEWS_COMMENT_ID, _comment.getCommentID());
		initialValues.put(NewsComment.NEWS_COMMENT_CONTENT, _comment.getContent());
		initialValues.put(NewsComment.NEWS_COMMENT_USERNAME, _comment.getUserName());
		initialValues.put(NewsComment.NEWS_COMMENT_COMMENTTIME, _comment.getCreateTime());
		initialValues.put(NewsComment.NEWS_COMMENT_GREAT, _comment.getCountPraise());
		long flag = newsCommentDatabase.insert("newscommentlib", null, initialValues);
		newsCommentDatabase.close();
		if (flag > 0)
			return true;
		else
			return false;
	}

	/**
	 * True when at least one row with that comment id was removed; if the id appears more than
	 * once, all those rows go together.
	 */
	public boolean delete(int _newsCommentID) {
		newsCommentDatabase = dbHelper.getWritableDatabase();
		String strWhere = NewsComment.NEWS_COMMENT_ID + " = " + _newsCommentID;  
		long flag = newsCommentDatabase.delete("newscommentlib", strWhere, null);
		newsCommentDatabase.close();
		if (flag > 0)
			return true;
		else
			return false;
	}
	

	/**
	 * Returns null when no row has the id. Otherwise it reads the first match by column name, so
	 * the projection's order does not matter here.
	 */
	public ListEntity select(int _newsCommentId) {
		newsCommentDatabase = dbHelper.getReadableDatabase();
		ListEntity _resultComment= new ListEntity();
		String strWhere = NewsComment.NEWS_COMMENT_ID + " = " + _newsCommentId;
		Cursor _Cursor = newsCommentDatabase.query("newscommentlib",
				NewsComment.PROJECTION_COMMENT, strWhere, null, null, null, null);
		if (null != _Cursor && _Cursor.getCount() > 0) {
			_Cursor.moveToFirst();
			_resultComment.setCommentID(_Cursor.getInt(_Cursor.getColumnIndex(NewsComment.NEWS_COMMENT_ID)));
			_resultComment.setContent(_Cursor.getString(_Cursor.getColumnIndex(NewsComment.NEWS_COMMENT_CONTENT)));
			_resultComment.setUserName(_Cursor.getString(_Cursor.getColumnIndex(NewsComment.NEWS_COMMENT_USERNAME)));
			_resultComment.setCreateTime(_Cursor.getString(_Cursor.getColumnIndex(NewsComment.NEWS_COMMENT_COMMENTTIME)));
			_resultComment.setCountPraise(_Cursor.getInt(_Cursor.getColumnIndex(NewsComment.NEWS_COMMENT_GREAT)));
		} else {
			_resultComment = null;
		}
		if (null != _Cursor)
			_Cursor.close();
		// The cursor is closed before the database it came from.
		newsCommentDatabase.close();
		return _resultComment;
	}
}
