/*
 * Stores scheduled live reminders in one SQLite table through a process-wide singleton.
 * insertLivingReminder writes a ReminderBean as a row, the query methods rebuild beans from rows
 * in a fixed column order, and deleteReminderLiving removes rows by fileId. ReminderHelper reaches
 * it through the no-argument getInstance, which supplies the application context itself.
 */
package com.evmeto.news.common.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.evmeto.news.ReaderApplication;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.List;

public class ReminderDbHelper extends SQLiteOpenHelper {
    // 当前数据库的版本
    private static final int DATABASE_VERSION = 502;
    // 数据库名
    private static final String DATABASE_NAME = "zwbd_remind_db";

    public static final String KEY_ID = "creation";
    public static final String KEY_ALARM = "alarm";
    public static final String KEY_FILEDID = "fileId";

    public static final String KEY_TITLE = "title";
    public static final String KEY_LINKID = "linkId";


    /**
     * The table is named after the database itself; alarm is declared as text and read back with
     * getLong, which SQLite converts to a number.
     */
    public static final String TABLE_LIVING = "create table " + DATABASE_NAME + "(" + KEY_FILEDID + " int," + KEY_TITLE + " varchar(100)," + KEY_LINKID + " int," + KEY_ALARM + " varchar(100))";

    private final Context mContext;
    private SQLiteDatabase db;
    private static ReminderDbHelper instance = null;


    /**
     * Both getInstance methods are synchronized, so two threads cannot create two helpers; this
     * one uses the application context.
     */
    public synchronized static ReminderDbHelper getInstance() {
        if (instance == null)
            instance = getInstance(ReaderApplication.getInstace()
                    .getApplicationContext());
        return instance;
    }


    public synchronized static ReminderDbHelper getInstance(Context c) {
        if (instance == null)
            instance = new ReminderDbHelper(c);
        return instance;
    }

    public ReminderDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    public SQLiteDatabase getDatabase() {
        return getDatabase(false);
    }

    /**
     * Always opens with getReadableDatabase, which gives a writable handle when it can; with
     * writeable true, a read-only handle is rejected with SQLiteReadOnlyDatabaseException.
     */
    public SQLiteDatabase getDatabase(boolean writeable) {
        try {
            SQLiteDatabase db = getReadableDatabase();

            if (writeable && db.isReadOnly()) {
                throw new SQLiteReadOnlyDatabaseException(
                        "Required writable database, obtained read-only");
            }
            return db;
        } catch (IllegalStateException e) {
            return db;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Loger.i("ReminderDbHelper-onCreate", "Database creation");
        db.execSQL(TABLE_LIVING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Loger.i("ReminderDbHelper-onCreate", "Database onUpgrade"
                + "oldV:" + oldVersion + "....... newV:"
                + newVersion);
        // Every upgrade, from any older version, adds linkId if it is missing; existing rows get linkId 0.
        Cursor c = db.rawQuery("SELECT * FROM " + DATABASE_NAME + " LIMIT 0", null);
        // The LIMIT 0 query returns no rows but still exposes the column names, which is how the
        // presence of linkId is detected.
        boolean hasLinkId = c.getColumnIndex(KEY_LINKID) != -1;
        c.close();
        if (newVersion > oldVersion && !hasLinkId) {
            db.execSQL(
                    "ALTER TABLE " + DATABASE_NAME + " ADD COLUMN " + KEY_LINKID + " INTEGER DEFAULT 0");
        }

    }

    /**
     * Runs one insert in its own transaction. The table declares no unique key, so
     * CONFLICT_REPLACE never triggers and each call adds a row, even for a fileId already stored.
     */
    public ReminderBean insertLivingReminder(ReminderBean bean) {
        SQLiteDatabase sdb = this.getDatabase();
        sdb.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(KEY_FILEDID, bean.getFileID());
        values.put(KEY_TITLE, bean.getTitle());
        values.put(KEY_LINKID, bean.getLinkID());
        values.put(KEY_ALARM, bean.getAlarm());

        sdb.insertWithOnConflict(DATABASE_NAME, KEY_ID, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        sdb.setTransactionSuccessful();
        sdb.endTransaction();
        return bean;
    }

    public ReminderBean getReminderLiving(long id) {

        // The id goes straight into the SQL text: for id 12 the query ends with " WHERE fileId =
        // 12", and the first matching row or null is returned.
        String whe = " WHERE fileId = " + id;

        List<ReminderBean> fs = getReminderLivings(whe);
        if (fs.size() > 0)
            return fs.get(0);
        else
            return null;
    }

    public List<ReminderBean> getAllReminderLiving() {
        // Skips rows whose fileId is 0 or whose title is null.
        String whe = " WHERE fileId IS NOT 0 AND title IS NOT NULL";

        return getReminderLivings(whe);
    }

    /**
     * whereCondition is appended verbatim, so it must start with a space and a WHERE clause, or be
     * empty to read every row; no match yields an empty list, not null.
     */
    public List<ReminderBean> getReminderLivings(String whereCondition) {
        List<ReminderBean> mReminderLivings = new ArrayList<ReminderBean>();
        // Select All Query
        String selectQuery = "SELECT fileId,title,linkId,alarm FROM "
                + DATABASE_NAME + whereCondition;

        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ReminderBean item = new ReminderBean();
                    // The reads follow the SELECT order (0 fileId, 1 title, 2 linkId, 3 alarm), so
                    // changing the column list means changing these reads too.
                    int index = -1;
                    item.setFileId(cursor.getInt(++index));
                    item.setTitle(cursor.getString(++index));
                    item.setLinkID((cursor.getInt(++index)));
                    item.setAlarm(cursor.getLong(++index));
                    mReminderLivings.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        Loger.v("getNotes", "Query: Retrieval finished!");
        return mReminderLivings;
    }


    /**
     * delete a single reminder
     */

    public boolean deleteReminderLiving(ReminderBean bean) {
        SQLiteDatabase db = this.getDatabase(true);

        // Deletes every row with the bean's fileId regardless of linkId; the result is true only
        // when exactly one row went, so two rows for one fileId are both removed but false is
        // returned.
        int count = db.delete(DATABASE_NAME, KEY_FILEDID + " = ?",
                new String[]{String.valueOf(bean.getFileID())});

        return (count == 1);
    }


}
