/*
 * A service that takes a push intent whose extras carry a JSON string under getuiData and sends
 * the user to the matching content. onStartCommand checks the application's isExistsHome flag.
 * When the home screen is absent, it starts SplashActivity with all the push extras plus
 * isFromManyGeTui. When the home screen exists, it posts the raw JSON as a TuiSongMessageEvent on
 * the default EventBus. The service stops itself after each command. getActivityFromType turns the
 * JSON's ty code into an intent for one detail screen, with a bundle of that screen's extras.
 */
package com.evmeto.news.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.ui.ActivitesDetailsActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseAppManager;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.home.ui.HomeInviteCodeWebViewActivity;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.LivingListItemDetailActivity;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.NewsSpecialActivity;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.ui.VideoDetailsActivity;
import com.evmeto.news.welcome.ui.SplashActivity;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveGeTuiData extends Service {
    private final static String TAG = ReceiveGeTuiData.class.getSimpleName();
    private String getuiData;
    private Intent tuiIntent;
    private ReaderApplication readerAPP;

    /**
     * Reads getuiData from the extras and reports an open event with id and ti. It then picks the
     * screen by ty and fills the bundle. Example: {"ty":3,"id":12,"aid":34,"ti":"x"} opens
     * NewsSpecialActivity with linkID "12" and fileID "34". Most branches also copy sharePic as
     * share_pic when it is present.
     */
    private Intent getActivityFromType(Intent fromPushIntent) {
        Intent intent = null;
        Log.e("getuiData", "=======>" + getuiData);
        getuiData = fromPushIntent.getExtras().getString("getuiData");
        // Never changed below, so each branch that passes column_id passes 0.
        int newschannelid = 0;
        int type;
        Bundle bundle = new Bundle();
        // getBoolean yields false when the incoming extras lack isFromGeTui.
        bundle.putBoolean("isFromGeTui", fromPushIntent.getExtras().getBoolean("isFromGeTui"));
        try {
            final JSONObject getuiDataJs = new JSONObject(getuiData);

            // getInt and getString throw JSONException when id or ti is missing or of the wrong
            // type, which skips all the mapping below and goes straight to the catch.
            GetuiGsDataAnalysis.getInstance().openPushEvent("" + getuiDataJs.getInt("id"),
                    "" + getuiDataJs.getInt("id"), "", "", getuiDataJs.getString("ti"));

            // optInt gives 0 for a missing or non-numeric ty, and 0 matches no branch, so such
            // pushes fall to the default news detail screen.
            type = getuiDataJs.optInt("ty");
            if (type == 4) {
                intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", getuiDataJs.getInt("id"));
                bundle.putString("news_title", getuiDataJs.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("leftImageUrl", getuiDataJs.optString("img"));
                if (getuiDataJs.has("sharePic")) {
                    bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                }

            } else if (type == 1) {
                intent = new Intent(this, ImageViewActivity.class);
                bundle.putInt("news_id", getuiDataJs.getInt("id"));
                bundle.putInt("column_id", newschannelid);
                bundle.putInt("countPraise", 0);
                if (getuiDataJs.has("sharePic")) {
                    bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                }
            } else if (type == 2) {
                // Video pushes open one of two detail screens, chosen by the application's config
                // flag.
                if (ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                    intent = new Intent(this, VideoDetailsActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", getuiDataJs.getInt("id"));
                    bundle.putInt("column_id", newschannelid);
                    bundle.putString("article_type", String.valueOf(2));
                    if (getuiDataJs.has("sharePic")) {
                        bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                    }
                } else {
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", getuiDataJs.getInt("id"));
                    bundle.putInt("column_id", newschannelid);
                    if (getuiDataJs.has("sharePic")) {
                        bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                    }
                }
            }
            //专题、专栏
            else if (type == 3) {
                intent = new Intent(this, NewsSpecialActivity.class);
                bundle.putString("specialTitle", getuiDataJs.getString("ti"));
                bundle.putString("linkID", getuiDataJs.getInt("id") + "");
                bundle.putString("fileID", getuiDataJs.getInt("aid") + "");
                bundle.putString("titleImageUrl", getuiDataJs.optString("img"));
                if (getuiDataJs.has("sharePic")) {
                    bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                }
            } else if (type == 6)// 直播
            {
                intent = new Intent(this, LivingListItemDetailActivity.class);
                SeeLiving seeLiving = new SeeLiving();
                // getString throws when aid is absent. A blank aid makes the live item fall back
                // to id for fileId, but the aid extra below still carries the blank value.
                String fileID = getuiDataJs.getString("aid");
                if (!StringUtils.isBlank(fileID)) {
                    seeLiving.fileId = fileID;
                } else {
                    seeLiving.fileId = getuiDataJs.getString("id");
                }
                seeLiving.linkID = getuiDataJs.getString("id");
                seeLiving.title = getuiDataJs.getString("ti");
                if (getuiDataJs.has("sharePic")) {
                    bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                }

                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putString("aid", fileID);
            } else if (type == 101) {
                intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                bundle.putString("news_title", getuiDataJs.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                // For types 101, 102 and 103, news_id comes from aid through optInt, so a missing
                // aid sends 0.
                bundle.putInt("news_id", getuiDataJs.optInt("aid"));
                bundle.putString("article_type", String.valueOf(102));
                if (getuiDataJs.has("sharePic")) {
                    bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                }
            } else if (type == 102) {
                intent = new Intent(this, AskBarPlusDetailActivity.class);
                bundle.putString("news_title", getuiDataJs.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", getuiDataJs.optInt("aid"));
                bundle.putString("article_type", String.valueOf(102));
                if (getuiDataJs.has("sharePic")) {
                    bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                }
            } else if (type == 103) {
                intent = new Intent(this, TopicDetailActivity.class);
                bundle.putString("news_title", getuiDataJs.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", getuiDataJs.optInt("aid"));
                // Topics pass the same aid value as both news_id and discussID.
                bundle.putInt("discussID", getuiDataJs.optInt("aid"));
                bundle.putString("article_type", String.valueOf(103));
                if (getuiDataJs.has("sharePic")) {
                    bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                }
            } else if (type == 21) {
                intent = new Intent(this, SmallVideoListPlayerActivity.class);
                // The player expects a list and a start index, so one item is wrapped at index 0,
                // holding fileID from aid and the cover from sharePic when present.
                ArrayList<HashMap<String, String>> dataMapList = new ArrayList<>();
                dataMapList.add(new HashMap<>());
                HashMap<String, String> hashMap = dataMapList.get(0);
                if (getuiDataJs.has("sharePic")) {
                    hashMap.put("videoImgUrl", getuiDataJs.getString("sharePic"));
                }
                hashMap.put("fileID", getuiDataJs.optInt("aid") + "");

                bundle.putSerializable("dataMapList", dataMapList);
                bundle.putInt("currentPostion", 0);
                bundle.putString("aid", getuiDataJs.optInt("aid") + "");
                bundle.putString("columnID", "0");
            } else if (type == 20) {
                intent = new Intent(this, ActivitesDetailsActivity.class);

                // Here id goes through optInt, giving "0" when missing, while img and ti use
                // getString and throw when absent.
                bundle.putString("activites_fileid", getuiDataJs.optInt("id") + "");
                bundle.putString("activites_ismine", "0");
                bundle.putString("activites_sharePic", getuiDataJs.getString("img"));
                bundle.putString("activites_columnName", getuiDataJs.getString("ti"));
                bundle.putInt("activites_activeListType", 0);
            } else if (type == 22) {
                intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", getuiDataJs.getInt("id"));
                bundle.putInt("column_id", newschannelid);
                if (getuiDataJs.has("sharePic")) {
                    bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                }

                // For type 22 the screen finally started is AudioDialogActivity. Its bundle holds
                // both the news-detail keys set above and the audio keys below: playingID from id,
                // and columnID defaulting to "0".
                intent = new Intent(this, AudioDialogActivity.class);
                bundle.putBoolean("isLinkInto", true);
                int columnID = 0;
                if (getuiDataJs.has("columnID")) {
                    columnID = getuiDataJs.optInt("columnID");
                }
                bundle.putString("columnID", columnID + "");
                bundle.putInt("playingID", getuiDataJs.getInt("id"));
                bundle.putBoolean("showLoading", true);
            } else {
                intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", getuiDataJs.getInt("id"));
                bundle.putInt("column_id", newschannelid);
                if (getuiDataJs.has("sharePic")) {
                    bundle.putString("share_pic", getuiDataJs.optString("sharePic"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        intent.putExtras(bundle);


        //代表新开一个新栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int onStartCommand(Intent fromPushIntent, int flags, int startId) {
        Loger.i(TAG, "onStartCommand-isAppOnForeground: " + BaseAppManager.getInstance().size());
        // The system can pass a null intent when it restarts the service; then only stopSelf runs.
        if (fromPushIntent != null) {
            readerAPP = (ReaderApplication) getApplicationContext();

            //不存在首页或为退出，就先启动首页
            if (!readerAPP.isExistsHome) {
                tuiIntent = new Intent(this, SplashActivity.class);
                if (getuiData != null)
                    getuiData = fromPushIntent.getExtras().getString("getuiData");

                // The extra is added to the incoming intent before getExtras copies its extras, so
                // the splash screen receives isFromManyGeTui=true together with getuiData.
                fromPushIntent.putExtra("isFromManyGeTui", true);

                Bundle bundle = fromPushIntent.getExtras();
                tuiIntent.putExtras(bundle);
                //代表新开一个新栈
                tuiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(tuiIntent);
                Loger.i(TAG, TAG + "-onStartCommand-启动应用");
            } else {
                getuiData = fromPushIntent.getExtras().getString("getuiData");
                // The app is already running, so the raw JSON is posted on the default EventBus,
                // and navigation is left to whichever subscriber handles TuiSongMessageEvent.
                EventBus.getDefault().post(new MessageEvent.TuiSongMessageEvent(getuiData));
                Loger.i(TAG, TAG + "-onStartCommand-跳转到相应的页面");
            }

        }
        // The service does one job per start and stops at once; the returned start mode is the
        // default one from Service.
        stopSelf();
        return super.onStartCommand(fromPushIntent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is used only through startService.
        return null;
    }
}
