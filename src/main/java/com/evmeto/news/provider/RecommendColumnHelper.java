/*
 * Keeps recommended-article data in the recommendlib table, each row holding an id, a data string
 * and a REC_TIME. Rows can be added, removed by id or by oldest time, counted, and read by
 * position counted from the newest REC_TIME. Each method fetches a database from the DBHelper
 * built in the constructor. create, delete and deleteByTime close it after their statement, while
 * the readers leave it open.
 */
package com.evmeto.news.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/*********************************************************************
 * 推荐新闻操作类
 ********************************************************************/
public class RecommendColumnHelper {
	private DBHelper dbHelper = null;
	private SQLiteDatabase recmmendDB = null;
	private Context mContext = null;

	public RecommendColumnHelper(Context context) {
		mContext = context;
		dbHelper = new DBHelper(mContext);
	}

	public void open() {
		if (dbHelper == null)
			dbHelper = new DBHelper(mContext);
		if (recmmendDB == null)
			recmmendDB = dbHelper.getWritableDatabase();
	}

	public void close() {
		if (dbHelper != null)
			dbHelper.close();
		if (recmmendDB != null)
			recmmendDB.close();
	}

	/**
	 * Any exception is printed and turned into false, and so is a -1 row id from insert.
	 */
	public boolean create(int _id, Long _time, String _data) {
		try {
			recmmendDB = dbHelper.getWritableDatabase();
			ContentValues initialValues = new ContentValues();
			initialValues.put(RecommendColumn.REC_ID, _id);
			initialValues.put(RecommendColumn.REC_DATA, _data);
			initialValues.put(RecommendColumn.REC_TIME, _time);
			long flag = recmmendDB.insert("recommendlib", null, initialValues);
			recmmendDB.close();
			return flag > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean delete(int _id) {
		recmmendDB = dbHelper.getWritableDatabase();
		String strWhere = RecommendColumn.REC_ID + " = " + _id;
		long flag = recmmendDB.delete("recommendlib", strWhere, null);
		recmmendDB.close();
		return flag > 0;
	}

	/**
	 * 查询记录总数
	 * @return
	 */
	public int queryTotal() {
		recmmendDB = dbHelper.getReadableDatabase();
		int num = 0;
		String sql = "select count(*) from recommendlib";
		Cursor _Cursor = recmmendDB.rawQuery(sql, null);

		if (null != _Cursor && _Cursor.getCount() > 0) {
			_Cursor.moveToFirst();
			// count(*) yields one row; its long value is narrowed to int.
			Long _counter = _Cursor.getLong(0);
			num = new Long(_counter).intValue();
		}
		if (null != _Cursor)
			_Cursor.close();

		return num;
	}

	public String queryByTime() {
		recmmendDB = dbHelper.getReadableDatabase();
		String result = "";
		// Picks the rows whose REC_TIME equals the smallest one and returns the data of the first;
		// an empty table gives "".
		String sql2 = "select * from recommendlib where REC_TIME in (select min(REC_TIME) from recommendlib)";
		Cursor _Cursor = recmmendDB.rawQuery(sql2, null);
		if (null != _Cursor && _Cursor.getCount() > 0) {
			_Cursor.moveToNext();
			result = _Cursor.getString(_Cursor.getColumnIndex(RecommendColumn.REC_DATA));
		}
		if (_Cursor != null) {
			_Cursor.close();
		}
		return result;
	}

	public boolean deleteByTime() {
		recmmendDB = dbHelper.getWritableDatabase();
		// Every row sharing the smallest REC_TIME is removed, so ties delete more than one row.
		String strWhere = RecommendColumn.REC_TIME + " in (select min(REC_TIME) from recommendlib)";
		long flag = recmmendDB.delete("recommendlib", strWhere, null);
		recmmendDB.close();
		return flag > 0;
	}

	public String queryOne(int pos) {
		recmmendDB = dbHelper.getWritableDatabase();
		String result = "";
		// pos is 1-based from the newest row. pos 3 gives LIMIT 3 OFFSET 2, and the first row
		// returned is the third newest. pos 0 gives LIMIT 0, so no rows and "".
		int pos0 = pos - 1;
		String sql2 = "select * from " + "recommendlib" + " order by REC_TIME DESC limit " + pos
				+ " OFFSET " + pos0;
		Cursor _Cursor = recmmendDB.rawQuery(sql2, null);
		if (null != _Cursor && _Cursor.getCount() > 0) {
			_Cursor.moveToNext();
			result = result + _Cursor.getString(_Cursor.getColumnIndex(RecommendColumn.REC_DATA));
		}
		if (_Cursor != null) {
			_Cursor.close();
		}
		return result;
	}
	public int queryOneID(int pos) {
		recmmendDB = dbHelper.getWritableDatabase();
		int result = 0;
		int pos0 = pos - 1;
		String sql2 = "select * from " + "recommendlib" + " order by REC_TIME DESC limit " + pos
				+ " OFFSET " + pos0;
		Cursor _Cursor = recmmendDB.rawQuery(sql2, null);
		if (null != _Cursor && _Cursor.getCount() > 0) {
			_Cursor.moveToNext();
			// Returns the row's _ID, not REC_ID, or 0 when no row exists at that position.
			result = result + _Cursor.getInt(_Cursor.getColumnIndex(RecommendColumn._ID));
		}
		if (_Cursor != null) {
			_Cursor.close();
		}
		return result;
	}
	public long queryOneTime(int pos) {
		recmmendDB = dbHelper.getWritableDatabase();
		long result = 0;
		int pos0 = pos - 1;
		String sql2 = "select * from " + "recommendlib" + " order by REC_TIME DESC limit " + pos
				+ " OFFSET " + pos0;
		Cursor _Cursor = recmmendDB.rawQuery(sql2, null);
		if (null != _Cursor && _Cursor.getCount() > 0) {
			_Cursor.moveToNext();
			// Same position rule as queryOne; 0 when there is no such row.
			result = result + _Cursor.getLong(_Cursor.getColumnIndex(RecommendColumn.REC_TIME));
		}
		if (_Cursor != null) {
			_Cursor.close();
		}
		return result;
	}

}
