/*
 * Fragment base that, in onCreate, binds the application object, copies its dialog and icon
 * colours, and restores the logged-in account from the cache entry "login". mCache and themeData
 * are taken from the static application context when the fragment is constructed, so that context
 * must already be set before any instance is made.
 */
package com.evmeto.news.digital;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.memberCenter.beans.Account;

public class EpaperParentBaseFragment extends Fragment {
    public ReaderApplication readApp = null;
    public Account account;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int inHomeCurrentIndex = -1;
    public int inFragmentCurrentIndex = -1;
    public boolean loadedSuccessData = false;
    public int dialogColor;
    public int iconColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (readApp == null) {
            readApp = (ReaderApplication)
                    getActivity().getApplication();
        }
        dialogColor = readApp.dialogColor;
        iconColor = readApp.iconColor;

        String account_str = mCache.getAsString("login");
        // A missing or blank cache entry leaves account null, so callers of getAccount must handle
        // null.
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }

    }

    public Account getAccount() {
        return account;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
