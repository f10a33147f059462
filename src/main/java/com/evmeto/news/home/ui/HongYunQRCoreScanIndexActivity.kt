package com.evmeto.news.home.ui

/**
 * The QR scan entry of the user centre: the scan screen.
 */
typealias HongYunQRCoreScanIndexActivity = ScanActivity
