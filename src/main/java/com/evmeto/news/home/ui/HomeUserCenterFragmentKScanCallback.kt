/*
 * Callback for HomeUserCenterFragmentK. On success it opens ScanActivity with the stored intent
 * and bundle, adding AR keys when the configuration turns AR on, and then records the click
 * through the host cast to BaseActivity. On failure it casts the host to PermissionActivity and
 * opens its settings flow with pertmissionGoSetting.
 */
package com.evmeto.news.home.ui

import android.content.Intent
import android.os.Bundle

import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.base.PermissionActivity
import com.evmeto.news.digital.model.CallBackListener

public class HomeUserCenterFragmentKScanCallback(private val intent: Intent, private val outer: HomeUserCenterFragmentK, private val bundle: Bundle, private val pertmissionGoSetting: String) : CallBackListener<Boolean> {


    override fun onStart() {}

    override fun onSuccess(t: Boolean) {
        intent.setClass(outer.mContext, ScanActivity::class.java)
        // configBean has to be loaded before this runs, because it is dereferenced with !!.
        if (outer.readApp.configBean!!.OverallSetting.ArSDK.use_ar) {
            bundle.putString("ar_key", "")
            bundle.putInt("ar_type", 7)
            bundle.putString("ar_path", "")
        }
        intent.putExtras(bundle)
        outer.startActivity(intent)
        (outer.activity as BaseActivity).AnalysisColumnClickCount(
            "tab_function", "home_tab_select_click",
            ReaderApplication.getInstace().configBean!!.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan
        )
    }

    override fun onFail(t: Boolean) {
        (outer.activity as PermissionActivity).onPermissionsGoSetting(pertmissionGoSetting)
    }

}
