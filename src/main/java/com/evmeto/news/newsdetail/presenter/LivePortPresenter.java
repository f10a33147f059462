/*
 * Drives a portrait live page by polling. requestReportList loads the live report list, the
 * comment list and the article text at once; a java.util.Timer then repeats all three every three
 * seconds, and also refreshes detailLivingPresenterIml when it is set. The report list call first
 * fetches an app token, signs its parameters with AES, decrypts the reply, and reloads up to three
 * times when the token is rejected. Paging fields are updated from each reply and sent with the
 * next poll. getArticle reads mContext and cid, and detachView stops the timer and drops the view.
 */
package com.evmeto.news.newsdetail.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleParentBean;
import com.evmeto.news.audio.presenter.AudioEventPresenterIml;
import com.evmeto.news.audio.view.AudioArticleCallBackListener;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.presenter.CommentPresenterIml;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.view.LivePortView;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePortPresenter {

    private LivePortView livePortView;
    private Call detailCall;
    /**
     * Paging state for the report list; both values are part of the signed parameters of every
     * list request.
     */
    private int reportListRowNumber;
    private int reportListLastFileID;
    /**
     * CommentID of the last comment in the latest reply, sent as the paging cursor on the next
     * poll; it starts at 0.
     */
    private int commentListLastFileID;

    public int cid;

    /**
     * Milliseconds, used both as the first delay and as the period of the polling timer.
     */
    private int FREASH_TIME_REPORT = 3000;
    public Timer mTimerReport;
    public TimerTask mNewdataTaskReport;


    /**
     * Counts reloads caused by a rejected app token; nothing in this class resets it, so a
     * presenter makes at most three such reloads.
     */
    private int firstLoadRetry;

    public Context mContext ;

    public DetailLivingPresenterIml detailLivingPresenterIml;

    private CommentPresenterIml commentPresenterIml = null;

    private int commentListRowNumber = 0;

    private AudioEventPresenterIml audioEventPresenterIml;

    public  boolean fromPortLive;

    /**
     * Each timer tick reads linkID and fileId from this whenever detailLivingPresenterIml is set,
     * so it must be non-null in that case.
     */
    public SeeLiving seeLiving;



    public LivePortPresenter(LivePortView livePortView) {
        this.livePortView = livePortView;
     }


  public void requestReportList(final String linkID, final String fileID, final int isDesc) {

      fromPortLive = true;

      // The task is built only while no timer exists, so it keeps the linkID, fileID and isDesc of
      // the call that built it. Later calls made while polling runs change nothing.
      if (mTimerReport == null) {
          mNewdataTaskReport = new TimerTask() {
              @Override
              public void run() {
                  getLivingDataIml(linkID, fileID, isDesc);
                  getCommentData(linkID);
                  getArticle(fileID);


                  if(detailLivingPresenterIml != null){
                      detailLivingPresenterIml.getLivingData(true, seeLiving.linkID, seeLiving.fileId, null);
                  }
              }
          };
      }

      // Loads once right away; the timer then repeats the same calls after 3000 ms and every 3000
      // ms after that, on the timer's own thread.
      if (mTimerReport == null) {

          getLivingDataIml(linkID, fileID, isDesc);
          getCommentData(linkID);
          getArticle(fileID);


          mTimerReport = new Timer();
          mTimerReport.schedule(mNewdataTaskReport, FREASH_TIME_REPORT, FREASH_TIME_REPORT);
      }
  }

    private void getLivingDataIml( final String linkID, final String fileID, final  int isDesc) {
        // Cancels the previous list request before the token fetch; the new Call is stored only
        // once the token arrives.
        if (detailCall != null) {
            detailCall.cancel();
        }

        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                HashMap<String, String> rMap = TokenUtils.getRequestHeadersAndParams();
                String nonce = rMap.get("nonce");
                String deviceID = rMap.get("deviceID");
                String resVersion = rMap.get("resVersion");
                final String timeStamp1 = rMap.get("timeStamp");

                String AESKey ;

                // The key comes from the token and the API path. The signed text joins tenant,
                // nonce, timestamp, versions, fileID, linkID, both paging fields, isDesc, deviceID
                // and source, with no separator and in this order.
                String appDecrypt = StringUtils.getAppStr(result, "/api/getLiveListDy");
                String appEncrypt =  rMap.get("tenant") + nonce + rMap.get("timeStamp")
                        +  rMap.get("version")  + rMap.get("appVersion") + resVersion  + fileID + linkID + reportListRowNumber + reportListLastFileID  + isDesc
                        +  rMap.get("deviceID") + rMap.get("source");
                try {

                    AESKey = AESCrypt.encrypt(appDecrypt, appEncrypt);
                } catch (GeneralSecurityException e) {
                    // An encryption failure is only logged; the URL is then built with a null key.
                    AESKey= null;
                    e.printStackTrace();
                }

                String url = TokenUtils.getLivingDetailUrl(linkID, reportListLastFileID, reportListRowNumber, fileID, isDesc,1,rMap.get("deviceID"),rMap.get("source"),  AESKey);


                BaseApiInterface api = ApiGenerator.createApiClient(BaseApiInterface.class);

                String token = StringUtils.getwToken(url, null);




                detailCall= api.customGetMethod_appVersion(token, url , rMap.get("tenant") ,result ,  timeStamp1, nonce, rMap.get("version") ,  rMap.get("UserAgent")  );
                detailCall.enqueue(new Callback() {
                    @Override
                    public void onResponse( Call call,  Response response) {


                        if (response != null && response.isSuccessful()) {// 200只是代表成功了 ，但不表示结果，具体结果在于String具体的返回

                            Object back = response.body();

                            String result = back.toString();
                            if (!StringUtils.isBlank(result)){

                                try {

                                    // The reply body is decrypted with the nonce and deviceID sent
                                    // in this same request.
                                    result = StringUtils.getAESKey( nonce,  deviceID, result);

                                    JSONObject jsonObj = new JSONObject(result);
                                    // A reply with success false and a message containing appToken
                                    // clears the cached token and reloads. Any other failure, or a
                                    // reply without main, goes to onFailure, and a reply with main
                                    // is parsed. Replies that lack success or msg are judged by
                                    // main alone.
                                    if(jsonObj.has("success") && jsonObj.has("msg")){
                                        boolean isSuccess = jsonObj.optBoolean("success");
                                        if(!isSuccess){
                                            String msg = jsonObj.optString("msg");
                                            if(msg.contains("appToken")){
                                                //是无效的token,且尝试超过了三次，就不再尝试
                                                ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                // The counter is raised after the reload is started.
                                                // With counts 0, 1 and 2 allowed, a fourth rejection
                                                // sends nothing to the view.
                                                if(firstLoadRetry < 3){
                                                    getLivingDataIml(linkID, fileID, isDesc);
                                                    firstLoadRetry++;
                                                }
                                            }else{
                                                // onFailure(null, null) calls this callback's own
                                                // onFailure, which reaches the token listener's
                                                // onFail, so each of these paths ends with the view
                                                // receiving null.
                                                onFailure(null,null);
                                            }
                                        }else{
                                            if( jsonObj.has("main")){
                                                successMethod(result);
                                            }else {
                                                onFailure(null,null);
                                            }
                                        }
                                    }else{
                                        if( jsonObj.has("main")){
                                            successMethod(result);
                                        }else {
                                            onFailure(null,null);
                                        }
                                    }


                                } catch (Exception e) {
                                    Loger.i("JSON","JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }

                            }

                        }else {
                            onFailure(null, null);
                        }// 200是成功回调，但还要通过response.isSuccessful（）来判断

                    }

                    @Override
                    public void onFailure( Call call,  Throwable throwable) {

                        // onFail resolves to the enclosing token listener's onFail(String), since
                        // Callback has no such method.
                        onFail("");


                    }
                });



            }

            @Override
            public void onFail(String result) {
                // A token failure gives the view null; the failure text is not parsed as list data.
                successMethod("");
            }
        });



    }

    /**
     * A blank result gives the view null; otherwise the parsed response is passed on even when its
     * list is empty.
     */
    private void successMethod(String result) {
        if (livePortView != null) {
            if (!StringUtils.isBlank(result)) {
                LivingResponse livingResponse = LivingResponse.objectFromData(result);


                livingResponse.getMain();
                ArrayList<LivingResponse.MainEntity> list = (ArrayList) livingResponse.getList();

                // An empty list leaves the previous cursor and row number in place for the next
                // poll.
                if (list != null && list.size() > 0) {

                    reportListLastFileID = (list.get(0)).getFileID();  //获取最新的一条，加载更多分页用到
                    reportListRowNumber = 0; //清空重置到0
                }
                livePortView.getReportListData(livingResponse);
            } else {
                livePortView.getReportListData(null);
            }
        }
    }

    private void getCommentData(String aid) {

        // Built once with no view; replies come back only through the listener passed below.
        if(commentPresenterIml == null){
            commentPresenterIml = new CommentPresenterIml(null);
        }

        commentPresenterIml.getNomalDyComments(aid, 1, commentListLastFileID + "", commentListRowNumber, 1,false, new CallBackListener<NewsComment>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(NewsComment result) {
                if (result != null) {
                    // Relies on getList being non-null whenever the result is; an empty list keeps
                    // the old cursor but still updates the view.
                    if (result.getList().size() > 0) {
                        commentListLastFileID = result.getList().get(result.getList().size() - 1).getCommentID();//分页用到，获取最新的一条数据的CommentID，loadmore借口用
                    }
                    if (livePortView != null) {
                        livePortView.getCommentListData(result.getList());
                    }
                }
            }

            @Override
            public void onFail(NewsComment result) {

            }
        });
    }

    /**
     * 获取文稿
     * @param aid 文章ID
     */
    public void getArticle(String aid) {

        // Created once, with whatever mContext holds at the first call.
        if(audioEventPresenterIml == null){
            audioEventPresenterIml = new AudioEventPresenterIml(mContext);
        }

        // aid must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise; cid is read anew on each call.
        audioEventPresenterIml.getArticle(Integer.valueOf(aid), cid, new AudioArticleCallBackListener<AudioArticleParentBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AudioArticleParentBean result) {
                // Replies without data leave the view untouched, and so do failures.
                if(result != null && result.data  != null){
                    if(livePortView != null){
                        livePortView.getArticleData(result);
                    }
                }
            }

            @Override
            public void onFail(AudioArticleParentBean result) {

            }
        });
    }

    /**
     * The list Call is cancelled but not cleared. resetTimer nulls both timer fields, so
     * requestReportList could start polling again.
     */
    public void detachView() {
        if (detailCall != null) {
            detailCall.cancel();

        }
        if (livePortView != null) {
            livePortView = null;
        }

        resetTimer(true);

    }

    /**
     * Both fields are nulled because a cancelled Timer or TimerTask cannot be scheduled again.
     * requestReportList builds fresh ones only when mTimerReport is null.
     */
    public  void resetTimer(boolean isClearTimer) {

        if (mTimerReport != null) {
            mTimerReport.cancel();
            mTimerReport = null;
        }


        if (mNewdataTaskReport != null) {
            mNewdataTaskReport.cancel();
            mNewdataTaskReport = null;
        }

    }
}
