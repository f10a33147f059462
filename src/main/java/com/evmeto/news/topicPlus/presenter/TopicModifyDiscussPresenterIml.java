/*
 * Edits an existing topic discussion by posting its new content, images and a sign to the
 * modifyDiscuss endpoint. The form is built by getTopicModifyDiscussHashMap and sent with
 * BaseService's plain post, which takes no token. Both outcomes are logged and passed straight to
 * the caller's listener.
 */
package com.evmeto.news.topicPlus.presenter;

import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.topicPlus.view.TopicDiscussModifyView;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicModifyDiscussPresenterIml implements Presenter{

    private TopicDiscussModifyView topicDiscussModifyView;

    public TopicModifyDiscussPresenterIml(TopicDiscussModifyView topicDiscussModifyView) {
        this.topicDiscussModifyView = topicDiscussModifyView;
    }

    @Override
    public void initialized() {

    }
    /**
     * callBackListener must be non-null, since both outcomes call it directly.
     */
    public void modifyTopicDiscuss(String topicContent,String uid,String discussID,String topicID, ArrayList<String> discussImagesList,
                                   final CallBackListener<String> callBackListener){

        BaseService.getInstance().simplePostRequest(getTopicModifyDiscussUrl(),getTopicModifyDiscussHashMap(
                topicContent,uid,discussID,topicID,discussImagesList),new CallBackListener<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String result) {
                Loger.e("==success.result==",result);
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFail(String result) {
                Loger.e("==fail.result==",result);
                callBackListener.onFail(result);
            }
        });
    }

    private String getTopicModifyDiscussUrl(){
        Loger.e("=========","https://apiconfigtest.newsapi.example/api/".replace("api/","") + "topicApi/modifyDiscuss");
        return "https://apiconfigtest.newsapi.example/api/".replace("api/","") + "topicApi/modifyDiscuss";
    }

    /**
     * Builds the form: sid, topicID, uid, discussID, content, sign and attUrls.
     */
    private HashMap getTopicModifyDiscussHashMap(
            String topicContent,String uid,String discussID,String topicID, ArrayList<String> discussImagesList){
        HashMap<String,String> hashMap = new HashMap<>();
        try {
            // The sign is computed first, so if encryption throws the map is returned empty.
            String sign = AESCrypt.encrypt("YOUR_SIGN_KEY",
                    "zwbd" + uid + topicID + discussID);
            hashMap.put("sid","zwbd");
            hashMap.put("topicID",topicID);
            hashMap.put("uid",uid);
            hashMap.put("discussID",discussID);
            hashMap.put("content", topicContent);
            hashMap.put("sign", sign);
            // Images are wrapped as JSON, e.g. ["a.jpg","b.jpg"] becomes
            // {"pics":[{"url":"a.jpg"},{"url":"b.jpg"}]}; a null or empty list sends attUrls as
            // "".
            if(discussImagesList != null && discussImagesList.size()>0){
                JSONObject jsonObjectImages = new JSONObject();
                JSONArray jsonArrayDiscussImageList = new JSONArray();
                for(String imgURl:discussImagesList){
                    JSONObject jsonObjectDiscussImage = new JSONObject();
                    jsonObjectDiscussImage.put("url",imgURl);
                    jsonArrayDiscussImageList.put(jsonObjectDiscussImage);
                }
                jsonObjectImages.put("pics",jsonArrayDiscussImageList);
                hashMap.put("attUrls", jsonObjectImages.toString());
            }else{
                hashMap.put("attUrls","");
            }
            Loger.i("getTopicModifyDiscussHashMap","getTopicModifyDiscussHashMap:"+hashMap.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return hashMap;
    }
}
