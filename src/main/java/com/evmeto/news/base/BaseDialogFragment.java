/*
 * Base for dialog fragments that need the logged-in account. Each instance takes the cache handles
 * at construction, and onCreate parses the "login" cache entry into account when it holds
 * non-blank text. getAccountInfo re-reads that entry later, updateAccountInfo writes it, and
 * onDestroyWebViewX5 tears down an X5 WebView.
 */
package com.evmeto.news.base;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.cache.ACacheColumns;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.welcome.view.base.BaseView;
import com.galvovex.common.util.Loger;
import com.tencent.smtt.sdk.WebView;

/**
 * 弹窗Fragment基类
 */
public abstract class BaseDialogFragment extends BaseDialogLazyFragment implements BaseView {
    public ReaderApplication readApp = null;//本应用
    /**
     * Created at field initialisation, so ReaderApplication.applicationContext must already be set
     * when the fragment is instantiated.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    public ACacheColumns mCacheColumns = ACacheColumns.get(ReaderApplication.applicationContext);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (readApp == null) {
            // The application is taken from the host activity, and only if readApp is not already
            // set.
            readApp = (ReaderApplication) activity.getApplication();
        }
        String account_str = mCache.getAsString("login");
        Loger.i(TAG_LOG, TAG_LOG + "-BaseFragment-account_str-exists-" + (account_str != null));
        // A missing or whitespace-only entry leaves account null, meaning no logged-in user.
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public Account account;//账号信息对象

    /**
     * @return 全局变量account，存在则有值
     */
    public Account getAccount() {
        return account;
    }

    /**
     * @return 实时获取用户信息(刷新全局变量)
     */
    public Account getAccountInfo() {
        // Parses the cache afresh on each call; when the entry is blank it returns null and leaves
        // the account field as it was.
        Account account = null;
        String account_str = mCache.getAsString("login");
        Loger.i(TAG_LOG, TAG_LOG + "-getAccountInfo-exists-" + (account_str != null));
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
            this.account = account;
        }
        return account;
    }

    //编辑用户信息 调用
    public void updateAccountInfo(String accountInfo) {
        // Only the cache is written; the account field changes on the next getAccountInfo call.
        mCache.put("login", accountInfo);
    }

    // 根据 Drawable 和 ColorStateList 改变着色
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The wrapped drawable, not the argument, carries the tint, so callers must use the
        // returned object.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);//定义的Drawable按钮图片
        DrawableCompat.setTintList(wrappedDrawable, colors);//用colorStateList设置Drawable的着色
        return wrappedDrawable;
    }


    /**
     * 销毁webview的时候 X5
     * @param webviewContainer
     * @param webView
     */
    public void onDestroyWebViewX5(FrameLayout webviewContainer, WebView webView) {
        // The view is detached from its container before being cleared, and destroy is called last
        // because the earlier calls act on a live WebView. Loading about:blank with a referer
        // built from the current URL replaces the page before the caches and history are cleared.
        if (webviewContainer != null) {
            webviewContainer.removeView(webView);
        }
        if (webView != null) {
            webView.loadUrl("about:blank", WebViewUtils.getRefererHeader(webView.getUrl()));
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearSslPreferences();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.clearAnimation();
            webView.freeMemory();
            webView.clearMatches();
            webView.destroy();
        }
    }
}
