/*
 * Routes a tap on a push message and shows nothing of its own. It reads the extras it was started
 * with, then either starts the target screen directly when readApp.isExistsHome is set or goes
 * through SplashActivity carrying the raw push data. initView finishes the activity in both cases.
 */
package com.evmeto.news.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.welcome.ui.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiTransitActivity extends BaseActivity {

    /**
     * Extras captured by getBundleExtras. initView reads them, so they must be set before it runs.
     */
    private Bundle myBundle;

    @Override
    protected int setNormalModeTheme() {

        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {

        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {

        return false;
    }

    @Override
    protected String ActivityTitle() {

        return null;
    }

    /**
     * With extras present and readApp.isExistsHome true, the intent built from the extras is
     * started; a null intent starts nothing. Otherwise the splash path is taken. Any exception in
     * either branch is only printed, and finish() still runs afterward.
     */
    @Override
    protected void initView() {
        try {
            if (myBundle != null && true == readApp.isExistsHome) {
                Intent mIntent =  getActivityFromType(myBundle);
                if (mIntent != null) {
                    startActivity(mIntent);
                }
            }else {
                intoSplash(myBundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_push_transit;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            myBundle = extras;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the raw JSON string from the stringType extra to SplashActivity as getuiData, with
     * the isFromManyGeTui flag set.
     */
    private void intoSplash(Bundle extras) {
        Intent intent = new Intent();
        String getuiData = extras.getString("stringType");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromManyGeTui", true);
        bundle.putString("getuiData", getuiData);
        intent.setClass(this, SplashActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Parses the stringType extra as JSON and copies each known key into a new bundle, with a
     * default when the key is absent; for example, countClick becomes "0" and ratio becomes 0. It
     * returns whatever getActivityFromLinkType builds from that bundle. Malformed JSON yields an
     * intent to SplashActivity instead.
     */
    public Intent getActivityFromType(Bundle extras) {
        String	getuiData = extras.getString("stringType");
        Log.e("getuiData", "=======>" + getuiData);
        Bundle bundle=new Bundle();
        bundle.putBoolean("isFromGeTui", true);
        try {
            JSONObject getuiDataJs;
            getuiDataJs = new JSONObject(getuiData);
            bundle.putInt("ty", getuiDataJs.optInt("ty",0));
            bundle.putInt("id", getuiDataJs.optInt("id",0));
            bundle.putInt("aid",getuiDataJs.optInt("aid",0));
            bundle.putString("ti", getuiDataJs.optString("ti",""));
            bundle.putString("sharePic", getuiDataJs.optString("sharePic",""));
            bundle.putString("topicDetailType", getuiDataJs.optString("topicDetailType",""));
            bundle.putString("link", getuiDataJs.optString("link",""));
            bundle.putString("inviteCode", getuiDataJs.optString("inviteCode",""));
            bundle.putString("colLifeBg", getuiDataJs.optString("colLifeBg",""));
            bundle.putString("countClick", getuiDataJs.optString("countClick","0"));
            bundle.putString("total", getuiDataJs.optString("total","0"));
            bundle.putString("description",getuiDataJs.optString("description",""));
            bundle.putInt("ratio", getuiDataJs.optInt("ratio",0));
            bundle.putInt("allowShare", getuiDataJs.optInt("allowShare",0));
            return getActivityFromLinkType(bundle);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return new Intent(this,SplashActivity.class);
        }

    }

}
