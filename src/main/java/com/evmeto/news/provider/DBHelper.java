/*
 * Defines the schema of the app's reader.db SQLite database as SQL strings and table-name
 * constants, and manages its lifecycle through SQLiteOpenHelper. The CREATE statements concatenate
 * names from CollectColumn, AccessInfoColumn and ClientTemplate, so those constants and the table
 * layouts must stay in step. On a fresh install onCreate runs every CREATE statement; on an older
 * stored version onUpgrade walks a chain of per-version steps and falls back to rebuildDb, which
 * drops every table and calls onCreate again. Helpers such as AskBarPlusQuestionHelper open it
 * through the one-argument constructor.
 */
package com.evmeto.news.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvovex.common.util.Loger;

public class DBHelper extends SQLiteOpenHelper {
    public final static String TAG = "DBHelper";

    public final static String DATABASE_NAME = "reader.db";
    /**
     * Must equal the last step reached in onUpgrade; raising it to, say, 22 without a version ==
     * 21 step leaves version at 21 after the chain, so the final check rebuilds and every table's
     * data is dropped.
     */
    public final static int DATABASE_VERSION = 21;

    // 收藏
    public final static String COLLECTLIB_TABLE = "collectlib";
    // 帐号信息
    public final static String ACCESS_TABLE = "accessinfo";
    // 栏目表
    public final static String COLUMN_TABLE = "columnlib";
    // 内容表
    public final static String NEWS_TABLE = "newslib";
    // 搜索补全表
    public final static String AUTOCOMPLETE_TEXT_TABLE = "autocompletelib";
    // 栏目附件表
    public final static String NEWS_COLUMN_ATT_TABLE = "newscolumnattlib";
    // 客户端模版表
    public final static String NEWS_CLIENTTEMPLATE_TABLE = "newsclienttemplatelib";
    // 新闻已读表
    public final static String NEWS_READ_TABLE = "newsreadlib";
    // 新闻评论表
    public final static String NEWS_COMMENT_TABLE = "newscommentlib";
    // 点赞表
    public final static String PRISE_TABLE = "priselib";

    // 推荐信息表
    public static final String RECOMMEND_TABLE = "recommendlib";

    // 创建收藏信息表
    public final static String CREATE_COLLECT_LIB = "CREATE TABLE "
            + COLLECTLIB_TABLE + " (_id integer primary key autoincrement,"
            + CollectColumn.COLLECT_TITLE + " text,"
            + CollectColumn.COLLECT_ABSTRACT + " text,"
            + CollectColumn.COLLECT_ICON + " text,"
            + CollectColumn.COLLECT_MIDDLE + " text,"
            + CollectColumn.COLLECT_URL + " text,"
            + CollectColumn.COLLECT_TIME + " timestamp,"
            + CollectColumn.COLLECT_NEWSID + " integer,"
            + CollectColumn.COLLECT_SHARE_URL + " text,"
            + CollectColumn.COLLECT_ATTID + " integer,"
            + CollectColumn.COLLECT_ACTIVE_TIME + " text,"
            + CollectColumn.COLLECT_ColumnId + " text,"
            + CollectColumn.COLLECT_DATATYPE + " text,"
            + CollectColumn.COLLECT_EXTRADATA + " text"
            + ")";

    // 创建用户信息表
    public final static String CREATE_ACCESSINFO_LIB = "CREATE TABLE "
            + ACCESS_TABLE
            + " (_id integer primary key autoincrement,"
            + AccessInfoColumn.USERID
            + " text," + AccessInfoColumn.ACCESS_TOKEN
            + " text," + AccessInfoColumn.ACCESS_SECRET
            + " text," + AccessInfoColumn.ACCESS_TYPE
            + " integer)";

    // 创建栏目信息表
    public final static String CREATE_COLUMN_LIB = "CREATE TABLE "
            + COLUMN_TABLE
            + " (_id integer primary key autoincrement,"
            + "COLUMN_ID"
            + " integer,"
            + "COLUMN_NAME"
            + " text,"
            + "COLUMN_VERSION" + " integer "
            + ")";

    // 创建内容信息表
    public final static String NEWS_TABLE_LIB = "CREATE TABLE "
            + NEWS_TABLE
            + " (_id integer primary key autoincrement,"
            + "NEWS_ID"
            + " integer,"
            + "NEWS_COLUMN_ID"
            + " integer,"
            + "NEWS_TITLE"
            + " text,"
            + "NEWS_ABSTRACT"
            + " text,"
            + "NEWS_URL"
            + " text,"
            + "NEWS_SAMLLPIC_PATH"
            + " text,"
            + "NEWS_BIGPIC_PATH"
            + " text,"
            + "NEWS_PUB_TIME"
            + " text,"
            + "NEWS_COMMENT_COUNTER"
            + " integer,"
            + "NEWS_IS_READ"
            + " integer,"
            + "NEWS_VERSION"
            + " integer" + ")";

