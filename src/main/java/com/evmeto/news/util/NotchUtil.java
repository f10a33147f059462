/*
 * Decides whether the display has a notch or cutout and remembers the answer. IsNotchScreen
 * combines the platform DisplayCutout check with several vendor-specific probes, most reached by
 * reflection on classes that exist only on certain builds. Each reflective probe turns its
 * failures into a log line and a false or default result. saveScreen and getScreenType share one
 * private preferences file, and once its flag is stored as true, saveScreen never clears it.
 */
package com.evmeto.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 全面屏，挖孔屏判断工具类
 */
public class NotchUtil {
    /**
     * Cached reflective handle for SystemProperties.getBoolean, looked up on the first
     * hasNotchInScreenAtMI call and reused afterwards.
     */
    private static Method getBooleanMethod = null;

    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;

    private static final String SP_NAME = "MY_NOTCH_SP";
    private static final String KEY_IS_NOTCH_SCREEN = "KEY_IS_NOTCH_SCREEN";///是否是全面屏

    public static void saveScreen(Context cntext, boolean screen){
        SharedPreferences sp = cntext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // A stored true wins over any later value: stored true followed by saveScreen(false) keeps
        // true, while stored false followed by saveScreen(true) becomes true.
        if(!sp.contains(KEY_IS_NOTCH_SCREEN)){
            edit.putBoolean(KEY_IS_NOTCH_SCREEN, screen);
        }
        else {//已存在
            boolean is_notch_screen = sp.getBoolean(KEY_IS_NOTCH_SCREEN, false);
            //判断是否已经为全面屏了，已经是的话，就不用修改了。
            if (sp.contains(KEY_IS_NOTCH_SCREEN)){
                if (!is_notch_screen){//修改为新的
                    edit.putBoolean(KEY_IS_NOTCH_SCREEN, screen);
                }

            }
        }
        // commit writes synchronously on the calling thread, so the flag is on disk before this
        // returns.
        edit.commit();
    }

    /**
     * 获取，是否是全面屏
     */
    public static boolean getScreenType(Context context){
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Defaults to false when saveScreen has never run.
        return sp.getBoolean(KEY_IS_NOTCH_SCREEN, false);
    }


    /**
     * 判断是否为全面屏，包括各大主流品牌自定义的实现方案
     */
    public static boolean IsNotchScreen(Context context, WindowInsets  insets) {
        // Below API 26 no probe runs. The || chain stops at the first true, so the insets check
        // runs first and the vendor probes run only when it fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           return isAndroidPNotchScreen(insets) || hasNotchInScreenAtVivo(context)
                    || hasNotchInScreenAtOppo(context) || hasNotchInScreenAtHuawei(context)
                    || hasNotchInScreenAtMI();
        } else {
            return false;
        }
    }


    /**
     * 判断系统版本是否大于 VERSION_CODES.P 根据WindowInsets.getDisplayCutout().getBoundingRects().size()判断是否是全面屏.
     */
    public static boolean isAndroidPNotchScreen(WindowInsets insets) {
        boolean hasNotch = false;
        // DisplayCutout and getDisplayCutout exist only from API 28, so older versions, null
        // insets or an empty bounding-rect list all give false.
        if (VersionJudgeUtils.API28()) {
            if (insets != null) {
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects != null && rects.size() > 0) {
                        hasNotch = true;
                    }
                }
            }
        }
        return hasNotch;
    }


    /**
     * 华为判断是否有刘海屏
     */
    public static boolean hasNotchInScreenAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so invoke ignores the Class object passed as its receiver.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Loger.e("NotchUtils", "hasNotchInScreenAtHuawei()-> ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Loger.e("NotchUtils", "hasNotchInScreenAtHuawei()-> NoSuchMethodException");
        } catch (Exception e) {
            Loger.e("NotchUtils", "hasNotchInScreenAtHuawei()-> Exception");
        } finally {
            Loger.e("NotchUtils", "hasNotchInScreenAtHuawei()-> ClassNotFoundException");
            // Returning from finally means the method always yields ret, which stays false unless
            // the invoke succeeded, and any exception is swallowed here.
            return ret;
        }
    }

    /**
     * 华为刘海屏数值
     */
    public static int[] getNotchSizeForHuawei(Context context) {
        // Stays {0, 0} when the class or method is missing or the call fails; the finally return
        // hands back whichever array is current.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Loger.e("NotchUtils", "HUAWEI-getNotchSize()-> ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Loger.e("NotchUtils", "HUAWEI-getNotchSize()-> NoSuchMethodException");
        } catch (Exception e) {
            Loger.e("NotchUtils", "HUAWEI-getNotchSize()-> Exception");
        } finally {
            return ret;
        }
    }

    /**
     * OPPO判断是否有刘海屏
     */
    public static boolean hasNotchInScreenAtOppo(Context context) {
        // Looks only for a system feature flag declared by the ROM, so it needs no reflection and
        // returns false on builds that lack it.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * OPPO刘海屏数值
     */
    public static String getNotchOppoProperty() {
        String notchString_OPPO = "";
        try {
            Class SystemPropertiesOPPO = Class.forName("android.os.SystemProperties");
            Method get = SystemPropertiesOPPO.getMethod("get", String.class);
            // Passing null as the receiver works because SystemProperties.get is static; the raw
            // property string is returned without parsing.
            notchString_OPPO = (String) get.invoke(null, "ro.oppo.screen.heteromorphism");
        } catch (ClassNotFoundException e) {
            Loger.e("NotchUtils", "getNotchOppoProperty()->get error() " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Loger.e("NotchUtils", "getNotchOppoProperty()->get error() " + e.getMessage());
        } catch (IllegalAccessException e) {
            Loger.e("NotchUtils", "getNotchOppoProperty()->get error() " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Loger.e("NotchUtils", "getNotchOppoProperty()->get error() " + e.getMessage());
        } catch (InvocationTargetException e) {
            Loger.e("NotchUtils", "getNotchOppoProperty()->get error() " + e.getMessage());
        }
        // Stays empty when one of the listed reflective exceptions occurred; other runtime
        // exceptions, such as a failed cast, are not caught here.
        return notchString_OPPO;
    }

    /**
     * vivo判断是否有刘海屏
     */
    public static boolean hasNotchInScreenAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // NOTCH_IN_SCREEN_VOIO is passed as the feature id to the static
            // isFeatureSupport(int).
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            Loger.e("NotchUtils", "hasNotchInScreenAtVivo()-> ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Loger.e("NotchUtils", "hasNotchInScreenAtVivo()-> NoSuchMethodException");
        } catch (Exception e) {
            Loger.e("NotchUtils", "hasNotchInScreenAtVivo()-> Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 小米判断是否有刘海屏
     */
    public static boolean hasNotchInScreenAtMI() {
        try {
            if (getBooleanMethod == null) {
                // If two threads make this first call at once, both may resolve the method; each
                // assigns an equivalent handle, so the later one simply replaces the earlier.
                getBooleanMethod = Class.forName("android.os.SystemProperties")
                        .getMethod("getBoolean", String.class, boolean.class);
            }
            // Reads the property with false as its default, so an absent property and any
            // reflective failure both give false.
            boolean ret =  (boolean) getBooleanMethod.invoke(null, "ro.miui.notch", false);
            return ret;
        } catch (Exception e) {
            return false;
        }
    }

}
