/*
 * Fetches the subscription columns for a column id, optionally for a given user, and hands the
 * response text to MoreSubViewK.getSubColumnsView. getSubColumnsData builds the address with
 * getSubColumnsUrl and sends a GET through BaseService. Failure text goes to the same view method
 * as a success body, while a blank success body is dropped without reaching the view. No request
 * handle is kept, so a fetch cannot be cancelled from here.
 */
package com.evmeto.news.subscribe.presenter

import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.subscribe.view.MoreSubViewK
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger

class SubMorePresenterImlK(var moreSubViewK: MoreSubViewK) : Presenter {

    fun getSubColumnsData(cid: String, uid: String) {
        BaseService.getInstance()
            .simpleGetRequestRefer(getSubColumnsUrl(cid, uid), object : CallBackListener<String> {
                override fun onStart() {
                }

                override fun onSuccess(result: String) {
                    if (moreSubViewK != null && !StringUtils.isBlank(result)) {
                        Loger.e("======SubMorePresenterImlK.getSubColumnsData==", result.toString() + "")
                        moreSubViewK?.getSubColumnsView(result)
                    }
                }

                override fun onFail(result: String) {
                    if (moreSubViewK != null) {
                        Loger.e("======SubMorePresenterImlK.getSubColumnsData.false==", result.toString() + "")
                        moreSubViewK?.getSubColumnsView(result)
                    }
                }
            })
    }

    fun getSubColumnsUrl(cid: String, uid: String): String {
        var url: String
        // An empty uid leaves the uid parameter out entirely; cid is appended verbatim either way.
        if (uid == "") {
            url = "https://news-api.example/api/".replace("api/", "", ignoreCase = false) + "${"subscribe/getSubColumns?"}${"sid="}${"YOUR_SID"}${"&cid="}${cid}";
        } else {
            url = "https://news-api.example/api/".replace("api/", "", ignoreCase = false) + "${"subscribe/getSubColumns?"}${"sid="}${"YOUR_SID"}${"&cid="}${cid}${"&uid="}${uid}";
        }
        return url
    }

    override fun initialized() {

    }
}
