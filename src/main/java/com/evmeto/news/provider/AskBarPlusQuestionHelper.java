/*
 * Stores local praise counts for ask-bar questions in DBHelper's newscommentlib table, keyed by a
 * question's qid in the NEWS_COMMENT_ID column, with its count in NEWS_COMMENT_GREAT. Each of
 * create, delete, select and updatePraise fetches a fresh database handle from the DBHelper built
 * in the constructor and closes it before returning, so callers need not call open first. Failures
 * in every method except delete are caught, printed and reported as false or null.
 */
package com.evmeto.news.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;

public class AskBarPlusQuestionHelper {
    private DBHelper dbHelper = null;

    private SQLiteDatabase askbarPlusQuestionDatabase = null;

    private Context mContext = null;

    public AskBarPlusQuestionHelper(Context context) {
        this.mContext = context;
        dbHelper = new DBHelper(this.mContext);
    }

    /**
     * 打开 database
     */
    public void open() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(mContext);
        }
        if (askbarPlusQuestionDatabase == null) {
            askbarPlusQuestionDatabase = dbHelper.getWritableDatabase();
        }
    }

    /**
     * 关闭 database
     */
    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        if (askbarPlusQuestionDatabase != null) {
            askbarPlusQuestionDatabase.close();
        }
    }

    /**
     * Inserts without checking for an existing row, so calling it twice for one qid leaves two
     * rows; insert returns the new row id or -1 on failure, hence the > 0 test.
     */
    public boolean create(AskBarPlusQuestListResponse.ListEntity listEntity) {
        try {
            askbarPlusQuestionDatabase = dbHelper.getWritableDatabase();
            ContentValues newRecord = new ContentValues();
            newRecord.put("NEWS_COMMENT_ID", listEntity.getQid());
            newRecord.put("NEWS_COMMENT_GREAT", listEntity.getPraiseCount());
            // 将新行插入表中
            long addRow = askbarPlusQuestionDatabase.insert(DBHelper.NEWS_COMMENT_TABLE, null, newRecord);
            askbarPlusQuestionDatabase.close();
            return (addRow > 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除评论行
     *
     * @param newsCommentID 评论id
     */
    public boolean delete(int newsCommentID) {
        // This method has no catch, so a database exception reaches the caller; every row whose id
        // matches is removed, e.g. delete(5) uses the clause NEWS_COMMENT_ID = 5.
        askbarPlusQuestionDatabase = dbHelper.getWritableDatabase();
        String strWhere = "NEWS_COMMENT_ID = " + newsCommentID;
        long deRow = askbarPlusQuestionDatabase.delete(DBHelper.NEWS_COMMENT_TABLE, strWhere, null);
        askbarPlusQuestionDatabase.close();
        return (deRow > 0);
    }

    /***
     * @param newsCommentId 评论id
     * @return 该评论的记录，没有时返回 null
     */
    public AskBarPlusQuestListResponse.ListEntity select(int newsCommentId) {
        try {
            askbarPlusQuestionDatabase = dbHelper.getReadableDatabase();
            AskBarPlusQuestListResponse.ListEntity resultComment = new AskBarPlusQuestListResponse.ListEntity();
            Cursor cursor;
            String strWhere = "NEWS_COMMENT_ID = " + newsCommentId;
            // 提出表格查询结果
            cursor = askbarPlusQuestionDatabase.query(DBHelper.NEWS_COMMENT_TABLE,
                    NewsComment.PROJECTION_COMMENT, strWhere, null,
                    null, null, null);
            // Only the first matching row is read when duplicates exist; no match yields null, the
            // same result as an exception, so a caller cannot tell the two apart.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                resultComment.setQid(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
                resultComment.setPraiseCount(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
            } else {
                resultComment = null;
            }
            if (cursor != null) {
                cursor.close();
            }
            askbarPlusQuestionDatabase.close();
            return resultComment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Updates every row with the given qid and returns true if at least one changed; for a qid
     * never inserted it returns false and stores nothing.
     */
    public boolean updatePraise(int pid, int praiseCount) {
        try {
            askbarPlusQuestionDatabase = dbHelper.getReadableDatabase();
            ContentValues upRecord = new ContentValues();
            upRecord.put("NEWS_COMMENT_GREAT", praiseCount);
            // 将上投票结果传入表中
            String strWhere = "NEWS_COMMENT_ID = " + pid;
            long upRow = askbarPlusQuestionDatabase.update(DBHelper.NEWS_COMMENT_TABLE, upRecord, strWhere, null);
            askbarPlusQuestionDatabase.close();
            return (upRow > 0);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
