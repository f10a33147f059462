/*
 * Base for content fragments in the news screens. onCreate resolves the application, copies its
 * dialog and icon colours (the dialog colour turns grey when themeGray is 1) and parses the cached
 * "login" account. The IsLocatedInCurrentColumn methods compare the fragment's stored indexes with
 * the current position of its parent pager or host activity to tell whether it is the visible
 * column. Other helpers share the same application state: status-bar height, top padding for the
 * floating home header, a 500 ms repeat-click guard, and a floating image sized from OSS image
 * info fetched over the network.
 */
package com.evmeto.news.base;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoBean;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.cache.ACacheColumns;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.view.base.BaseView;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends BaseLazyFragment implements BaseView {

    public ReaderApplication readApp = null;//本应用
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    public ACacheColumns mCacheColumns = ACacheColumns.get(ReaderApplication.applicationContext);
    /**
     * Casts the application context to ThemeData, so the application class must implement it;
     * themeGray is read from it.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public int dialogColor;//通用主题色
    public int iconColor;
    /**
     * Time of the last accepted click in milliseconds; isDoubleClick updates it only when a click
     * is accepted.
     */
    public long lastClickTime;//用于判断500毫秒内反复点击
    /**
     * 需要初始化判断栏目时，如果不需要可忽略
     */
    public boolean columnRestrict = true;

    /**
     * @param parentFragment 父Fragment
     * @return 是否是当前栏目
     */
    public boolean IsLocatedInCurrentColumn_Fragment(Fragment parentFragment) {
        // Starts as true, so any case not matched below counts as being in the current column.
        boolean flag = true;
        if (parentFragment != null) {
            // Inside a NewsViewPagerFragment the answer is false once loadedSuccessData is true or
            // when inFragmentCurrentIndex differs from the pager's current position; only when
            // neither holds does the host activity decide.
            if (parentFragment instanceof NewsViewPagerFragment) {
                int currentPositionViewPagerFragment = ((NewsViewPagerFragment) parentFragment).getCurrentPosition();
                if (loadedSuccessData || inFragmentCurrentIndex != currentPositionViewPagerFragment) {
                    flag = false;
                } else {
                    flag = IsLocatedInCurrentColumn_Activity();
                }
            } else {
                flag = IsLocatedInCurrentColumn_Activity();
            }
        } else {
            //服务的栏目情况
            if (this.activity instanceof HomeServiceViewPagerNewsListActivity) {
                int currentIndex = ((HomeServiceViewPagerNewsListActivity) this.activity).currentIndex;
                if (currentIndex != inFragmentCurrentIndex && inFragmentCurrentIndex != -1) {
                    flag = false;
                } else {
                    flag = true;
                }
            } else {
                //判断主activity 1，2,3
                flag = IsLocatedInCurrentColumn_Activity();
            }
        }
        return flag;
    }

    /**
     * @return 是否是当前栏目 1---1 2---2 3---3
     */
    public boolean IsLocatedInCurrentColumn_Activity() {
        // True when activity is null or is neither home activity type; for either home type it is
        // true only when inHomeCurrentIndex equals the activity's currentIndex.
        boolean flag = true;
        if (this.activity != null) {
            // HomeActivityNew is tested first, so an activity that passes this test never reaches
            // the HomeActivity branch.
            if (this.activity instanceof HomeActivityNew) {
                if (inHomeCurrentIndex != ((HomeActivityNew) this.activity).currentIndex) {
                    flag = false;
                } else {
                    flag = true;
                }
            } else if (this.activity instanceof HomeActivity) {
                if (inHomeCurrentIndex != ((HomeActivity) this.activity).currentIndex) {
                    flag = false;
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (readApp == null) {
            readApp = (ReaderApplication) activity.getApplication();
        }
        // Colours are copied once per onCreate; later changes on the application are not reflected
        // until the fragment is created again.
        dialogColor = readApp.dialogColor;
        iconColor = readApp.iconColor;
        // With themeGray 1 the copied dialog colour is replaced by the one_key_grey resource;
        // iconColor is left unchanged.
        if (themeData.themeGray == 1) {
            dialogColor = BaseFragment.this.getResources().getColor(R.color.one_key_grey);
        }
        String account_str = mCache.getAsString("login");
        // Same parse as in getAccountInfo but without the sid check.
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
        Account account = null;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
            this.account = account;
        }

        //sid为空的账号信息视为无效并清除
        if (account != null && account.getSid() == null) {
            account = null;
            mCache.remove("login");
        }

        return account;
    }

    //编辑用户信息 调用
    public void updateAccountInfo(String accountInfo) {
        // Writes the cache only; the account field follows on the next getAccountInfo call.
        mCache.put("login", accountInfo);
    }


    // 根据 Drawable 和 ColorStateList 改变着色
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Callers must use the returned wrapper, which carries the tint, rather than the original
        // drawable.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);//定义的Drawable按钮图片
        DrawableCompat.setTintList(wrappedDrawable, colors);//用colorStateList设置Drawable的着色
        return wrappedDrawable;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public int getStatusBarHeight() {
        // A cached height of 0 is taken as unknown and triggers a measurement through
        // StatusBarUtil with mContext; the measured value is not stored back, so it is recomputed
        // on each call while the cached value stays 0.
        int tempBarHeight = readApp.staBarHeight;
        int result = tempBarHeight;
        if (tempBarHeight == 0) {
            result = StatusBarUtil.getStatusBarHeight(BaseFragment.this.mContext);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that, after the view is recreated, IsLocatedInCurrentColumn_Fragment is no
        // longer forced to false by an earlier successful load.
        loadedSuccessData = false;
    }

    /**
     * 销毁webview的时候 X5
     *
     * @param webviewContainer
     * @param webView
     */
    public void onDestroyWebViewX5(FrameLayout webviewContainer, WebView webView) {
        // Same teardown order as the dialog base: detach from the container, blank the page with a
        // referer from the current URL, clear caches, form data, SSL preferences, history and
        // matches, and destroy the view last.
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

    /**
     * @hide判断是否为500毫秒内连续点击
     */
    public boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = (currentTime - lastClickTime);
        // Example: an accepted click at 1000 ms and the next at 1300 ms give an interval of 300,
        // so it returns true without moving lastClickTime; a click at 1600 ms then measures 600
        // from 1000 and is accepted. An interval of 0 or below counts as a fresh click.
        if (0 < timeInterval && timeInterval < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * @return 判断当前fragment是否存在
     */
    public boolean fragmentIsExist() {
        // All four must hold: added, not detached, not being removed, and a non-null mContext.
        if (isAdded() && !isDetached() && !isRemoving() && mContext != null) {
            return true;
        }
        return false;
    }

    /**
     * 检查是否关闭所有评论
     */
    public boolean checkCloseAllComment() {
        // Delegates to the host when it is a BaseActivity; any other host, or none, returns false.
        if (activity != null && activity instanceof BaseActivity) {
            return ((BaseActivity) activity).checkCloseAllComment();
        }
        return false;
    }

    /**
     * @hide 在首页悬浮插入配置
     */
    public void initFloatAdvertising(final String imgUrl, final ImageView imgFloatingHomeMsg, final CallBackListener<Integer> callBackListener) {
        // Requests the image's info from the same URL with the x-oss-process=image/info query and
        // sizes the view from the returned width and height.
        BaseService.getInstance().simpleGetRequest(imgUrl + "?x-oss-process=image/info", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                    if (ossImageInfoBean != null) {
                        String w = ossImageInfoBean.getImageWidth().getValue();
                        String h = ossImageInfoBean.getImageHeight().getValue();
                        int width = Integer.parseInt(w);
                        int height = Integer.parseInt(h);
                        // The aspect ratio is taken before clamping, so the height follows the
                        // clamped width. Example: an 800 by 400 image on a 1080-pixel-wide screen
                        // gives maxWidth 540, ratio 2.0, width 540 and height 270.
                        float originRatio = Float.valueOf(width + "") / Float.valueOf(height + "");
                        int maxWidth = ReaderApplication.getInstace().screenWidth / 2;
                        if (width > maxWidth) {//判断大于最大宽度
                            width = maxWidth;
                        }
                        height = (int) (width / originRatio);
                        // The listener receives the final width after clamping, not the height.
                        if (callBackListener != null) {
                            callBackListener.onSuccess(width);
                        }
                        ViewGroup.LayoutParams layoutParams = imgFloatingHomeMsg.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.height = height;
                        imgFloatingHomeMsg.setLayoutParams(layoutParams);
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(imgUrl).centerCrop().into(imgFloatingHomeMsg);
                        // 设置灰色
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(imgFloatingHomeMsg);
                        }
                    }
                } else {
                    // A blank response is routed to onFail, which hides the image view; a response
                    // that parses to null leaves the view as it was.
                    onFail("");
                }
            }

            @Override
            public void onFail(String result) {
                imgFloatingHomeMsg.setVisibility(View.GONE);
            }
        });
    }

    //首页悬浮时设置列表顶部间距
    public void initTopScrollView(boolean isHomeScroll, Toolbar homeToolbar, int currentIndex, View top_scroll_view) {
        //----------首页悬浮计算高度--------
        if (isHomeScroll) {
            // Padding changes only when both isHomeScroll and the config's FenceSetting.isScroll
            // are true; otherwise the view keeps its padding.
            if (readApp.configBean.FenceSetting.isScroll) {
                if (homeToolbar != null) {
                    // The top padding is 54 dp plus the status-bar height, with 40 dp more on the
                    // first tab when a toolbar exists and isShowToolsBarHeader is "1"; the bottom
                    // padding is always 8 dp.
                    if (currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        top_scroll_view.setPadding(0, DisplayUtil.dip2px(mContext, 54 + 40) + readApp.staBarHeight, 0, DisplayUtil.dip2px(mContext, 8));
                    } else {
                        top_scroll_view.setPadding(0, DisplayUtil.dip2px(mContext, 54) + readApp.staBarHeight, 0, DisplayUtil.dip2px(mContext, 8));
                    }
                } else {//底部导航
                    top_scroll_view.setPadding(0, DisplayUtil.dip2px(mContext, 54) + readApp.staBarHeight, 0, DisplayUtil.dip2px(mContext, 8));
                }
            }
        }
        //----------首页悬浮计算高度--结束------
    }

    public void initTopScrollViewFromUserVisiable(boolean isHomeScroll, Toolbar homeToolbar, int currentIndex, View top_scroll_view) {
        // Applies the taller 54 + 40 dp top padding only when every condition holds: home scroll,
        // a non-null view and toolbar, the first tab and isShowToolsBarHeader equal to "1";
        // otherwise nothing changes.
        if (isHomeScroll && top_scroll_view != null && homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                top_scroll_view.setPadding(0, DisplayUtil.dip2px(mContext, 54 + 40) + readApp.staBarHeight, 0, DisplayUtil.dip2px(mContext, 8));
            } else {
                top_scroll_view.setPadding(0, DisplayUtil.dip2px(mContext, 54 + 40) + readApp.staBarHeight, 0, DisplayUtil.dip2px(mContext, 8));
            }
        }
    }
}
