/*
 * Fetches the paged list of users who paid for an article, and also the article's own data, and
 * hands each parsed result to the view it was built with. getArticalPayUserList builds the request
 * URL and parses the response into a PayCommentBean, then passes it on, or passes null when the
 * request fails. getArticle parses its JSON response into a string map and calls the view only
 * when the body is not blank. Both keep their request handle in a field so detachView can cancel
 * whatever is still in flight.
 */
package com.evmeto.news.pay.presenter

import com.alibaba.fastjson.JSON
import com.evmeto.news.common.TokenUtils
import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.pay.PayCommentBean
import com.evmeto.news.pay.view.ArticalPayUserListViewK
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger
import retrofit2.Call

class ArticalPayUserListPreImlK : Presenter {
    /**
     * Holds only the latest request of this kind, because each new call overwrites it, so
     * detachView can cancel just that one.
     */
    var getPayUserListCall: Call<*>? = null
    var getarticleCall: Call<*>? = null
    var articalPayUserListViewK: ArticalPayUserListViewK
    /**
     * Last parsed page. A failed request hands null to the view but does not clear this field.
     */
    var bean: PayCommentBean? = null

    constructor(articalPayUserListViewK: ArticalPayUserListViewK) {
        this.articalPayUserListViewK = articalPayUserListViewK
    }

    fun getArticalPayUserList(aid: String?, pageNum: String) {
        Loger.e("==getArticalPayUserList===", "=============")
        getPayUserListCall = BaseService.getInstance().simpleGetRequest(
            getArticalPayUserListUrl(aid, pageNum),
            object : CallBackListener<String?> {
                override fun onStart() {}
                override fun onSuccess(result: String?) {
                    Loger.e("==getArticalPayUserList.success.result==", result)
                    bean = PayCommentBean.objectFromData(result)
                    articalPayUserListViewK.getArticalPayUserListView(bean)
                }

                override fun onFail(result: String?) {
                    Loger.e("==getArticalPayUserList.fail.result==", result)
                    articalPayUserListViewK.getArticalPayUserListView(null)
                }
            })
    }

    fun getArticle(aid: Int, cid: Int) {
        val requestParams = TokenUtils.getRequestHeadersAndParams()
        getarticleCall = BaseService.getInstance().simpleGetRequest(
            TokenUtils.getArticle(aid, cid, requestParams["sid"]),
            object : CallBackListener<String?> {
                override fun onStart() {}
                override fun onSuccess(result: String?) {
                    // A blank body or a failed request leaves the view untouched, so the view gets
                    // no signal in either case.
                    if (!StringUtils.isBlank(result) && articalPayUserListViewK != null) {
                        val map = JSON.parseObject(result, MutableMap::class.java)
                        articalPayUserListViewK.getArticle(map as HashMap<String, String>)
                    }
                }

                override fun onFail(result: String?) {}
            })
    }

    /**
     * Removing "api/" from the base leaves the host root, so the payment path is appended there.
     * For example, aid "12" and pageNum "0" give a URL ending in "aid=12&pageNum=0".
     */
    fun getArticalPayUserListUrl(aid: String?, pageNum: String): String {
        val url =
            "https://apiconfig.newsapp.example/api/".replace(
                "api/",
                ""
            ) + "payApi/getArticalPayUserList?&sid=zwbd&aid=" + aid + "&pageNum=" + pageNum
        return url
    }

    /**
     * Cancels whichever of the two stored requests exists. Earlier requests of the same kind were
     * replaced in their fields, so they are not cancelled here.
     */
    fun detachView() {
        if (getarticleCall != null && getarticleCall != null) {
            (getarticleCall as Call<*>).cancel()
        }
        if (getPayUserListCall != null && getPayUserListCall != null) {
            (getPayUserListCall as Call<*>).cancel()
        }
    }

    override fun initialized() {

    }
}