    // 创建搜索补充表
    public final static String CREAT_AUTOCOMPLETE_TEXT_TABLE = "CREATE TABLE "
            + AUTOCOMPLETE_TEXT_TABLE
            + " (_id integer primary key autoincrement,"
            + "AUTO_COMPLETE_TYPE"
            + " integer," + "AUTO_COMPLETE_TEXT"
            + " text," + "AUTO_COMPLETE_CREATE_TIME"
            + " timestamp" + ")";

    // 新建栏目附件表
    public final static String CREAT_NEWSCOLUMNATT_TABLE = "CREATE TABLE "
            + NEWS_COLUMN_ATT_TABLE
            + " (_id integer primary key autoincrement, "
            + "NEWS_SITEID" + " integer, "
            + "NEWS_COLUMN_ATT_TYPE"
            + " integer, "
            + "NEWS_COLUMN_ATT_VERSION"
            + " integer )";

    // 新建客户端用户模板ID表
    public final static String CREAT_NEWSCLIENTTIMPLATE_TABLE = "CREATE TABLE "
            + NEWS_CLIENTTEMPLATE_TABLE
            + " (_id integer primary key autoincrement, "
            + ClientTemplate.NEWSTEMPLATE_APP_ID + " integer, "
            + ClientTemplate.NEWSTEMPLATE_SITE_ID + " integer, "
            + ClientTemplate.NEWSTEMPLATE_VERSION
            + " long )";

    // 新建新闻已读表
    public final static String CREAT_NEWS_READ_TABLE = "CREATE TABLE "
            + NEWS_READ_TABLE
            + " (_id integer primary key autoincrement,"
            + "NEWS_READ_ID"
            + " integer,"
            + "NEWS_READ_TIME"
            + " timestamp" + ")";
    //推荐信息表
    public final static String CREAT_RECOMMEND_LIB =
            "CREATE TABLE IF NOT EXISTS " + RECOMMEND_TABLE + " (_id integer primary key autoincrement,"
                    + "REC_ID" + " long, "
                    + "REC_DATA" + " text, "
                    + "REC_TIME" + " long)";

    // 新闻评论表
    public final static String GREAT_NEWS_COMMENT_LIB = "CREATE TABLE "
            + NEWS_COMMENT_TABLE
            + " (_id integer primary key autoincrement,"
            + "NEWS_COMMENT_ID"
            + " integer,"
            + "NEWS_COMMENT_CONTENT"
            + " text,"
            + "NEWS_COMMENT_USERNAME"
            + " text,"
            + "NEWS_COMMENT_COMMENTTIME"
            + " text,"
            + "NEWS_COMMENT_GREAT"
            + " integer,"
            + "NEWS_COMMENT_ARTICLEID"
            + " text,"
            + "NEWS_COMMENT_ARTICLETITLE"
            + " text,"
            + "NEWS_COMMENT_ATTR"
            + " text)";

    /**
     * Table holding PRISED_NEWSID values; the 19-to-20 upgrade step drops and recreates it, so its
     * rows do not survive that upgrade.
     */
    public final static String CREATE_PRISE_LIB = "CREATE TABLE "
            + PRISE_TABLE
            + " (_id integer primary key autoincrement,"
            + "PRISED_NEWSID" + " integer)";

