/*
 * Column names for DBHelper's newsclienttemplatelib table, plus index constants that give each
 * column's position in TEMPLATE_COLUMNS, where _ID comes first.
 */
package com.evmeto.news.provider;

import android.provider.BaseColumns;

public class ClientTemplate implements BaseColumns {
    /**
     * Package-private constructor, so code outside this package cannot instantiate the class; its
     * constants are meant to be used statically.
     */
    ClientTemplate() {
    }

    /** Any column to operate **/
    public static final String NEWSTEMPLATE_APP_ID = "NEWSTEMPLATE_APP_ID";
    public static final String NEWSTEMPLATE_SITE_ID = "NEWSTEMPLATE_SITE_ID";
    public static final String NEWSTEMPLATE_VERSION = "NEWSTEMPLATE_VERSION";

    /** 项目的字符串数组，检索用 **/
    public static final String[] TEMPLATE_COLUMNS = new String[]{_ID,
            NEWSTEMPLATE_APP_ID,NEWSTEMPLATE_SITE_ID,
            NEWSTEMPLATE_VERSION};

    public static final int _ID_NEWSTEMPLATE = 0;
    public static final int NEWSTEMPLATE_APP_ID_COLUMN = 1;
    public static final int NEWSTEMPLATE_SITE_ID_COLUMN = 2;
    public static final int NEWSTEMPLATE_VERSION_COLUMN = 3;
}
