/*
 * Process-wide holder for the app cache, the parent column list and a background flag, created
 * once through getInstance.
 */
package com.evmeto.news.common;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.core.cache.ACache;

import java.util.ArrayList;

public class AppDateCommon {

    private static volatile AppDateCommon instance;
    /**
     * Taken from the application object when the singleton is first built.
     */
    public ACache mCache;
    public ArrayList<NewColumn> parentColumns = new ArrayList<>();
    /**
     * Public and unsynchronized; callers read and write it directly.
     */
    public boolean isBackground = false ;

    private AppDateCommon(){
        mCache = ACache.get(ReaderApplication.getInstace());
    }

    public static AppDateCommon getInstance() {
        if (instance == null) {
            synchronized (AppDateCommon.class) {
                if (instance == null) {
                    instance = new AppDateCommon();
                }
            }
        }
        return instance;
    }

}
