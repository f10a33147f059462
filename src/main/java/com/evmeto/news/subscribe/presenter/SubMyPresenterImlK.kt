/*
 * Loads the current user's subscriptions by one of two routes. The overload that takes a row
 * number and a last file id delegates to a SubListPresenterIml, created on first use with this
 * view and a fixed page size of 10. The overload that takes a uid builds a getMySubscribeDy
 * address itself. It passes the response text, on success or on failure, to
 * MySubViewK.getMySubscribe. The two routes share only the view reference.
 */
package com.evmeto.news.subscribe.presenter

import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.subscribe.view.MySubViewK
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger

class SubMyPresenterImlK(mySubViewK: MySubViewK) : Presenter {

    /**
     * Created lazily and then reused, so it keeps the view that mySubViewK held at its first use.
     */
    var subListPresenterIml: SubListPresenterIml? = null

    var mySubViewK: MySubViewK? = mySubViewK

    fun getMySubscribeData(mySubScribeRowNumber: Int, mySubScribeLastFileID: Int, pageNum: String, cid: String, isShowAr: String) {
        if (subListPresenterIml == null) {
            subListPresenterIml = SubListPresenterIml(null, mySubViewK, null)
        }
        // Page size for the delegated route only; the direct route sends no row count.
        val  perPageNumber = 10
        subListPresenterIml?.getMySubscribeData(mySubScribeRowNumber, mySubScribeLastFileID, perPageNumber, pageNum, isShowAr, cid)
    }

    fun getMySubscribeData(uid: String, pageNum: String, cid: String, isShowAr: String) {
        BaseService.getInstance()
            .simpleGetRequestRefer(getMySubscribeUrl(uid, pageNum,isShowAr,cid), object : CallBackListener<String> {
                override fun onStart() {
                }

                override fun onSuccess(result: String) {
                    if (mySubViewK != null && !StringUtils.isBlank(result)) {
                        Loger.e("======SubMyPresenterImlK.getMySubscribeData==", result.toString() + "")
                        mySubViewK?.getMySubscribe(result)
                    }
                }

                override fun onFail(result: String) {
                    if (mySubViewK != null) {
                        Loger.e("======SubMyPresenterImlK.getMySubscribe.false==", result.toString() + "")
                        mySubViewK?.getMySubscribe(result)
                    }
                }
            })
    }

    fun getMySubscribeUrl(uid: String,pageNum: String,isShowAr: String,cid: String): String {
        var url: String
        // Without a uid the query starts with cid; with one, uid comes right after sid.
        if (uid == "") {
            url = "https://news-api.example/api/".replace("api/", "", ignoreCase = false) + "${"subscribe/getMySubscribeDy?"}${"sid="}${"YOUR_SID"}${"&cid="}${cid}${"&pageNum="}${pageNum}${"&isShowAr="}${isShowAr}";
        } else {
            url = "https://news-api.example/api/".replace("api/", "", ignoreCase = false) + "${"subscribe/getMySubscribeDy?"}${"sid="}${"YOUR_SID"}${"&uid="}${uid}${"&cid="}${cid}${"&pageNum="}${pageNum}${"&isShowAr="}${isShowAr}";
        }
        return url
    }

    override fun initialized() {
    }
}
