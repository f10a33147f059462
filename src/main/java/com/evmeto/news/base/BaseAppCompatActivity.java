/*
 * Base activity that every screen extends for a fixed start-up sequence on top of swipe-back
 * support. onCreate picks the theme from the system dark-mode status, but forces the normal theme
 * when the application's one-key-grey flag is set. It then hands the intent extras to
 * getBundleExtras, chooses a layout and binds views through the overridden setContentView. After
 * that it registers the activity with BaseAppManager and calls initView and then initData. finish
 * undoes the registration and plays the exit animation; subclasses supply layouts, themes and the
 * init hooks, while the transition and navigation-bar hooks have defaults.
 */
package com.evmeto.news.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.swipeBack.SwipeBackActivity;
import com.evmeto.news.swipeBack.SwipeBackLayout;
import com.evmeto.news.util.VertifyUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

/**
 * Activity基类
 */

public abstract class BaseAppCompatActivity extends SwipeBackActivity {

    /**
     * 返回所需的布局文件
     *
     * @return
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 返回所需老版本的布局文件
     *
     * @return
     */
    protected abstract int getContentViewLayoutOlderVersionID();

    /**
     * 是否隐藏底部的virtual navigation bar (默认不隐藏)
     *
     * @return true 隐藏底部的navigation false 不隐藏
     */
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * 是否使用Activity的切换动画
     *
     * @return true 使用Activity转场动画 false 不使用Activity转场动画
     */
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    protected abstract void getBundleExtras(Bundle extras);

    /**
     * 初始化组件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * Kept so subclasses can read the restored state inside initView or initData, which take no
     * arguments.
     */
    public Bundle savedInstanceState;
    private SwipeBackLayout mSwipeBackLayout;
    Unbinder bind;
    public ReaderApplication readApp = null;
    /**
     * Static, so it is shared by all activities and holds the simple class name of whichever one
     * ran onCreate last.
     */
    protected static String TAG_LOG;
    protected Context mContext = null;
    public ACache mCache = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //方便子类部分实现
        this.savedInstanceState = savedInstanceState;

        // Resolved from the activity itself, and only if not already set, so an existing value is
        // kept.
        if (readApp == null) {
            readApp = (ReaderApplication) this.getApplication();
        }

        if (mCache == null) {
            mCache = ACache.get(ReaderApplication.applicationContext);
        }
        if (isHideNavigation()) hideNavigationBar();

        // The entry animation is requested before super.onCreate; a subclass returns false from
        // toggleOverridePendingTransitionStart to keep the system default.
        if (toggleOverridePendingTransitionStart()) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
        //设置夜间或者日间模式
        boolean isFollowSystem = VertifyUtils.getDarkModeStatus(this);
        // The application-wide dark-mode flag is written from the system status first and then
        // forced to false when one-key grey is on, so grey mode always uses the normal theme and
        // other code reading readApp.isDarkMode sees the same result.
        readApp.isDarkMode = isFollowSystem;
        if (readApp.isOneKeyGray) {
            readApp.isDarkMode = false;
            isFollowSystem = false;
        }
        // setTheme is called before super.onCreate and setContentView, since the theme must be in
        // place before any views are inflated.
        if (isFollowSystem) {
            Loger.e("darkmode", "开启深色模式");
            this.setTheme(setDarkModeTheme());
        } else {
            Loger.e("darkmode", "正常模式");
            this.setTheme(setNormalModeTheme());
        }

        super.onCreate(savedInstanceState);

        // Any exception thrown by a subclass's getBundleExtras is printed and swallowed, so bad
        // extras do not stop the activity from being created.
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // An empty bundle replaces missing extras, so getBundleExtras never receives null.
            if (extras == null) {
                extras = new Bundle();
            }
            getBundleExtras(extras);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mContext = this;
        TAG_LOG = this.getClass().getSimpleName();

        int layoutID;
        // With olderVersion false the normal layout is used; with it true, the older layout is
        // used unless the subclass returns 0 for it, in which case the normal layout is the
        // fallback.
        if (!readApp.olderVersion) {
            layoutID = getContentViewLayoutID();
        } else {
            //老版本使用
            if (getContentViewLayoutOlderVersionID() != 0) {
                layoutID = getContentViewLayoutOlderVersionID();
            } else {
                layoutID = getContentViewLayoutID();
            }
        }
        if (getContentViewLayoutID() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        } else {
            setContentView(layoutID);
            // Registration happens only after the layout is set; finish removes the activity
            // again.
            BaseAppManager.getInstance().addActivity(this);
            mSwipeBackLayout = getSwipeBackLayout();
            // 左侧边缘滑动返回
            mSwipeBackLayout.setEdgeTrackingEnabled(1);
            // initView runs before initData and after ButterKnife has bound the views, so both can
            // use the bound fields.
            initView();
            initData();
        }
    }

    protected abstract int setNormalModeTheme();

    protected abstract int setDarkModeTheme();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after super.setContentView means the inflated views exist; every call to
        // setContentView rebinds and replaces the stored Unbinder.
        bind = ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        BaseAppManager.getInstance().removeActivity(this);
        // The exit animation is applied after super.finish, on every finish unless a subclass
        // turns it off.
        if (toggleOverridePendingTransitionFinish()) {
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
        }
    }

    public ReaderApplication getBaseApplication() {
        ReaderApplication tempApplication = null;
        // Falls back to getApplication when readApp has not been set yet, for example when called
        // before onCreate.
        if (readApp == null) {
            tempApplication = (ReaderApplication) this.getApplication();
        } else {
            tempApplication = readApp;
        }
        return tempApplication;
    }

    /**
     * @hide 隐藏手机底部的Navigation
     */
    public void hideNavigationBar() {
        // The listed flags are always combined; one more flag is added depending on the API 19
        // check, and the whole set is applied to the window's decor view.
        int uiFlags = 0x00000002 | 0x00000004 | 0x00000100 | 0x00000200 | 0x00000400; // hide nav bar
        if (VersionJudgeUtils.API19()) {
            uiFlags |= 0x00001000;
        } else {
            uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }
}
