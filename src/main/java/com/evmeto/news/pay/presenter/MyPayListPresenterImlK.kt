/*
 * Requests one page of the current user's own payment records and passes the parsed
 * PayCommentBean, or null on failure, to the view given at construction. getMyPayList builds its
 * URL through getMyPayListUrl, and the response callback is the only place the view is called. No
 * request handle is kept, so a request started here cannot be cancelled from this class.
 */
package com.evmeto.news.pay.presenter

import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.pay.PayCommentBean
import com.evmeto.news.pay.view.MyPayListViewK
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger

class MyPayListPresenterImlK(myPayListViewK: MyPayListViewK) : Presenter {
    var myPayListViewK: MyPayListViewK
    var bean: PayCommentBean? = null

    override fun initialized() {}
    fun getMyPayList(uid: String, pageNum: String) {
        BaseService.getInstance().simpleGetRequest(getMyPayListUrl(uid, pageNum),
            object : CallBackListener<String?> {
                override fun onStart() {}
                override fun onSuccess(result: String?) {
                    Loger.e("==getMyPayList.success.result==", result)
                    bean = PayCommentBean.objectFromData(result)
                    myPayListViewK.getMyPayListView(bean)
                }

                override fun onFail(result: String?) {
                    Loger.e("==getMyPayList.fail.result==", result)
                    myPayListViewK.getMyPayListView(null)
                }
            })
    }

    /**
     * Uses the same host-root rule as the article payment list. For example, uid "7" and pageNum
     * "2" give a URL ending in "uid=7&pageNum=2", and the full URL is logged before it is
     * returned.
     */
    fun getMyPayListUrl(uid: String, pageNum: String): String {
        val url =
            "https://apiconfig.newsapp.example/api/".replace(
                "api/",
                ""
            ) + "payApi/getMyPayList?&sid=zwbd&uid=" + uid + "&pageNum=" + pageNum
        Loger.e("=====getMyPayListUrl=====", url)
        return url
    }

    init {
        this.myPayListViewK = myPayListViewK
    }
}
