/*
 * Fetches the detail data of one subscription column by its cid. It hands the raw response string
 * to the SubTabMeunDetailViewK given in the constructor. Success and failure both go to the same
 * view method, followed by hideLoading.
 */
package com.evmeto.news.subscribe.presenter

import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.subscribe.view.SubTabMeunDetailViewK
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger

// 订阅详情中间菜单
class SubTabMeunPresenterImlK(var subTabMeunDetailViewK: SubTabMeunDetailViewK) : Presenter {
    override fun initialized() {
         
    }

    /**
     * prarm cid 订阅号id
     * **/
    fun getSubDetailData(cid :String) {
        BaseService.getInstance().getColumnsDyRequest(cid,"",object : CallBackListener<String> {
            override fun onStart() {

            }

            override fun onSuccess(result: String) {
                // A blank success result is dropped, so the view is neither given data nor told to
                // hide its loading state.
                if (!StringUtils.isBlank(result)) {
                    Loger.e("======SubDetailPresenterImlK.getSubDetailData==", ""+result);
                    subTabMeunDetailViewK.getSubTabMeunDetailViewK(result)
                    subTabMeunDetailViewK.hideLoading()
                }
            }

            override fun onFail(result: String) {
                Loger.e("======SubDetailPresenterImlK.getSubDetailData.false==", ""+result);
                // The failure text goes to the same method as a success body, so the view has to
                // tell the two apart itself.
                subTabMeunDetailViewK.getSubTabMeunDetailViewK(result)
                subTabMeunDetailViewK.hideLoading()
            }

        })
    }
}