    /**
     * Opens reader.db at DATABASE_VERSION; SQLiteOpenHelper calls onCreate when the file has no
     * schema yet and onUpgrade when the stored version is lower.
     */
    public DBHelper(Context pCtx) {
        super(pCtx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**************************************************************
     * 建立数据库<br>
     **************************************************************/
    public DBHelper(Context pCtx, String name, int version) {
        // From a stored version between 17 and 20 the onUpgrade chain always advances to 21, so a
        // different target ends in a full rebuild; e.g. target 19 from stored 17 runs all four
        // steps and then rebuildDb drops everything.
        super(pCtx, name, null, version);
    }

    /**
     * Runs inside SQLiteOpenHelper's transaction; every statement except the recommend one is a
     * plain CREATE TABLE, which fails on an existing table, so when called from rebuildDb the
     * drops must come first.
     */
    @Override
    public void onCreate(SQLiteDatabase pDb) {
        Loger.i(TAG, "DBHelper执行了onCreate方法");
        pDb.execSQL(CREATE_COLLECT_LIB);// 创建收藏信息表
        pDb.execSQL(CREATE_ACCESSINFO_LIB);// 创建用户信息表
        pDb.execSQL(CREATE_COLUMN_LIB);// 创建栏目信息表
        pDb.execSQL(NEWS_TABLE_LIB);// 创建内容信息表
        pDb.execSQL(CREAT_NEWS_READ_TABLE);// 创建已阅读信息表
        pDb.execSQL(CREAT_AUTOCOMPLETE_TEXT_TABLE);// 创建搜索补全表
        pDb.execSQL(CREAT_NEWSCOLUMNATT_TABLE);// 创建栏目附件表
        pDb.execSQL(CREAT_NEWSCLIENTTIMPLATE_TABLE);//创建新建客户端用户模板ID表
        pDb.execSQL(GREAT_NEWS_COMMENT_LIB);// 创建新闻评论表
        pDb.execSQL(CREATE_PRISE_LIB); // 创建点赞表
        pDb.execSQL(CREAT_RECOMMEND_LIB); // 推荐信息表
    }

    @Override
    public void onUpgrade(SQLiteDatabase pDb, int oldVersion, int newVersion) {
        // Tracks how far the upgrade has come; each step below checks for exactly the version it
        // upgrades from and then advances it, so one call can run several steps in sequence.
        int version = oldVersion;

        // Versions before 17 have no step: all tables are rebuilt and version jumps to the target,
        // so with the default target of 21 neither the steps nor the final check fire afterwards.
        if (version < 17) {
            rebuildDb(pDb);
            version = newVersion;
        }

        // Trace from 17: adds two collect columns (18), creates the comment table (19), recreates
        // praise (20), recreates recommend (21), and the final check passes against 21.
        if (version == 17) {

            pDb.execSQL(UPDATE_COLLECTLIB_18_SQL1);
            pDb.execSQL(UPDATE_COLLECTLIB_18_SQL2);
            version = 18;
        }

        if (version == 18) {

            // Requires that a version-18 database has no newscommentlib table, since this plain
            // CREATE TABLE throws on an existing one.
            pDb.execSQL(GREAT_NEWS_COMMENT_LIB);

            version = 19;
        }

        if (version == 19) {
            // Dropping before creating discards every stored praise row at this step.
            pDb.execSQL("DROP TABLE IF EXISTS " + PRISE_TABLE);
            pDb.execSQL(CREATE_PRISE_LIB);
            version = 20;
        }

        if (version == 20) {
            // Dropped first although CREAT_RECOMMEND_LIB has IF NOT EXISTS, so the table is
            // recreated with the current layout instead of being kept.
            pDb.execSQL("DROP TABLE IF EXISTS " + RECOMMEND_TABLE);
            pDb.execSQL(CREAT_RECOMMEND_LIB);
            version = 21;
        }

        // Catch-all: whenever the steps did not end exactly at the target version, every table is
        // rebuilt and local data is lost.
        if (version != newVersion) {
            rebuildDb(pDb);
        }
    }

    /**
     * 重新建立数据表
     *
     * @param pDb void
     */
    private void rebuildDb(SQLiteDatabase pDb) {
        // Drops each of the eleven tables that onCreate makes; IF EXISTS lets this run on a
        // database missing some of them, such as one from before the comment table existed.
        pDb.execSQL("DROP TABLE IF EXISTS " + COLLECTLIB_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + ACCESS_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + COLUMN_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + NEWS_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + NEWS_READ_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + AUTOCOMPLETE_TEXT_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + NEWS_COLUMN_ATT_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + NEWS_CLIENTTEMPLATE_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + NEWS_COMMENT_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + PRISE_TABLE);
        pDb.execSQL("DROP TABLE IF EXISTS " + RECOMMEND_TABLE);

        onCreate(pDb);
    }

    // 升级收藏表内容
    private final static String UPDATE_COLLECTLIB_18_SQL1 = "ALTER TABLE "
            + COLLECTLIB_TABLE + " ADD COLUMN " + "COLLECT_DATATYPE"
            + " text";

    /**
     * Uses the literal that CollectColumn.COLLECT_EXTRADATA holds, so renaming that constant
     * requires changing this string too; the statement above does the same for COLLECT_DATATYPE.
     */
    private final static String UPDATE_COLLECTLIB_18_SQL2 = "ALTER TABLE "
            + COLLECTLIB_TABLE + " ADD COLUMN " + "COLLECT_EXTRADATA"
            + " text";
}
