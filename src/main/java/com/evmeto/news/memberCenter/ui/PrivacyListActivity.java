/*
 * Shows a privacy settings list with two entries, each opening another settings screen. initView
 * prepares the window's status bar and hides the recommendation entry unless the app has a
 * recommendation column or a recommendation setting is already cached. onClick, bound to both
 * entries, starts PermissionDetailsActivity or RecSettingListActivity. The other overrides supply
 * the title, themes and layout and leave the network and extras callbacks empty.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.NetworkUtils;

public class PrivacyListActivity extends BaseActivity {
    @BindView(R.id.btn_setting_permission)
    RelativeLayout btn_setting_permission;
    @BindView(R.id.btn_setting_rec)
    RelativeLayout  btn_setting_rec;

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "隐私";
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        // The translucent status flag is added and then cleared, so the window ends without it but
        // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set when setStatusBar runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBar();

        // RecSettingListActivity reads and writes this same key through mCache, and any cached
        // value keeps the entry visible, not only one particular value. Example: hasRecColumn
        // false and nothing cached hides the entry, while hasRecColumn false with "1" cached shows
        // it.
        String recSettingStateCache = mCache.getAsString("recSettingState");
        if (!readApp.hasRecColumn && recSettingStateCache == null){
            btn_setting_rec.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return  R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.privacy_list_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @OnClick({R.id.btn_setting_permission, R.id.btn_setting_rec})
    public void onClick(View view){
        // Returns early when ViewUtil.isFastDoubleClick reports a rapid repeat, so a double tap
        // does not start the target screen twice.
        if (ViewUtil.isFastDoubleClick()) return;

        switch (view.getId()){
            case R.id.btn_setting_permission:
                // Both entries start their screens with explicit intents that carry no extras.
                Intent intent = new Intent();
                intent.setClass(mContext, PermissionDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_setting_rec:
                Intent intentRec = new Intent();
                intentRec.setClass(mContext, RecSettingListActivity.class);
                startActivity(intentRec);
                break;
        }
    }
}
