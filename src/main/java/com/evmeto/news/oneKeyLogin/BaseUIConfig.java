/*
 * Base for configurations of the PhoneNumberAuthHelper login page. It holds the activity, its
 * application context, the helper, and whether the page binds a phone instead of logging in.
 * Subclasses implement configAuthPage, and init is the single factory that builds the subclass.
 * initSwitchView offers a ready-made text button sized for a RelativeLayout parent.
 */
package com.evmeto.news.oneKeyLogin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeto.news.util.DisplayUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class BaseUIConfig {

    public Context mContext;
    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;
    /**
     * 是否为绑定手机页
     */
    public boolean isBindingPhone = false;

    /**
     * 屏幕宽度
     */
    public int mScreenWidthDp;
    /**
     * 屏幕高度
     */
    public int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper, boolean isBindingPhone) {
        this.isBindingPhone = isBindingPhone;
        this.mActivity = activity;
        this.mContext = mActivity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public void onResume() {
    }

    abstract public void configAuthPage();

    /**
     * The type argument is ignored, and every call returns a new CustomPicConfig.
     */
    public static BaseUIConfig init(int type, Activity mActivity, PhoneNumberAuthHelper authHelper, boolean isBindingPhone) {
        return new CustomPicConfig(mActivity, authHelper, isBindingPhone);
    }

    /**
     * 切换到其他登录按钮
     */
    protected View initSwitchView(int y) {
        TextView switchTV = new TextView(mActivity);
        // The height is fixed at 50dp and the width wraps the content. y is a top margin in dp, so
        // y = 300 places the text 300dp below the parent's top, centered horizontally.
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, 50));
        mLayoutParams.setMargins(0, DisplayUtil.dip2px(mContext, y), 0, 0);
        mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchTV.setText("切换到短信登录页面");
        switchTV.setTextColor(Color.BLACK);
        switchTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        switchTV.setLayoutParams(mLayoutParams);
        return switchTV;
    }
}
