/*
 * Shows the account and security screen. It sizes and colours a status-bar strip and the top bar
 * from the app configuration, and hides the password row when readApp.isLoginOthers is set or the
 * account mobile is empty. A click either closes the screen or opens NewRegisterActivity2 with
 * mode 3 and the account phone.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;

public class UserSafetyActivity extends BaseActivity {

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.btn_password_layout)
    RelativeLayout btn_password_layout;

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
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
        return "账号与安全";
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForWindow(UserSafetyActivity.this);
        // view1 fills the status bar area once the window is made transparent, so its height is
        // set to readApp.staBarHeight.
        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
        layoutParams.height = readApp.staBarHeight;
        view1.setLayoutParams(layoutParams);
        // When toolbar_bg names the theme colour, both bars use dialogColor. Otherwise toolbar_bg
        // is parsed as a colour string, which Color.parseColor rejects with
        // IllegalArgumentException if it is malformed.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
        } else {
            view1.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            // With themeGray equal to 1, only view1 goes back to dialogColor, while the top bar
            // keeps the parsed configured colour.
            if (themeData.themeGray == 1) {
                view1.setBackgroundColor(dialogColor);
            }
        }
        String userPhone = getAccountInfo().getMobile();
        if(readApp.isLoginOthers || StringUtils.isEmpty(userPhone)){
            btn_password_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_safety_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_user_safety_older_layout;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @OnClick({R.id.left_back, R.id.btn_password_layout})
    public void onClick(View view) {
        // Clicks that arrive too soon after the previous one are dropped, so a single tap cannot
        // start two activities.
        if (ViewUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            //返回
            case R.id.left_back:
                finish();
                break;

            case R.id.btn_password_layout:
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                // NewRegisterActivity2 receives 3 under isForgetOrRegist. forgetPhone is added
                // only when account info exists, so that extra may be absent from the bundle.
                mBundle.putInt("isForgetOrRegist", 3);
                // 账户中心的手机号
                if(getAccountInfo() != null){
                    String userPhoneNum = getAccountInfo().getMobile();
                    mBundle.putString("forgetPhone", userPhoneNum);
                }
                intent.putExtras(mBundle);
                intent.setClass(mContext, NewRegisterActivity2.class);
                startActivity(intent);
                break;

        }
    }
}
