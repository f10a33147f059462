/*
 * Loads a live-broadcast detail feed and polls the broadcast's status parameters, passing the
 * results to a DetailLivingView. getLivingDataIml fetches an app token, signs a request with
 * AESCrypt, transforms and checks the JSON reply, and passes it to successMethod. When entries
 * carry a single picture, successMethod waits for the image-info lookups to size those pictures
 * before handing the whole response to the view. getLivingExtParams runs a Timer that calls
 * getLivingData on each tick, switching between a 10-second and a 2-second period around the start
 * time. resetTimer and detachView stop the polling and cancel pending calls; setSize must be
 * called before any single-picture response arrives.
 */
package com.evmeto.news.newsdetail.presenter;

import android.graphics.Point;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoBean;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoPresenterIml;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoView;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.model.LiveExtParamsBean;
import com.evmeto.news.newsdetail.view.DetailLivingView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailLivingPresenterIml implements Presenter, CallBackListener<String> {
    private DetailLivingView detailLivingView;
    /**
     * Latest list request; successMethod delivers nothing once this call is canceled, and a new
     * getLivingDataIml cancels the previous one.
     */
    private Call detailCall;
    /**
     * Latest status-poll request, canceled before each new poll and by resetTimer(true).
     */
    private Call looperCall;
    /**
     * Polling period in milliseconds, used as both the first delay and the repeat interval when
     * the Timer is created; it is 10000 normally and 2000 during the fast phase.
     */
    private int FREASH_TIME = 10000;
    /**
     * 服务器返回token无效时，清除缓存的token并重新请求的次数
     */
    public int firstLoadRetry = 0;
    /**
     * 是否是实时刷新数据
     */
    public boolean fromRealTimeRefresh = false;
    /**
     * 直播开始的时间
     */
    public String startTime = "";
    /**
     * 请求直播状态是否是实时刷新的请求
     */
    private boolean fromRealTime;
    /**
     * 直播是否已经开始（是否属于快速检索阶段）
     */
    private boolean startFastLooper;
    /**
     * Ticks counted while the period has not been restored; once it exceeds 5 during the fast
     * phase, the period goes back to 10000.
     */
    private int fastLooperCount = 0;//计数
    /**
     * 是否被重置
     */
    private boolean isReseted = false;
    /**
     * The first getLivingData call always sends its request, while later calls are skipped when
     * polling has been stopped.
     */
    public boolean first = true;

    /**
     * 定时器任务
     **/
    public TimerTask mNewdataTask;
    /**
     * Null means no polling is scheduled; getLivingExtParams only creates and schedules a Timer
     * while this is null.
     */
    public Timer mTimer;

    /**
     * Screen dimensions in pixels set through setSize; initOneImageSize reads size.y
     * unconditionally, so it must be set before a single-picture entry is sized.
     */
    private Point size;

    public DetailLivingPresenterIml(DetailLivingView detailLivingView) {
        this.detailLivingView = detailLivingView;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void onStart() {
        // The view is nulled by detachView, so every view call in this class is guarded.
        if (detailLivingView != null) {
            detailLivingView.showLoading();
        }
    }

    @Override
    public void onSuccess(String result) {
        Loger.e("DetailLivingResult", result);
        successMethod(result);
    }

    /**
     * Delivers only when the body is not blank and detailCall is still live; hideLoading is called
     * at the end either way, even while image lookups are still pending.
     */
    private void successMethod(String result) {
        if (detailLivingView != null) {
            if (!StringUtils.isBlank(result)) {
                final LivingResponse livingResponse = LivingResponse.objectFromData(result);
                if (detailCall != null && !detailCall.isCanceled()) {
                    // Counted first so each image callback knows how many single-picture entries
                    // must report before the response is complete.
                    int getOnePicNum = 0;//获取单张图的条数
                    if (livingResponse != null) {
                        if (livingResponse.getList() != null && livingResponse.getList().size() > 0) {
                            for (LivingResponse.MainEntity mainEntity : livingResponse.getList()) {
                                if (mainEntity != null) {
                                    if (mainEntity.getAttachments() != null && mainEntity.getAttachments().getPics() != null
                                            && mainEntity.getAttachments().getPics().size() == 1 && !StringUtils.isBlank(mainEntity.getAttachments().getPics().get(0))) {
                                        //单张图模式
                                        getOnePicNum++;
                                    }

                                }
                            }
                            // Resets the shared static counter that OssImageInfoPresenterIml
                            // passes back as getNum, so counts from an earlier response do not
                            // carry over.
                            OssImageInfoPresenterIml.getNum = 0;

                            //遍历处理后，加载视图
                            for (final LivingResponse.MainEntity mainEntity : livingResponse.getList()) {
                                if (mainEntity != null) {
                                    if (mainEntity.getAttachments() != null && mainEntity.getAttachments().getPics() != null
                                            && mainEntity.getAttachments().getPics().size() == 1 && !StringUtils.isBlank(mainEntity.getAttachments().getPics().get(0))) {
                                        //单张图模式
                                        final int finalGetOnePicNum = getOnePicNum;
                                        // One lookup is started per single-picture entry, each
                                        // with its own callback that writes the computed display
                                        // size back into that entry.
                                        new OssImageInfoPresenterIml(new OssImageInfoView() {
                                            @Override
                                            public void getOssImageInfo(final OssImageInfoBean ossImageInfoBean, final int getNum) {
                                                final int num = finalGetOnePicNum;
                                                //单张图的话，像素较大时，需要进行压缩处理
                                                HashMap<String, Integer> whmap = new HashMap<>();
                                                // A missing image info falls back to "0" sizes,
                                                // which initOneImageSize turns into its default
                                                // portrait size.
                                                if (ossImageInfoBean != null) {
                                                    whmap = initOneImageSize(ossImageInfoBean.getImageWidth().getValue(), ossImageInfoBean.getImageHeight().getValue());
                                                } else {
                                                    whmap = initOneImageSize("0", "0");
                                                }
                                                mainEntity.getAttachments().setPic1width(whmap.get("width"));
                                                mainEntity.getAttachments().setPic1height(whmap.get("height"));
                                                Loger.i("mazt", "width: " + String.valueOf(whmap.get("width")) + " height: " + String.valueOf(whmap.get("height")));
                                                //图片信息获取完整了，视图加载全部的数据
                                                if (getNum >= num) {
                                                    // The call may have been canceled, or the view
                                                    // detached, while the image lookups were in flight.
                                                    if (detailCall != null && !detailCall.isCanceled() && detailLivingView != null && livingResponse != null) {
                                                        // The view method is picked by two flags: the status
                                                        // refresh path, the real-time path, or the first
                                                        // full load.
                                                        if (fromRealTime) {
                                                            if (fromRealTimeRefresh) {
                                                                detailLivingView.getLivingDataFromRealTimeRefresh(livingResponse);
                                                            } else {
                                                                detailLivingView.getLivingDataFromRealTime(livingResponse);
                                                            }
                                                        } else {
                                                            detailLivingView.getLivingData(livingResponse);
                                                        }
                                                        // Cleared after delivery so the next response starts
                                                        // counting from zero.
                                                        OssImageInfoPresenterIml.getNum = 0;
                                                    }
                                                }
                                            }
                                        }).getOssImageInfo(mainEntity.getAttachments().getPics().get(0));
                                    }
                                }
                            }
                        }
                    }
                    //当没有单图的时候，直接加载数据
                    if (getOnePicNum == 0) {
                        if (fromRealTime) {
                            if (fromRealTimeRefresh) {
                                detailLivingView.getLivingDataFromRealTimeRefresh(livingResponse);
                            } else {
                                detailLivingView.getLivingDataFromRealTime(livingResponse);
                            }
                        } else {
                            detailLivingView.getLivingData(livingResponse);
                        }
                    }
                }
            }
            detailLivingView.hideLoading();
        }
    }


    @Override
    public void onFail(String result) {
        onFailMethod(result);
    }

    /**
     * Real-time requests report failure by handing null to the view's real-time method, while a
     * normal load shows the network error text instead.
     */
    private void onFailMethod(String result) {
        if (detailLivingView != null) {
            Loger.i("DetailLivingPl", "-DetailLivingPl-onFail-" + result);
            if (fromRealTime) {
                if (fromRealTimeRefresh) {
                    detailLivingView.getLivingDataFromRealTimeRefresh(null
                    );
                } else {
                    detailLivingView.getLivingDataFromRealTime(null);
                }
            } else {
                detailLivingView.showError(ReaderApplication.getInstace().getResources().getString(R.string.check_net_error));
            }
            detailLivingView.hideLoading();
        }
    }

    /**
     * 单张图的宽高处理
     */
    private HashMap<String, Integer> initOneImageSize(String imgRealWith, String imgRealHeight) {
        // listThreeImageHeightPx is the screen height; every branch derives the display size from
        // it, not from the screen width.
        int listThreeImageWithPx = size.x;
        int listThreeImageHeightPx = size.y;
        double imgShowWithInt = 0;
        double imgShowHeightInt = 0;
        int imgRealWithInt = 0;
        int imgRealHeightInt = 0;

        //真实图片的具体数据
        try {
            // If the width does not parse, the height is never assigned and stays 0. If the height
            // fails, the width is zeroed in the catch, so either failure leads to the default
            // size.
            imgRealWithInt = Integer.valueOf(imgRealWith);
            imgRealHeightInt = Integer.valueOf(imgRealHeight);
        } catch (Exception e) {
            imgRealWithInt = 0;
        }

        //如果图片没有宽高，使用默认的宽高
        if (imgRealWithInt > 0 && imgRealHeightInt > 0) {
            //根据屏幕宽高+图片大小，计算应该正常显示图片的大小
            float radio = (float) imgRealWithInt / (float) imgRealHeightInt;
            // Example with a screen height of 1920: a ratio of 0.4 gives a width of 1920/4 = 480
            // and a height of 480*1.78 = 854.4, stored as 854.
            if (radio > 0 && radio < 0.56) {
                //图太窄了
                imgShowWithInt = listThreeImageHeightPx / 4;
                imgShowHeightInt = imgShowWithInt * 1.78;
            } else if (radio >= 0.56 && radio < 1) {
                //只适当放大图片，避免模糊不清
                imgShowWithInt = listThreeImageHeightPx / 4;
                imgShowHeightInt = imgShowWithInt / radio;
            } else if (radio == 1) {
                imgShowWithInt = imgShowHeightInt = listThreeImageHeightPx / 4;
            } else if (radio > 1 && radio <= 1.78) {
                //适当缩小图片
                imgShowHeightInt = listThreeImageHeightPx / 3.5;
                imgShowWithInt = imgShowHeightInt * radio;
            } else if (radio > 1.78) {
                //图太宽了
                imgShowHeightInt = listThreeImageHeightPx / 3.5;
                imgShowWithInt = imgShowHeightInt * 1.78;
            }
        } else {
            //正常采通过px的方式计算
            imgShowWithInt = listThreeImageHeightPx / 4;
            imgShowHeightInt = imgShowWithInt * 1.78;
        }

        HashMap<String, Integer> whmap = new HashMap<>();
        // Casting truncates the fractional pixels toward zero.
        whmap.put("width", (int) imgShowWithInt);
        whmap.put("height", (int) imgShowHeightInt);
        return whmap;
    }


    /************************************************以下是直播相关************************************************/

    public void getLivingDataIml(final String id, final int lastFileId, final int rowNumber, final String aid, final int isAsc, final int isRelTime, final boolean fromRealTime) {
        // Stored in the field so successMethod and onFailMethod, which run later, pick the
        // real-time or full-load view path.
        this.fromRealTime = fromRealTime;
        // Cancels the previous list request so only the newest request's reply is delivered.
        if (detailCall != null) {
            detailCall.cancel();
        }
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String token) {
                // The same nonce, timestamp and deviceID from this headers map are used in the
                // signature, the request headers and the reply transform, so they must come from
                // one map.
                final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                final String nonce = headers.get("nonce");
                final String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                String sign = null;
                try {
                    // The signing key is derived from the token and the endpoint path, and the
                    // signed string joins the header values with the request parameters in a fixed
                    // order. Changing that order changes the signature.
                    String key = StringUtils.getAppStr(token, "/api/getLiveListDy");
                    String str = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion")
                            + resVersion + aid + id + rowNumber + lastFileId + isAsc + headers.get("deviceID") + headers.get("source");
                    // If signing throws, sign stays null and the request is still sent with it.
                    sign = AESCrypt.encrypt(key, str);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String params = TokenUtils.getLivingDetailUrl(id, lastFileId, rowNumber, aid, isAsc, isRelTime, headers.get("deviceID"), headers.get("source"), sign);
                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                String wToken = StringUtils.getwToken(params, null);
                detailCall = baseApiInterface.customGetMethod_appVersion(wToken, params, headers.get("tenant"), token, headers.get("timeStamp"), nonce,
                        headers.get("version"), headers.get("UserAgent"));
                // The reply arrives asynchronously; failures reach the token listener's onFail and
                // then onFailMethod through this callback's onFailure.
                detailCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {

                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    // The body is passed through StringUtils.getAESKey with this
                                    // request's nonce and deviceID before it is parsed as JSON.
                                    result = StringUtils.getAESKey(nonce, deviceID, result);
                                    JSONObject jsonObj = new JSONObject(result);
                                    if (jsonObj.has("success") && jsonObj.has("msg")) {
                                        boolean retSuccess = jsonObj.optBoolean("success");
                                        if (!retSuccess) {
                                            //失败
                                            if (jsonObj.optString("msg").contains("appToken")) {
                                                //token过期，重新获取token
                                                ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                // firstLoadRetry is never reset in this class, so at
                                                // most three token retries happen over the
                                                // presenter's lifetime.
                                                if (firstLoadRetry < 3) {
                                                    getLivingDataIml(id, lastFileId, rowNumber, aid, isAsc, isRelTime, fromRealTime);
                                                    firstLoadRetry++;
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            // With success true, the list is delivered only when a
                                            // main node is present, unless this is a real-time
                                            // request, which accepts an empty reply.
                                            if (jsonObj.has("main")) {//当有main节点存在当时候才是真的成功
                                                successMethod(result);
                                            } else {
                                                if (fromRealTime) {
                                                    successMethod(result);
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            }
                                        }
                                    } else {
                                        // Replies without both the success and msg keys follow the
                                        // same main-node rule.
                                        if (jsonObj.has("main")) {
                                            successMethod(result);
                                        } else {
                                            if (fromRealTime) {
                                                successMethod(result);
                                            } else {
                                                onFailure(null, null);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // This calls the enclosing token listener's onFail, which routes to
                        // onFailMethod.
                        onFail("");
                    }
                });

            }

            @Override
            public void onFail(String result) {
                onFailMethod(result);
            }
        });
    }

    /********************************************************************************************************/
    /************************************************请求直播状态************************************************/
    /********************************************************************************************************/
    public void getLivingExtParams(final String linkid, final String aid, final CallBackListener<LiveExtParamsBean> callBackListener) {
        // The task is built only when no Timer exists, so repeated calls while polling is active
        // do not add tasks.
        if (mTimer == null) {
            mNewdataTask = new TimerTask() {
                @Override
                public void run() {
                    Date nowDate = new Date();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String nowDateStr = df.format(nowDate);

                    Loger.i("getLivingExtParams", "查询是否有新消息，当前时间：" + nowDateStr + "   直播开始时间：" + startTime);
                    // The loop body always runs once. Each break falls through to a poll, while
                    // each return skips this tick's poll because a rescheduled task has replaced
                    // this one.
                    while (true) {
                        // The countdown check runs only while a start time is known and the fast
                        // phase has not begun; otherwise control goes to the fast-phase counter.
                        if (!StringUtils.isEmpty(startTime) && !startFastLooper) {
                            try {
                                //判断直播是否开始，开始前10秒再开始快速检索
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String timeStrArray[] = startTime.split(":");
                                // A time such as "2018-10-11 09:00" splits into two parts on ':',
                                // so ":00" is appended before it is parsed with seconds.
                                if (timeStrArray.length <= 2) {
                                    //如果不是长格式：2018-10-11 09:00
                                    startTime = startTime + ":00";
                                }
                                Date start = sdf.parse(startTime);
                                // The difference is split into whole days, hours, minutes and
                                // remaining seconds. For example, 3725000 ms gives 0 days, 1 hour,
                                // 2 minutes and 5 seconds.
                                long diff = start.getTime() - nowDate.getTime();
                                long days = diff / (1000 * 60 * 60 * 24);
                                long hours = (diff - (1000 * 60 * 60 * 24) * days) / (1000 * 60 * 60);
                                long min = (diff - (1000 * 60 * 60 * 24) * days - (1000 * 60 * 60) * hours) / (1000 * 60);
                                long sec = (diff / 1000 - 24 * 60 * 60 * days - 60 * 60 * hours - 60 * min);
                                Loger.e("getLivingExtParams", "剩余: " + days + "天" + hours + "小时" + min + "分" + sec + "秒");

                                //距离开始10秒内（包括已经到开始时间了），则开始快速检索
                                if (days == 0 && hours == 0 && min == 0 && sec <= 10) {
                                    startFastLooper = true;
                                    FREASH_TIME = 2000;
                                    // The old Timer and task are cancelled and nulled first, so
                                    // the recursive call can build a new Timer with the 2000 ms
                                    // period.
                                    resetTimer(true);
                                    getLivingExtParams(linkid, aid, callBackListener);
                                    return;
                                } else {
                                    break;
                                }
                            } catch (Exception e) {
                                Loger.e("getLivingExtParams", e.getMessage());
                                e.printStackTrace();
                            }
                            break;
                        } else {
                            //快速检索超过6次后，恢复原检索频率
                            if (startFastLooper && fastLooperCount > 5 && !isReseted) {
                                isReseted = true;
                                FREASH_TIME = 10000;
                                resetTimer(true);
                                getLivingExtParams(linkid, aid, callBackListener);
                                return;
                            } else if (!isReseted) {
                                // This also counts ticks before the start time is known, since
                                // only isReseted stops the counting.
                                fastLooperCount++;
                            }
                            break;
                        }
                    }
                    // Drops any status request still in flight so replies do not pile up at the
                    // 2-second period.
                    if (looperCall != null) {
                        looperCall.cancel();
                    }
                    // closeTimer is false here, so this poll is skipped if polling was stopped
                    // while the token was being fetched.
                    getLivingData(false, linkid, aid, callBackListener);
                }
            };
        }
        if (null == mTimer) {
            mTimer = new Timer();
            mTimer.schedule(mNewdataTask, FREASH_TIME, FREASH_TIME);

        }
    }

    public void getLivingData(final boolean closeTimer, final String linkid, final String aid, final CallBackListener<LiveExtParamsBean> callBackListener) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String token) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                final String nonce = headers.get("nonce");
                final String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                String sign = null;
                try {
                    String key = StringUtils.getAppStr(token, "/api/getLiveExtParamsDy");
                    String str = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion")
                            + resVersion + headers.get("uid") + linkid + headers.get("deviceID") + headers.get("source");
                    sign = AESCrypt.encrypt(key, str);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                String params = getLivingExtParamsUrl(linkid, aid, sign);

                // Except for the first call, a request is only sent while both the Timer and task
                // exist or closeTimer is true, so polls queued before resetTimer or detachView do
                // nothing.
                if (first) {
                    first = false;
                } else {
                    //当第二次检索时判断是否实时刷新已经暂停
                    if (mNewdataTask == null || mTimer == null) {
                        if (!closeTimer) {
                            return;
                        }
                    }
                }

                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                String wToken = StringUtils.getwToken(params, null);
                looperCall = baseApiInterface.customGetMethod_appVersion(wToken, params, headers.get("tenant"), token, headers.get("timeStamp"), nonce,
                        headers.get("version"), headers.get("UserAgent"));
                final String finalSign = sign;
                looperCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    // Unlike the list reply, this body is parsed as JSON directly,
                                    // without the nonce and deviceID transform.
                                    JSONObject jsonObj = new JSONObject(result);
                                    if (jsonObj.has("success") && jsonObj.has("msg")) {
                                        boolean retSuccess = jsonObj.optBoolean("success");
                                        if (!retSuccess) {
                                            //失败
                                            if (jsonObj.optString("msg").contains("appToken")) {
                                                //token过期，清除缓存的token
                                                ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                getLivingExtParamsUrl(linkid, aid, finalSign);
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            // The caller's listener is notified before the view,
                                            // and both receive the bean even when parsing yields
                                            // null.
                                            LiveExtParamsBean streamList = LiveExtParamsBean.objectFromData(result);

                                            if (callBackListener != null) {
                                                callBackListener.onSuccess(streamList);
                                            }

                                            if (streamList != null) {
                                                if (detailLivingView != null) {
                                                    detailLivingView.getLiveExtParamsData(streamList);
                                                }
                                            } else {
                                                if (detailLivingView != null) {
                                                    detailLivingView.getLiveExtParamsData(null);
                                                }
                                            }

                                        }

                                    } else {


                                        // A reply without msg is accepted only when success is
                                        // present and true; anything else is treated as a failure.
                                        if (jsonObj.has("success")) {
                                            boolean retSuccess = jsonObj.optBoolean("success");
                                            if (retSuccess) {
                                                LiveExtParamsBean streamList = LiveExtParamsBean.objectFromData(result);

                                                if (callBackListener != null) {
                                                    callBackListener.onSuccess(streamList);
                                                }

                                                if (streamList != null) {
                                                    if (detailLivingView != null) {
                                                        detailLivingView.getLiveExtParamsData(streamList);
                                                    }
                                                } else {
                                                    if (detailLivingView != null) {
                                                        detailLivingView.getLiveExtParamsData(null);
                                                    }
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // This resolves to the token listener's onFail below, which sends null to
                        // both the view and the caller.
                        onFail("");
                    }
                });

            }

            @Override
            public void onFail(String result) {
                // A token failure, or any request failure routed here, hands null to the view and
                // to the caller's listener.
                if (detailLivingView != null) {
                    detailLivingView.getLiveExtParamsData(null);
                }
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    private String getLivingExtParamsUrl(String linkid, String aid, String sign) {
        // uid and deviceID come from the header map built for this aid, and ctype is fixed at 1
        // for this query.
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams(aid);
        String params = "https://api.example/api/getLiveExtParamsDy?sid=YOUR_SITE_ID&uid=" + headers.get("uid") + "&liveID=" + linkid
                + "&aid=" + aid + "&deviceID=" + headers.get("deviceID")
                + "&source=" + headers.get("source") + "&ctype=1&sign=" + sign;
        return params;
    }


    /**
     * Both the Timer and the task are nulled, so getLivingExtParams can start fresh and later
     * polls in getLivingData stop. Passing true also cancels the pending status request.
     */
    public void resetTimer(boolean cancelLooperCall) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mNewdataTask != null) {
            mNewdataTask.cancel();
            mNewdataTask = null;
        }
        if (cancelLooperCall) {
            if (looperCall != null) {
                looperCall.cancel();
            }
        }
    }

    /**
     * Cancels the list request, drops the view so late callbacks make no view calls, and stops
     * status polling.
     */
    public void detachView() {
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (detailLivingView != null) {
            detailLivingView = null;
        }
        resetTimer(true);
    }

    public void setSize(Point size) {
        this.size = size;
    }
}
