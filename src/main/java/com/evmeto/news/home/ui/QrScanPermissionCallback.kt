/*
 * Handles a permission result for QR scanning. On success it points the given intent at
 * ScanActivity, adds AR extras when the configuration enables AR, starts the activity from the
 * fragment and records a column click. On failure it passes s1 to the host activity's settings
 * redirect.
 */
package com.evmeto.news.home.ui

import android.content.Intent
import android.os.Bundle

import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.base.PermissionActivity
import com.evmeto.news.digital.model.CallBackListener

/**
 * Opens the scan screen once the permission is granted, otherwise sends the user to the permission settings.
 */
class QrScanPermissionCallback(private val intent: Intent, private val outer: HomeUserCenterFragmentKNew, private val bundle: Bundle, private val s1: String?) :
    CallBackListener<Boolean> {
    override fun onStart() {
    }

    override fun onSuccess(result: Boolean?) {
        intent.setClass(outer.mContext, ScanActivity::class.java)
        // The AR extras must go into the bundle before putExtras copies them onto the intent, or
        // the scan screen would not receive them.
        if (outer.readApp.configBean.OverallSetting.ArSDK.use_ar) {
            bundle.putString("ar_key", "")
            bundle.putInt("ar_type", 7)
            bundle.putString("ar_path", "")
        }
        intent.putExtras(bundle)
        // The click is recorded after the scan screen starts, and the host activity must be a
        // BaseActivity or the cast throws.
        outer.startActivity(intent)
        (outer.activity as BaseActivity).AnalysisColumnClickCount(
            "tab_function", "home_tab_select_click",
            ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan
        )
    }

    /**
     * The host activity must be a PermissionActivity, or this cast throws.
     */
    override fun onFail(result: Boolean?) {
        (outer.activity as PermissionActivity).onPermissionsGoSetting(s1)
    }
}
