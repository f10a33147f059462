/*
 * Column names and projection for the accessinfo table that DBHelper creates, with index constants
 * giving each column's position in PROJECTION for use with Cursor getters.
 */
package com.evmeto.news.provider;

import android.provider.BaseColumns;

public class AccessInfoColumn implements BaseColumns {
    /** 用户编号 **/
    public static final String USERID = "USERID";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String ACCESS_SECRET = "ACCESS_SECRET";
    public static final String ACCESS_TYPE = "ACCESS_TYPE";

    public static final int _ID_COLLECT = 0;
    /** 项目的字符串数组，检索用 **/
    public static final String[] PROJECTION = new String[] { _ID, USERID,
            ACCESS_TOKEN, ACCESS_SECRET, ACCESS_TYPE };

    /**
     * Indices 1 to 4 follow PROJECTION's order after _ID, so reordering that array requires
     * renumbering these.
     */
    public static final int USERID_COLUMN = 1;
    public static final int ACCESS_TOKEN_COLUMN = 2;
    public static final int ACCESS_SECRET_COLUMN = 3;
    public static final int ACCESS_TYPE_COLUMN = 4;
}
