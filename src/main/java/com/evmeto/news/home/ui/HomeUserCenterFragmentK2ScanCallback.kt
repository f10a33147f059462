/*
 * On success it opens ScanActivity with the stored intent and bundle, first adding AR keys when
 * the configuration enables AR. It then counts the click on the host, which has to be a
 * HomeActivity or the cast throws. On failure it casts the host to PermissionActivity and opens
 * its settings flow with pertmissionGoSetting.
 */
package com.evmeto.news.home.ui

import android.content.Intent
import android.os.Bundle

import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.PermissionActivity
import com.evmeto.news.digital.model.CallBackListener

public class HomeUserCenterFragmentK2ScanCallback(private val intent: Intent, private val outer: HomeUserCenterFragmentK2, private val bundle: Bundle, private val pertmissionGoSetting: String) : CallBackListener<Boolean?> {

    override fun onStart() {}

    /**
     * The value of t is ignored; only which method is called matters.
     */
    override fun onSuccess(t: Boolean?) {
        intent.setClass(outer.mContext, ScanActivity::class.java)
        if (outer.readApp.configBean!!.OverallSetting.ArSDK.use_ar) {
            bundle.putString("ar_key", "")
            bundle.putInt("ar_type", 7)
            bundle.putString("ar_path", "")
        }
        intent.putExtras(bundle)
        outer.startActivity(intent)
        (outer.activity as HomeActivity).AnalysisColumnClickCount(
            "tab_function", "home_tab_select_click",
            ReaderApplication.getInstace().configBean!!.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan
        )
    }

    override fun onFail(t: Boolean?) {
        (outer.activity as PermissionActivity).onPermissionsGoSetting(pertmissionGoSetting)
    }

}
