package com.evmeto.news.home.ui;

/**
 * Event codes of the user-centre list items.
 */
public class Constants {

    /** The "兑换管理" (TTQPAY_DUIHUAN) item of the user-centre list. */
    public static final String My_Gift_Code = "TTQPAY_DUIHUAN";
}
