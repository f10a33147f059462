/*
 * Base adapter that copies the application's dialog colour, one-key-grey flag and dark-mode flag
 * into fields once, when each adapter is constructed.
 */
package com.evmeto.news.base;

import android.widget.BaseAdapter;

import com.evmeto.news.ReaderApplication;

/**
 * @hide 基类适配器
 */
public abstract class BaseListViewAdapter extends BaseAdapter {
    public int dialogColor = ReaderApplication.getInstace().dialogColor;
    public boolean isOneKeyGray = ReaderApplication.getInstace().isOneKeyGray;
    public boolean isDarkMode = ReaderApplication.getInstace().isDarkMode;
}
