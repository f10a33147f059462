/*
 * Hosts one stream detail fragment for an article URL and shows a share button that takes its
 * content from that fragment. initView shows the share icon and then picks the fragment. It uses a
 * detail page for detailsH5Url when both the SDK switch and privacy consent are on, and a
 * BlankFragment otherwise. initView therefore needs getBundleExtras to have read detailsH5Url
 * first.
 */
package com.evmeto.news.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;

/**
 * 中台文章详情页的承载Activity
 */
public class MediumDetailsActivity extends BaseActivity  {

    String detailsH5Url;
    Fragment streamDetailsFragment;
    ShareInfo shareInfo;
    @Override
    protected void initView() {
        setStatusBar();
        final ImageView dangmei_share = (ImageView) findViewById(R.id.dangmei_share);
        dangmei_share.setVisibility(View.VISIBLE);
        dangmei_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a StreamFragment can supply share data, so a tap does nothing while a
                // BlankFragment is shown.
                if (streamDetailsFragment != null && streamDetailsFragment instanceof StreamFragment) {
                    //分享内容为中台配置，所以分享图标、链接从中台获取
                    shareInfo = ((StreamFragment) streamDetailsFragment).getShareInfo();

                    NewShareAlertDialogRecyclerview dialogUtil = new NewShareAlertDialogRecyclerview(mContext,
                            shareInfo.shareTitle, -1, "", "", "0", "-1", shareInfo.shareImageUrl, shareInfo.shareWebUrl, "0", "0", null, null);
                    dialogUtil.createDialog(MediumDetailsActivity.this, false);
                    dialogUtil.setCustomReportTargetType("0");
                    dialogUtil.hidesharePoster();
                    dialogUtil.show();
                }
            }
        });
        // Both conditions are needed. If either the config switch or the user's privacy consent is
        // off, an empty BlankFragment is shown instead.
        if (readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy) {
            streamDetailsFragment = StreamPageUtils.createStreamDetailsFragment(detailsH5Url);
        } else {
            streamDetailsFragment = new BlankFragment();
        }
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved, though the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, streamDetailsFragment).commitAllowingStateLoss();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setDarkModeTheme() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.medium_content;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        extras.toString();
        // The URL comes from the launching intent, not from the extras argument. If the key is
        // missing it stays null and is passed on unchanged.
        detailsH5Url = getIntent().getStringExtra("detailsH5Url");

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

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
        return null;
    }

}
