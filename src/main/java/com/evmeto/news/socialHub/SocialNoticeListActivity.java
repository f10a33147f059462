/*
 * Hosts a SocialNoticeListFragment in frame_layout and passes it the type, aid, originUid and
 * page_type read from the launch bundle. A "我发布的" button appears in the toolbar when type is
 * "mine" or originUid equals the current uid, unless the page is already the "my" page. That
 * button restarts this same activity with type "mine" and page_type "my", so the new screen does
 * not show the button again.
 */
package com.evmeto.news.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;

public class SocialNoticeListActivity extends BaseActivity {
    /**
     * All of these are filled by getBundleExtras, and initView reads them, so initView relies on
     * that call coming first. page_type becomes "" when the extra is absent.
     */
    private String title,type,aid,originUid,page_type;
    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    /**
     * Created in initView and used only to read the current user's uid.
     */
    SocialDataCommon socialDataCommon;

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
        return StringUtils.isEmpty(title) ? "公告" : title;
    }

    @Override
    protected void initView() {
        setStatusBar();
        socialDataCommon = new SocialDataCommon();
        //创建/管理员身份才展示我发布的公告
        if (("mine".equals(type) || socialDataCommon.getUid().equals(originUid)) && !"my".equals(page_type)) {
            baoliao_save.setVisibility(View.VISIBLE);
            // The text is black on a white toolbar and white on a toolbar of any other color.
            baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE ? Color.BLACK : Color.WHITE);
            baoliao_save.setText("我发布的");
            int padding = DisplayUtil.dip2px(mContext, 8);
            int paddingH = DisplayUtil.dip2px(mContext, 4);
            baoliao_save.setPadding(padding, paddingH, padding, paddingH);
            // Inserting "40" after "#" adds an alpha byte, so "#FF0000" becomes "#40FF0000", about
            // 25% opaque (0x40 is 64 of 255). This expects themeColor to be a six-digit #RRGGBB
            // string.
            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 2), Color.parseColor(themeData.themeColor.replace("#", "#40")), true, 0);
            baoliao_save.setBackground(drawable);
            ViewGroup.LayoutParams layoutParams = baoliao_save.getLayoutParams();
            // The right margin is changed only for RelativeLayout or LinearLayout params, and any
            // other parent type keeps its margins.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(mContext, 6);
                baoliao_save.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(mContext, 6);
                baoliao_save.setLayoutParams(layoutParams);
            }
            baoliao_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(SocialNoticeListActivity.this, SocialNoticeListActivity.class);
                    intent.putExtra("aid", aid);
                    intent.putExtra("title", "我发布的");
                    intent.putExtra("type", "mine");
                    intent.putExtra("page_type", "my");//用于公告没有权限按钮
                    // The new screen's originUid is the requester's uid taken from TokenUtils, not
                    // this screen's originUid.
                    intent.putExtra("originUid", TokenUtils.getRequestHeadersAndParams().get("uid"));
                    startActivity(intent);
                }
            });
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        SocialNoticeListFragment mainFragment = new SocialNoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("aid", aid);
        bundle.putString("originUid", originUid);
        bundle.putString("page_type", page_type);
        mainFragment.setArguments(bundle);

        transaction.replace(R.id.frame_layout, mainFragment);
        // commitAllowingStateLoss does not throw when the state is already saved, but the
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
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
        return R.layout.more_social_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
            type = bundle.getString("type");
            aid = bundle.getString("aid");
            originUid = bundle.getString("originUid");
            page_type = bundle.getString("page_type","");
        }
    }
}
