package com.evmeto.news.home.ui

/**
 * The camera permission result of the user centre's scan entry: the same callback as
 * HomeUserCenterFragmentKScanCallback.
 */
typealias CameraPermissionCallBack = HomeUserCenterFragmentKScanCallback
