/*
 * Column names for DBHelper's collectlib table of saved news items, a projection listing them in a
 * fixed order, and index constants for reading a Cursor built from that projection.
 */
package com.evmeto.news.provider;

import android.provider.BaseColumns;

public class CollectColumn implements BaseColumns {
    /** 标题 **/
    public static final String COLLECT_TITLE = "COLLECT_TITLE";
    /** 摘要 **/
    public static final String COLLECT_ABSTRACT = "COLLECT_ABSTRACT";
    /** 原始路径 **/
    public static final String COLLECT_ICON = "COLLECT_ICON";
    /** 缩略图路径 **/
    public static final String COLLECT_MIDDLE = "COLLECT_MIDDLE";
    /** 新闻URL **/
    public static final String COLLECT_URL = "COLLECT_URL";

    /** 创建时间 **/
    public static final String COLLECT_TIME = "COLLECT_TIME";

    /** 新闻ID **/
    public static final String COLLECT_NEWSID = "COLLECT_NEWSID";

    /** 分享URL **/
    public static final String COLLECT_SHARE_URL = "COLLECT_SHARE_URL";

    /** 附件id **/
    public static final String COLLECT_ATTID = "COLLECT_ATTID";

    /** columnId **/
    public static final String COLLECT_ColumnId = "columnId";

    public static final String COLLECT_ACTIVE_TIME = "COLLECT_ACTIVE_TIME";
    /**
     * COLLECT_DATATYPE and COLLECT_EXTRADATA are also added by ALTER TABLE when DBHelper upgrades
     * from version 17, so their values must match the literals in those statements.
     */
    public static final String COLLECT_DATATYPE = "COLLECT_DATATYPE";
    public static final String COLLECT_EXTRADATA = "COLLECT_EXTRADATA";
    public static final String COLLECT_EXTRSOURCE = "COLLECT_SOURCE";
    public static final String COLLECT_VIDEOURL = "COLLECT_VIDEOURL";

    /**
     * Position of _ID, which comes first in PROJECTION_COLLECT.
     */
    public static final int _ID_COLLECT = 0;
    /** 项目的字符串数组，检索用 **/
    public static final String[] PROJECTION_COLLECT = new String[]{_ID,
            COLLECT_TITLE, COLLECT_ABSTRACT, COLLECT_ICON, COLLECT_MIDDLE,
            COLLECT_URL, COLLECT_TIME, COLLECT_NEWSID, COLLECT_SHARE_URL,
            COLLECT_ATTID, COLLECT_ColumnId, COLLECT_ACTIVE_TIME,
            COLLECT_DATATYPE, COLLECT_EXTRADATA};

    /**
     * Indices follow PROJECTION_COLLECT, not the table's CREATE order: the table lists
     * COLLECT_ACTIVE_TIME before columnId, while the projection puts columnId at 10 and
     * COLLECT_ACTIVE_TIME at 11, so these values hold only for cursors queried with that
     * projection.
     */
    public static final int COLLECT_TITLE_COLUMN = 1;
    public static final int COLLECT_ABSTRACT_COLUMN = 2;
    public static final int COLLECT_ICON_COLUMN = 3;
    public static final int COLLECT_MIDDLE_COLUMN = 4;
    public static final int COLLECT_URL_COLUMN = 5;
    public static final int COLLECT_TIME_COLUMN = 6;
    public static final int COLLECT_NEWSID_COLUMN = 7;
    public static final int COLLECT_SHARE_URL_COLUMN = 8;
    public static final int COLLECT_ATTID_COLUMN = 9;
    public static final int COLLECT_ColumnId_COLUMN = 10;
    public static final int COLLECT_ACTIVE_TIME_COLUMN = 11;
    public static final int COLLECT_DATATYPE_COLUMN = 12;
    public static final int COLLECT_EXTRADATA_COLUMN = 13;
    public static final int COLLECT_EXTRADATA_SOURCE = 14;
    public static final int COLLECT_EXTRADATA_VIDEOURL = 15;


}
