/*
 * Static helpers that compare the running SDK level with fixed Android releases, build paths under
 * the app-specific external files directory, and detect HarmonyOS and its version through
 * reflection. Each Less method is the exact complement of the matching >= check, except
 * API23LessEqual, which also includes 6.0 itself. The reflective lookups catch Throwable, so on a
 * system without the looked-up classes they give false or the empty default instead of throwing.
 */
package com.galvovex.common.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 版本判断类
 */
public class VersionJudgeUtils {

    /**
     * 是否API及以上版本(Android 4.1)
     */
    public static boolean API16() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
    }

    /**
     * 是否JELLY_BEAN_MR1及以上版本(Android 4.2)
     */
    public static boolean API17() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
    }

    /**
     * True below 4.2, that is exactly when API17 is false.
     */
    public static boolean API17Less(){
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1);
    }


    /**
     * 是否API及以上版本(Android 4.3)
     */
    public static boolean API18() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2);
    }
    /**
     * Negates API18 rather than comparing directly; the result is the same as SDK_INT <
     * JELLY_BEAN_MR2.
     */
    public static boolean API18Less() {
        return !API18();
    }


    /**
     * 是否API及以上版本(Android 4.4)
     */
    public static boolean API19() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    }
    public static boolean API19Less() {
        return !API19();
    }


    /**
     * 是否API及以上版本(Android 5.0)
     */
    public static boolean API21() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }
    public static boolean API21Less() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * 是否API及以上版本(Android 6.0)
     */
    public static boolean API23() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }
    public static boolean API23Less() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
    }
    /**
     * Unlike API23Less this includes 6.0: on SDK 23 it returns true while API23Less returns false.
     */
    public static boolean API23LessEqual(){
        return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M);
    }

    /**
     * 是否7.0版本及以上
     */
    public static boolean API24() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }

    /**
     * 是否7.1版本及以上
     */
    public static boolean API25() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1);
    }

    /**
     * 是否8.0版本及以上
     */
    public static boolean API26() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    /**
     * 是否8.1版本及以上
     */
    public static boolean API27() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1);
    }

    /** 8.0以下*/
    public static final boolean API26Less(){
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.O);
    }

    /**
     * 是否9.0版本及以上
     */
    public static boolean API28() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
    }

    /**
     * Exact complement of API28.
     */
    public static final boolean API28Less(){
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.P);
    }

    /**
     * 判断是否Q版本(Android 10)及以上
     */
    public static boolean isQversion(){
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
    }

    /**
     * 判断是否R版本(Android 11)及以上
     */
    public static boolean isRversion(){
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }


    /**
     * @param context
     * 应用专属外部存储的files目录路径
     */
    public static String getAbsolutePath(Context context){

        // getExternalFilesDir returns null when the storage is unavailable, and getAbsolutePath
        // then throws NullPointerException. The "files" argument adds a subfolder inside the app's
        // external files directory, so the path ends in .../files/files.
        String abspath = context.getApplicationContext().getExternalFilesDir("files").getAbsolutePath();
        return abspath;
    }


    /**
     * @param context
     * 应用专属外部存储的Pictures目录路径
     */
    public static String  getPicturesPath(Context context){

           // Same lookup as getAbsolutePath with the type "Pictures", so the path ends in
           // .../files/Pictures, and it also throws if the directory is null.
           return   context.getApplicationContext().getExternalFilesDir("Pictures").getAbsolutePath();

    }


    /**
     * 判断当前系统是否为鸿蒙系统, true: HarmonyOS, false: 非HarmonyOS
     */
    public static boolean isHarmonyOs() {
        try {
            // On other systems this class is absent, forName throws, and the catch returns false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is called as a static method, so the class object passed as the receiver
            // is ignored.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // The comparison ignores case, so "harmony" or "HARMONY" also count.
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }


    /**
     * 获取当前鸿蒙系统版本号，如果获取失败则为空
     * 例如11.0.0
     */
    public static String getHarmonyVersion() {
        // Returns "" when the property is unset or cannot be read.
        return getProp("hw_sc.build.platform.version", "");
    }

    private static String getProp(String property, String defaultValue) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection and its
            // get(String) is invoked as a static method.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(spClz, property);
            // A null or empty result falls back to the default; for example, an unset property
            // yields defaultValue.
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
            return value;
        } catch (Throwable e) {
            // Any reflection failure is printed, then execution falls through to return the
            // default.
            e.printStackTrace();
        }
        return defaultValue;
    }
}
