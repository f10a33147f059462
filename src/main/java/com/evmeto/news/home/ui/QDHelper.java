package com.evmeto.news.home.ui;

import com.galvovex.common.util.Loger;

/**
 * Stand-in for the TTQPAY privilege (gift exchange) pages, a payment service whose SDK is not part
 * of this project. Opening the privilege list only logs the request.
 */
public class QDHelper {

    public static void startPrivilegeListActivity(String name, String id) {
        Loger.i("QDHelper", "privilege list not available: " + name + " " + id);
    }
}
