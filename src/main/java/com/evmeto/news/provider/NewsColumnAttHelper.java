/*
 * Reads and writes the newscolumnattlib table, which holds a version number for each pair of site
 * id and column type. open() must run first, because the other methods use the database it opens
 * and never open one themselves; close() releases it. updataOrCreate ties them together: it
 * selects the stored row and inserts one when none exists. When the stored version differs from
 * the one given, it tries a version-guarded update and falls back to delete and re-insert.
 */
package com.evmeto.news.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmeto.news.bean.NewsColumnAttBean;

/*********************************************************************
 * 新闻栏目属性信息操作类
 ********************************************************************/
public class NewsColumnAttHelper {
	private DBHelper dbHelper=null;
	private SQLiteDatabase newsDatabase = null;
	private Context mContext = null;

	public NewsColumnAttHelper(Context context) {
		mContext = context;
	}

	/**
	 * The null checks stop repeated calls from building a second helper or database.
	 */
	public void open() {
		if (dbHelper == null)
			dbHelper = new DBHelper(mContext);
		if (newsDatabase == null)
			newsDatabase = dbHelper.getWritableDatabase();
	}

	public void close() {
		if (newsDatabase != null)
			newsDatabase.close();
		if (dbHelper != null)
			dbHelper.close();
	}

	/**
	 * True only when insert yields a positive row id; SQLiteDatabase.insert returns -1 on failure.
	 */
	public boolean create(NewsColumnAttBean _ColumnAttBean) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(NewsColumn.NEWS_SITEID, _ColumnAttBean.getNewsSiteId());
		initialValues.put(NewsColumn.NEWS_COLUMN_ATT_TYPE, _ColumnAttBean.getNewsColumnAttType());
		initialValues.put(NewsColumn.NEWS_COLUMN_ATT_VERSION, _ColumnAttBean.getNewsColumnAttVersion());
		return  newsDatabase.insert("newscolumnattlib", null, initialValues) > 0;
	}

	public boolean delete(int _newsCaolumnSiteId, int _newsColumnType) {
		String strWhere = NewsColumn.NEWS_COLUMN_ATT_TYPE + " = " + _newsColumnType
				+ " and " + NewsColumn.NEWS_SITEID + " = " + _newsCaolumnSiteId;
		return newsDatabase.delete("newscolumnattlib", strWhere, null) > 0;
	}

	/**
	 * The row changes only if it matches the bean's site id and type and its stored version still
	 * equals _oldVersion; false means no row matched.
	 */
	public boolean update(NewsColumnAttBean _ColumnAttBean, long _oldVersion) {
		ContentValues args = new ContentValues();
		args.put(NewsColumn.NEWS_SITEID, _ColumnAttBean.getNewsSiteId());
		args.put(NewsColumn.NEWS_COLUMN_ATT_TYPE, _ColumnAttBean.getNewsColumnAttType());
		args.put(NewsColumn.NEWS_COLUMN_ATT_VERSION, _ColumnAttBean.getNewsColumnAttVersion());
		String strWhere = NewsColumn.NEWS_SITEID + " = " + _ColumnAttBean.getNewsSiteId()
				+ " and " + NewsColumn.NEWS_COLUMN_ATT_TYPE + " = " + _ColumnAttBean.getNewsColumnAttType()
				+ " and " + NewsColumn.NEWS_COLUMN_ATT_VERSION + " = " + _oldVersion;
		return newsDatabase.update("newscolumnattlib", args, strWhere, null) > 0;
	}

	/**
	 * Returns null when no row matches. Otherwise it fills a bean from the first row, reading by
	 * the fixed positions of PROJECTION_NEWSCOLUMNATT.
	 */
	public NewsColumnAttBean select(int _newsCaolumnSiteId, int _newsColumnType) {
		NewsColumnAttBean _resultColumnAttBean = new NewsColumnAttBean();
		String strWhere = NewsColumn.NEWS_COLUMN_ATT_TYPE + " = " + _newsColumnType
				+ " and " + NewsColumn.NEWS_SITEID + " = " + _newsCaolumnSiteId;
		Cursor _Cursor = newsDatabase.query("newscolumnattlib",
				NewsColumn.PROJECTION_NEWSCOLUMNATT, strWhere, null, null, null, null);
		if (null != _Cursor && _Cursor.getCount() > 0) {
			_Cursor.moveToFirst();
			_resultColumnAttBean.setNewsColumnAttType(_Cursor.getInt(NewsColumn.NEWS_COLUMN_ATT_TYPE_COLUMN));
			_resultColumnAttBean.setNewsSiteId(_Cursor.getInt(NewsColumn.NEWS_SITEID_COLUMN));
			_resultColumnAttBean.setNewsColumnAttVersion(_Cursor.getInt(NewsColumn.NEWS_COLUMN_ATT_VERSION_COLUMN));
		} else {
			_resultColumnAttBean = null;
		}
		if (null != _Cursor)
			_Cursor.close();

		return _resultColumnAttBean;
}
	/**
	 * _newVersion only decides whether to write; the version stored comes from the bean. Example:
	 * with a stored version of 3 and _newVersion 5, update runs with version = 3 in its where
	 * clause. If that changes no row, the old row is deleted and the bean is inserted. Equal
	 * versions leave the table untouched.
	 */
	public void updataOrCreate(NewsColumnAttBean _newsColumnAttBean, long _newVersion) {
		if(_newsColumnAttBean == null)
			return ;
		int siteId = _newsColumnAttBean.getNewsSiteId();
		int columnType = _newsColumnAttBean.getNewsColumnAttType();
		NewsColumnAttBean oldColumAttBean = this.select(siteId, columnType);
		if (oldColumAttBean == null) {
			create(_newsColumnAttBean);
		} else {
			long oldVersion = oldColumAttBean.getNewsColumnAttVersion();
			if (oldVersion != _newVersion) {
				boolean isUpdate = update(_newsColumnAttBean, oldVersion);
				if (!isUpdate&&delete(oldColumAttBean.getNewsSiteId(), oldColumAttBean.getNewsColumnAttType())) {
					create(_newsColumnAttBean);
				}
			}
		}
	}
}
