package com.evmeto.news.widget;

import android.content.Context;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * The shop web view of the web columns (a Youzan browser on X5).
 */
public class CustomYouzanBrowser extends YouzanBrowser {

    public CustomYouzanBrowser(Context context) {
        super(context);
    }
}
