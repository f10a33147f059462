/*
 * Debounces taps against one shared static timestamp, which setLastClickTime can also move.
 */
package com.evmeto.news.digital.utils;

import com.galvovex.common.util.Loger;

public class ViewUtil {
    /**
     * 返回值
     * true:连续点击事件，不执行后面代码
     * false:该次点击事件执行后面代码
     */
    private static long lastClickTime;
    public static boolean isFastDoubleClick()
    {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        Loger.e("ViewUtil: ","time: "+time+" timeD: "+timeD+" lastClickTime: "+lastClickTime);
        // A repeat leaves lastClickTime unchanged: taps at t, t+400, t+800 give true, then false.
        // A zero or negative gap counts as a new click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    public static void setLastClickTime(long time){
        lastClickTime = time;
    }
}
