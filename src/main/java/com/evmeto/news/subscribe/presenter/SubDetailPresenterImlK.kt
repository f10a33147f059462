/*
 * Loads the detail list for one subscription column. getSubDetailData builds a GET address from
 * its six arguments with getSubDetailUrl, sends it through BaseService and keeps the returned Call
 * in call. Success and failure both hand the response text to the view's getSubDetailViewK and
 * then hide loading, so the view has to tell the two apart from the text itself. detachView
 * cancels whichever request was stored last, and each new fetch replaces that reference.
 */
package com.evmeto.news.subscribe.presenter

import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.subscribe.view.SubDetailViewK
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger
import retrofit2.Call

class SubDetailPresenterImlK(var subDetailViewK: SubDetailViewK) : Presenter {

    /**
     * Holds only the most recent request, for detachView to cancel; null until the first fetch.
     */
    var call: Call<*>? = null

    fun getSubDetailData(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String) {
        call = BaseService.getInstance()
            .simpleGetRequestRefer(getSubDetailUrl(cid, uid, pageNum, lastFileID, rowNumber, isShowAr),
                object : CallBackListener<String> {
                    override fun onStart() {
                    }

                    override fun onSuccess(result: String) {
                        // A blank success body skips both view calls, so the loading indicator is
                        // left as it is.
                        if (subDetailViewK != null && !StringUtils.isBlank(result)) {
                            Loger.e("======SubDetailPresenterImlK.getSubDetailData==", result.toString() + "")
                            subDetailViewK?.getSubDetailViewK(result)
                            subDetailViewK?.hideLoading()
                        }
                    }

                    override fun onFail(result: String) {
                        if (subDetailViewK != null) {
                            Loger.e("======SubDetailPresenterImlK.getSubDetailData.false==", result.toString() + "")
                            subDetailViewK?.getSubDetailViewK(result)
                            subDetailViewK?.hideLoading()
                        }
                    }
                })
    }

    fun getSubDetailUrl(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String): String {
        var url: String
        // the uid parameter is left out when no user is known
        if (uid == "") {
            // The replace drops the api/ path segment from the base address, so the endpoint path
            // is joined at the host root. Every value is appended to the query verbatim, without
            // encoding.
            url = "https://news-api.example/api/".replace("api/", "", ignoreCase = false) + "${"subscribe/getSubDetail?"}${"sid="}${"YOUR_SID"}${"&cid="}${cid}${"&pageNum="}${pageNum}${"&lastFileID="}${lastFileID}${"&rowNumber="}${rowNumber}${"&isShowAr="}${isShowAr}";
        } else {
            url = "https://news-api.example/api/".replace("api/", "", ignoreCase = false) + "${"subscribe/getSubDetail?"}${"sid="}${"YOUR_SID"}${"&cid="}${cid}${"&uid="}${uid}${"&pageNum="}${pageNum}${"&lastFileID="}${lastFileID}${"&rowNumber="}${rowNumber}${"&isShowAr="}${isShowAr}";
        }
        return url
    }

    override fun initialized() {
    }

    fun detachView() {
        // Cancels only the last request started; one replaced by a later fetch can no longer be
        // cancelled from here.
        if (call != null) {
            call!!.cancel()
        }
    }
}
