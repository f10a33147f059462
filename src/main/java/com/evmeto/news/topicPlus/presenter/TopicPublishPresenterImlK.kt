/*
 * Builds the request parameter maps for publishing a topic discussion, either with a list of image
 * URLs or with one video URL and its cover URL. Each map carries sid, topicID, uid, content,
 * publishStatus, a sign made by AESCrypt.encrypt, and an attUrls value. The two map builders are
 * independent of the view reference and of each other. The nullable view reference is set at
 * construction and cleared by detachView.
 */
package com.evmeto.news.topicPlus.presenter

import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.home.presenter.AESCrypt
import com.evmeto.news.topicPlus.bean.TopicBean
import com.evmeto.news.topicPlus.view.TopicPublishViewK
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger

import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The view may be omitted at construction, so it defaults to null.
 */
class TopicPublishPresenterImlK(var topicPublishViewK: TopicPublishViewK? = null) : Presenter {

    override fun initialized() {
    }

    fun insertDiscuss(topicID : String, uid : String, content: String, publishstatus : String,
                      discussImagesList : ArrayList<String>,callBackListener: CallBackListener<String>) {
    }

    fun insertVideoDiscuss(bean: TopicBean, callBackListener: CallBackListener<String>) {
    }

    @Throws(GeneralSecurityException::class, JSONException::class)
    fun getTopicPublishMap(topicid : String, uid : String, content: String,
                           publishstatus : String, discussImagesList: ArrayList<String> ): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        // The signed text joins sid, uid, topic id and content in that order. Neither
        // publishstatus nor the attachments are signed, so changing them leaves the sign
        // unchanged. Encryption failures propagate to the caller, as declared by @Throws.
        val sign= AESCrypt.encrypt("YOUR_SIGN_KEY", "YOUR_SID"+uid+topicid+content)
        hashMap["sid"] = "YOUR_SID"
        hashMap["topicID"] = topicid
        hashMap["uid"] = uid
        hashMap["content"] = content
        hashMap["publishStatus"] = publishstatus
        hashMap["sign"] = sign
        // For ["a.jpg","b.jpg"], attUrls becomes {"pics":[{"url":"a.jpg"},{"url":"b.jpg"}]}. An
        // empty list yields an empty string rather than a JSON object.
        if (discussImagesList.isNotEmpty()){
            var jsonObjectImages= JSONObject()
            var jsonArrayDiscussImageList= JSONArray()

            discussImagesList.forEach {
                var jsonObjectDiscussImage= JSONObject()
                jsonObjectDiscussImage.put("url", it)
                jsonArrayDiscussImageList.put(jsonObjectDiscussImage)
            }
            jsonObjectImages.put("pics", jsonArrayDiscussImageList)
            hashMap["attUrls"] = jsonObjectImages.toString()
        }else{
            hashMap["attUrls"] = ""
        }
        // The log line holds the whole map, including uid, content and sign.
        Loger.i("=====getTopicPublishMap=====", "getTopicPublishMap:"+hashMap)
        return hashMap
    }

    @Throws(GeneralSecurityException::class, JSONException::class)
    fun getTopicVideoPublishMap(bean: TopicBean): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        // This uses the same signing order as getTopicPublishMap, with the values read from the
        // bean.
        val sign= AESCrypt.encrypt("YOUR_SIGN_KEY", "YOUR_SID"+bean.uid+bean.topicID+bean.discussContent)
        hashMap["sid"] = "YOUR_SID"
        hashMap["topicID"] = bean.topicID
        hashMap["uid"] = bean.uid
        hashMap["content"] = bean.discussContent
        hashMap["publishStatus"] = bean.publishstatus
        hashMap["sign"] = sign

        // Unlike the image variant, attUrls here is always a JSON object string, which is "{}"
        // when neither the cover nor the video is set.
        var jsonObjectImages= JSONObject()
        var jsonObjectDiscussImage= JSONObject()
        var jsonArrayDiscussVideoImageList= JSONArray()
        var jsonObjectDiscussVideo = JSONObject()

        // The key is added only for a non-null, non-empty value, and it holds a one-element array.
        if(bean.videoPics != null && bean.videoPics != ""){
            jsonObjectDiscussImage.put("url", bean.videoPics)
            jsonArrayDiscussVideoImageList.put(jsonObjectDiscussImage)
            jsonObjectImages.put("videoPics", jsonArrayDiscussVideoImageList)
        }
        var jsonArrayDiscussVideoList= JSONArray()
        if(bean.videos != null && bean.videos != ""){
            jsonObjectDiscussVideo.put("url", bean.videos)
            jsonArrayDiscussVideoList.put(jsonObjectDiscussVideo)
            jsonObjectImages.put("videos", jsonArrayDiscussVideoList)
        }

        // For videoPics "c.jpg" and videos "v.mp4", the result holds videoPics:[{"url":"c.jpg"}]
        // and videos:[{"url":"v.mp4"}].
        hashMap["attUrls"] = jsonObjectImages.toString()
        Loger.i("=====getTopicVideoPublishMap=====", "getTopicPublishMap:"+hashMap)
        return hashMap
    }


    /**
     * The method only drops the view reference, so calling it again, or with no view set, does
     * nothing.
     */
    fun detachView() {
        if (topicPublishViewK != null) {
            topicPublishViewK = null

        }
    }
}
