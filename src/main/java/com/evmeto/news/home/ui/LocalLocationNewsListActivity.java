/*
 * Shows a news list for a location-chosen child of a parent column, once privacy consent, column
 * access and a location are in place. The incoming column is read in getBundleExtras, and initData
 * then either shows an access-restricted panel or calls getData. getData finds a location by
 * device positioning or by IP lookup, then asks LocationPresenterImlK for the parent's child
 * columns. getSunColumnsX picks the child whose name matches the located city and swaps in a
 * NewsColumnListFragment for it. The shared column object is changed in place at each step, and a
 * city picker and the system permission screens feed back through onActivityResult and onResume.
 */
package com.evmeto.news.home.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.EasyPermissions;
import com.evmeto.news.common.IPLocationInterfaceUtil;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListFragment;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.LocationUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.beans.IPLBSAddressBean;
import com.galvovex.common.util.VersionJudgeUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class LocalLocationNewsListActivity extends BaseActivity implements LocationViewK {
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        // Returns true to the base class hook; the effect depends on how BaseActivity reads it.
        return true;
    }

    /**
     * Container that replaceFragment fills with the news list fragment.
     */
    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;

    /**
     * 错误布局
     */
    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * 错误提示图片
     */
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;

    /**
     * 错误提示文字
     */
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    /**
     * 栏目权限限制提示布局
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    /**
     * Holds one of two restriction hints, picked in showColumnRestrictError from columnRestrict
     * and the login state.
     */
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * loading
     */

    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;


    /**
     * Id of the column passed in, kept fixed while column.columnId is overwritten with the chosen
     * child; toLocationPage sends it as the parent id.
     */
    private int parentColumnID;
    /**
     * Null when the extras lack a "column" entry or the cast fails; most later steps dereference
     * it without a check.
     */
    private Column column;
    private String activityTitle = "";
    @BindView(R.id.img_right_submit)
    ImageView img_right_submit;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Created lazily by loadSunIml and reused on later loads.
     */
    private LocationPresenterImlK locPreImlK;
    /**
     * Set once a non-null child-column response arrives; onResume and the restriction panel use it
     * to avoid refetching.
     */
    private boolean loadedData = false;
    /**
     * Set before launching login from the restriction panel so onResume knows to re-check access
     * on return.
     */
    private boolean fromColumnRestrictLogin;

    @Override
    protected String ActivityTitle() {
        // A blank title is returned here; the visible title is set later through tv_title once a
        // child column is chosen.
        return " ";
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // Finishes the activity when the base class reports a right move.
        this.finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void initView() {
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Loader and tint use dialogColor, the color also applied to the clickable error links.
        proNewslist.setIndicatorColor(dialogColor);
        proNewslist.setVisibility(View.VISIBLE);
        setStatusBar();

        img_right_submit.setVisibility(View.VISIBLE);
        // The switch-city icon, which opens the city picker through onClick.
        img_right_submit.setImageDrawable(getResources().getDrawable(R.drawable.location_switch_icon));
        // White is used when the toolbar shows the theme color; otherwise the icon takes
        // dialogColor.
        img_right_submit.setColorFilter(ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg) ? Color.WHITE : dialogColor);

    }

    @Override
    protected void initData() {

        if (column != null) {
            // When checkColumnContainUserGroupID returns true the user may view the column, so
            // columnRestrict true means loading is allowed; with a null column the previous value
            // is kept.
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (columnRestrict) {
            getData();
        } else {
            showColumnRestrictError(true);
        }

    }

    /**
     * Toggles the restriction panel and hides the switch-city icon while it is shown, so the
     * picker cannot be opened for a blocked column.
     */
    private void showColumnRestrictError(boolean isShowError) {
        img_right_submit.setVisibility(isShowError ? View.GONE : View.VISIBLE);
        if (isShowError) {
            // The first hint is used when access is already allowed or nobody is logged in; the
            // second when a logged-in user's group lacks access.
            restrict_error_tv.setText(getResources().getString(columnRestrict == true || readApp.isLogins == false ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The listener is attached only when the panel changes from hidden to visible, so
                // repeated calls do not stack listeners.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks do nothing for a logged-in user whose group lacks access;
                        // otherwise a logged-in user with loaded data or account info reloads, and
                        // anyone else is sent to login.
                        if (columnRestrict == true || readApp.isLogins == false) {
                            if (readApp.isLogins == true && loadedData == true) {
                                showColumnRestrictError(false);
                                getData();
                            } else if (readApp.isLogins == true && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                getData();
                            } else {
                                fromColumnRestrictLogin = true;
                                Bundle bundleLogin = new Bundle();
                                // Login is started with isdetail true; on return onResume re-runs
                                // the access check because fromColumnRestrictLogin is now set.
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(LocalLocationNewsListActivity.this, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Chooses a location source: device positioning when the config flag open_location_permission
     * is on, IP lookup when it is off; without privacy consent it shows the consent dialog and
     * restarts from initData if accepted.
     */
    private void getData() {
        if (readApp.isAgreePrivacy) {
            if (readApp.configBean.OverallSetting.open_location_permission) {
                // The dialog appears only when both fine and coarse are denied; if either is
                // granted, location starts directly.
                if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED
                        && getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Explanation text shown in the permission dialog before both location
                    // permissions are requested together.
                    String s = mContext.getResources().getString(R.string.home_location);
                    showPermissionDialog(s, new CallBackListener<Boolean>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // Location starts if the user grants either of the two permissions.
                            if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION) || EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                startLocation();
                            }
                        }

                        @Override
                        public void onFail(Boolean aBoolean) {
                            // Denial shows the location-failed view with the links to settings and
                            // the city picker rather than the plain reload text.
                            locationFailedViews(false);
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                } else {
                    startLocation();
                }
            } else {
                startIPLocation();
            }
        } else {

            setmOnPrivacyClickListener(new onPrivacyClickListener() {
                @Override
                public void onPrivacyClickListener(boolean isAllow) {
                    if (isAllow) {
                        // Restarting from initData repeats the access check before any loading
                        // happens.
                        initData();
                    }
                }
            });
            showPrivacyDialog();
        }


    }

    /**
     * Skips the network when an IP location is already cached in
     * ReaderApplication.iplbsAddressBean; otherwise registers a listener and starts the lookup.
     */
    private void startIPLocation() {
        if (readApp.isAgreePrivacy) {
            if (ReaderApplication.iplbsAddressBean != null) {
                layout_error.setVisibility(View.GONE);
                loadSunIml(column.columnId);
            } else {
                // The retry counter is reset before each fresh lookup so an earlier run's retries
                // are not counted against this one.
                IPLocationInterfaceUtil.getInstance().firstLoadRetry = 0;
                IPLocationInterfaceUtil.getInstance().setOnGetIpDataListener(new IPLocationInterfaceUtil.onGetIpDataListener() {
                    @Override
                    public void onGetIpDataListener(IPLBSAddressBean iplbsAddressBean) {
                        if (iplbsAddressBean != null) {
                            // The helper instance is released after a successful result; a null
                            // result leaves the loader spinning and no list is loaded.
                            IPLocationInterfaceUtil.getInstance().DestoryInstance();
                            layout_error.setVisibility(View.GONE);
                            loadSunIml(column.columnId);
                        }
                    }
                });
                IPLocationInterfaceUtil.getInstance().getIpAddressConfig();
            }
        } else {
            setmOnPrivacyClickListener(new onPrivacyClickListener() {
                @Override
                public void onPrivacyClickListener(boolean isAllow) {
                    if (isAllow) {
                        // Consent retries this method directly rather than going back through
                        // getData.
                        startIPLocation();
                    }
                }
            });
            showPrivacyDialog();
        }
    }

    /**
     * A new LocationUtil is made on each call; startLocation runs only when isStartLocation
     * reports no location running, and the success listener is attached after that call.
     */
    private void startLocation() {
        LocationUtil locationUtil = new LocationUtil(readApp);
        if (!locationUtil.isStartLocation()) {
            locationUtil.startLocation();
        }

        locationUtil.setOnLocationSuccessListener(new LocationUtil.onLocationSuccessListener() {
            @Override
            public void onLocationSuccessListener() {
                // The located city is not passed in here; getSunColumnsX reads it from
                // LocationUtil.getLocCityName when the response arrives.
                layout_error.setVisibility(View.GONE);
                loadSunIml(column.columnId);
            }
        });
    }

    /**
     * Requests the child columns of columnID; the presenter answers through getSunColumnsX or one
     * of the show callbacks.
     */
    private void loadSunIml(int columnID) {
        if (locPreImlK == null) {
            locPreImlK = new LocationPresenterImlK(this);
        }
        locPreImlK.getSunColumnsXData(columnID + "");
    }

    /**
     * Clears the error and loading views, then swaps in a new list fragment built from the current
     * column, so column.columnId and columnName must already hold the chosen child.
     */
    private void replaceFragment() {
        if (layout_error != null) {
            layout_error.setVisibility(View.GONE);
        }

        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NewsColumnListFragment newsColumnListFragment = new NewsColumnListFragment();
        Bundle bundle1 = new Bundle();
        // The style is rewritten on the shared column object, so the change persists for every
        // later fragment built from it.
        if ("本地".equals(column.columnStyle)) {
            column.columnStyle = "新闻";
        }
        bundle1.putSerializable("column", column);
        newsColumnListFragment.setArguments(bundle1);
        ft.replace(R.id.layout_newslist_content, newsColumnListFragment);
        // Commits even after state has been saved, since this can run from asynchronous location
        // or network callbacks; the transaction may be lost if the activity is then recreated.
        ft.commitAllowingStateLoss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker launched by toLocationPage with request code 11051 and
        // returning 11052 are applied.
        if (data != null && requestCode == 11051 && resultCode == 11052) {
            int selectColumnID = 0;
            // A missing or non-numeric id leaves selectColumnID at 0, which is still written into
            // the column.
            if (StringUtils.isNumber(data.getStringExtra("selectColumnID"))) {
                selectColumnID = Integer.valueOf(data.getStringExtra("selectColumnID"));
            }
            String columnName = data.getStringExtra("columnName");
            column.columnId = selectColumnID;
            column.columnName = columnName;
            replaceFragment();
            if (tv_title != null) {
                tv_title.setText(columnName);
            }

        }
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_newslist;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            try {
                // A ClassCastException or other failure is printed and leaves column null, so
                // parentColumnID stays 0 and the title stays empty.
                column = (Column) extras.getSerializable("column");

                if (column != null) {
                    parentColumnID = column.columnId;
                    activityTitle = column.getColumnName();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Presenter errors only hide the loader; no error layout is shown and nothing is retried.
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showException(String msg) {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    /**
     * Set when a link in the location-failed text opens a settings screen, and cleared on every
     * resume so it affects only the first resume after that.
     */
    private boolean fromAPPSetting;


    @Override
    protected void onResume() {
        super.onResume();
        // 定位信息错误界面显示的时候，才会继续重新定位
        if (fromAPPSetting && layout_error.getVisibility() == View.VISIBLE
                && getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED
                && getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED
        ) {
            startLocation();
        } else if (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED
                && getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED
        ) {
            // With both permissions denied, the failed view is shown once; it is not rebuilt when
            // already visible.
            if (layout_error != null && layout_error.getVisibility() != View.VISIBLE) {
                locationFailedViews(false);
            }
        }
        fromAPPSetting = false;

        // Re-checks access only after a login started from the restriction panel, and only for
        // columns whose accessType is non-zero.
        if (fromColumnRestrictLogin && readApp.isLogins && column != null && column.accessType != 0) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    // Data is fetched only if no response has arrived yet, so returning from login
                    // does not reload a list that already loaded.
                    if (!loadedData) {
                        getData();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        }
    }

    /**
     * Parses the child-column response and loads the first child whose name matches the located
     * city, falling back to the first child of the first non-empty group.
     */
    @Override
    public void getSunColumnsX(String value) {
        if (value != null && value != "") {
            loadedData = true;
            ColumnClassifyResponse columnsResponse = com.evmeto.news.welcome.beans.ColumnClassifyResponse.objectFromData(value);
            if (columnsResponse != null) {
                boolean existLocationColumn = false;
                String district = LocationUtil.getLocCityName();
                // With positioning switched off in config, the city saved on readApp is used
                // instead of the device location.
                if (!readApp.configBean.OverallSetting.open_location_permission) {
                    district = readApp.city;
                }
                ColumnClassifyResponse.ColumnsBean columnsBean = null;
                List<ColumnClassifyResponse.ColumnBean> columns;
                for (int i = 0; i < columnsResponse.columns.size(); i++) {
                    columnsBean = columnsResponse.columns.get(i);
                    columns = columnsBean.columns;
                    for (int j = 0; j < columns.size(); j++) {
                        ColumnClassifyResponse.ColumnBean columnBean = columns.get(j);
                        String columnName = columnBean.columnName;
                        // Matching works by substring in either direction, so a column named
                        // "Springfield" matches a district "Springfield City" and the reverse; the
                        // first match in list order wins.
                        if (columnName.contains(district) || district.contains(columnName)) {
                            existLocationColumn = true;
                            int columnID = columnBean.columnID;
                            column.columnId = columnID;
                            column.columnName = columnName;
                            replaceFragment();
                            if (tv_title != null) {
                                tv_title.setText(columnName);
                            }
                            break;
                        }
                    }
                    // A match ends the outer loop too; without this break later groups would
                    // overwrite the chosen column.
                    if (existLocationColumn) {
                        break;
                    }
                    // 未匹配到定位城市时使用第一个子栏目
                    if (columns.size() > 0) {
                        int columnID = columns.get(0).columnID;
                        column.columnId = columnID;
                        column.columnName = columns.get(0).columnName;
                        replaceFragment();
                        if (tv_title != null) {
                            tv_title.setText(columns.get(0).columnName);
                        }
                        break;
                    }
                }
                // This runs only when no child name matched the district and the fallback branch
                // above found no child column to load.
                if (!existLocationColumn && (columnsBean == null || columnsBean.columns.size() == 0)) {
                    locationFailedViews(true);
                }
            }
        }
    }

    /***
     * 定位失败 的 布局
     */
    private void locationFailedViews(boolean showNormalErrorData) {//定位失败，请检查定位设置或切换城市后进行相关内容查看
        if (layout_error != null) {
            layout_error.setVisibility(View.VISIBLE);
        }
        view_error_tv.setGravity(Gravity.CENTER);
        if (showNormalErrorData) {
            view_error_tv.setText("点击屏幕重新加载");
        } else {
            String text = "定位失败，请检查定位设置或切换城市后进行相关内容查看";
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);

            // First link: with consent it opens a brand-specific permission screen or the app
            // details page; without consent it opens app details only if some activity can handle
            // that intent.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (readApp.isAgreePrivacy) {
                        String brand = Build.BRAND;
                        //部分型号需分别处理
                        if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                            gotoMiuiPermission();
                        } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
                            gotoMeizuPermission();
                        } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
                            gotoHuaweiPermission();
                        } else {
                            startActivity(getAppDetailSettingIntent());
                        }
                    } else {
                        Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.parse("package:" + getPackageName());
                        mIntent.setData(uri);
                        if (getApplicationContext().getPackageManager().queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0) {
                            return;// 没有可处理该设置页的activity
                        }
                        startActivity(mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    // Marks that the user went to settings so onResume can retry positioning; the
                    // early return above skips this when no settings activity exists.
                    fromAPPSetting = true;
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(dialogColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            // Span offsets count characters of the text above: 6 to 12 covers the
            // check-location-settings phrase, and 13 to 17 below covers the switch-city phrase, so
            // editing the text means updating both ranges.
            builder.setSpan(clickableSpan1, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    toLocationPage();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(dialogColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            builder.setSpan(clickableSpan, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (view_error_tv != null) {
                view_error_tv.setText(builder);
                // LinkMovementMethod is what makes the ClickableSpans receive taps; a transparent
                // highlight hides the press background.
                view_error_tv.setMovementMethod(LinkMovementMethod.getInstance());
                view_error_tv.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }


    /**
     * Tries two vendor permission-editor activities in turn and falls back to the standard app
     * details screen when both launches throw.
     */
    private void gotoMiuiPermission() {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", getPackageName());
            startActivity(localIntent);
        } catch (Exception e) {
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", getPackageName());
                startActivity(localIntent);
            } catch (Exception e1) { // 否则跳转到应用详情
                startActivity(getAppDetailSettingIntent());
            }
        }
    }

    /**
     * 跳转到魅族权限管理
     */
    private void gotoMeizuPermission() {
        // Falls back to the app details screen if the vendor intent cannot be started.
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.evmeto.news");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(getAppDetailSettingIntent());
        }
    }

    /**
     * 华为的权限管理页面
     */
    private void gotoHuaweiPermission() {
        // Opens a fixed vendor permission manager component, with the app details screen as
        // fallback.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(getAppDetailSettingIntent());
        }
    }

    /**
     * @return 应用信息界面的intent
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        return localIntent;
    }

    @OnClick({R.id.view_error_iv, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_error_iv:
                // The error image reacts only while privacy consent is missing; otherwise taps on
                // it do nothing here.
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                }

                break;
            case R.id.img_right_submit:
                toLocationPage();
                break;
        }
    }

    /**
     * Opens one of two city pickers based on column.showCityPlace, passing the fixed parent id and
     * the current child id; results come back in onActivityResult under request code 11051.
     */
    private void toLocationPage() {
        if (column == null) {
            return;
        }
        int showCityPlace = column.showCityPlace;
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        if (1 == showCityPlace) {
            // The new-style picker gets cid as a String while the other picker gets it as an int,
            // so each receiving screen must read the matching type.
            mBundle.putString("cid", parentColumnID + "");
            mBundle.putInt("selectID", column.columnId);
            mBundle.putBoolean("fromNewLocationPage", true);//显示新的布局
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, LocationActivityK.class);
        } else {
            mBundle.putInt("cid", parentColumnID);//父栏目id
            mBundle.putInt("selectID", column.columnId);
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, LocationSwitchActivity.class);
        }
        startActivityForResult(mIntent, 11051);
    }

}
