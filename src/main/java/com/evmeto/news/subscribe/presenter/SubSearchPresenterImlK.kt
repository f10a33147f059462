/*
 * Searches subscription columns by name. getSearSubColumnsData builds a searchSubColumns address
 * with getSearSubColumnsUrl, sends a GET through BaseService and passes the response text to
 * SearchSubViewK.searchSubColumnsView. Success and failure text reach the same view method, while
 * a blank success body is dropped. Nothing is kept between calls and no request handle is stored.
 */
package com.evmeto.news.subscribe.presenter

import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.subscribe.view.SearchSubViewK
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger

class SubSearchPresenterImlK(var searchSubViewK: SearchSubViewK) : Presenter {

    fun getSearSubColumnsData(cid: String, uid: String, searchColName: String) {
        BaseService.getInstance()
            .simpleGetRequestRefer(getSearSubColumnsUrl(cid, uid, searchColName), object : CallBackListener<String> {
                override fun onStart() {
                }

                override fun onSuccess(result: String) {
                    if (searchSubViewK != null && !StringUtils.isBlank(result)) {
                        Loger.e("======SubSearchPresenterImlK.getSearSubColumnsData==", result.toString() + "")
                        searchSubViewK?.searchSubColumnsView(result)
                    }
                }

                override fun onFail(result: String) {
                    if (searchSubViewK != null) {
                        Loger.e("======SubSearchPresenterImlK.getSearSubColumnsData.false==", result.toString() + "")
                        searchSubViewK?.searchSubColumnsView(result)
                    }
                }
            })
    }

    fun getSearSubColumnsUrl(cid: String, uid: String,searchColName: String): String {
        var url: String
        // An empty uid omits the uid parameter. searchColName is appended as given, so any
        // characters it holds go straight into the query string.
        if (uid == "") {
            url = "https://news-api.example/api/".replace("api/", "", ignoreCase = false) + "${"subscribe/searchSubColumns?"}${"sid="}${"YOUR_SID"}${"&cid="}${cid}${"&searchColName="}${searchColName}";
        } else {
            url = "https://news-api.example/api/".replace("api/", "", ignoreCase = false) + "${"subscribe/searchSubColumns?"}${"sid="}${"YOUR_SID"}${"&cid="}${cid}${"&uid="}${uid}${"&searchColName="}${searchColName}";
        }
        return url
    }

    override fun initialized() {

    }
}
