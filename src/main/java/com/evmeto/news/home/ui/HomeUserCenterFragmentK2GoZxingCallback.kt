/*
 * Acts on the Boolean outcome passed to a CallBackListener. On success it opens ScanActivity with
 * the stored intent and bundle, first adding AR keys when the configuration enables AR. It then
 * counts the click on the host if that host is a HomeActivity or a UserCenterActivity. On failure
 * it casts the host to PermissionActivity and opens that activity's settings flow with
 * pertmissionGoSetting.
 */
package com.evmeto.news.home.ui

import android.content.Intent
import android.os.Bundle

import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.PermissionActivity
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.userCenter.UserCenterActivity

public class HomeUserCenterFragmentK2GoZxingCallback(private val intent: Intent, private val outer: HomeUserCenterFragmentK2, private val bundle: Bundle, private val pertmissionGoSetting: String) : CallBackListener<Boolean> {

    override fun onStart() {}

    override fun onSuccess(t: Boolean) {
        intent.setClass(outer.mContext, ScanActivity::class.java)
        if (outer.readApp.configBean!!.OverallSetting.ArSDK.use_ar) {
            bundle.putString("ar_key", "")
            bundle.putInt("ar_type", 7)
            bundle.putString("ar_path", "")
        }
        // The extras are attached after the AR keys so that those keys reach the started activity.
        intent.putExtras(bundle)
        outer.startActivity(intent)
        // With any other kind of host, no click is counted.
        if (outer.activity is HomeActivity) {
            (outer.activity as HomeActivity).AnalysisColumnClickCount(
                "tab_function", "home_tab_select_click",
                ReaderApplication.getInstace().configBean!!.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan
            )
        } else if (outer.activity is UserCenterActivity) {
            (outer.activity as UserCenterActivity).AnalysisColumnClickCount(
                "tab_function", "home_tab_select_click",
                ReaderApplication.getInstace().configBean!!.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan
            )
        }
    }

    /**
     * The host has to be a PermissionActivity, or the cast throws.
     */
    override fun onFail(t: Boolean) {
        (outer.activity as PermissionActivity).onPermissionsGoSetting(pertmissionGoSetting)
    }

}
