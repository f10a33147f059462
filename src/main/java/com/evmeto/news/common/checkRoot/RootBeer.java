/*
 * Answers three separate questions from what the device shows. isRooted chains the build tag
 * check, the file checks for su and busybox and the native su check with a short-circuit ||, so
 * later checks run only while the earlier ones find nothing. isRoot asks the package manager about
 * each listed package, and CheckEmulatorBuild reads only Build fields and one device file. The
 * only state they share is the context, which only isRoot uses, and the folder table that both the
 * Java and the native su checks read.
 */
package com.evmeto.news.common.checkRoot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted or an emulator: a build signed with test keys, an su or
 * busybox binary in the usual places (also through the native checker when its library loads), a
 * root manager app installed, or the marks an emulator's build carries.
 */
public class RootBeer {

    private static final String SUPERUSER_APK = "/system/app/Superuser.apk";
    /**
     * Each entry ends in a slash because a binary name is appended directly, e.g. "/system/xbin/"
     * + "su".
     */
    private static final String[] SU_PATHS = {"/sbin/", "/system/bin/", "/system/xbin/",
            "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/", "/su/bin/"};

    private static final String[] ROOT_APPS = {"com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su", "com.topjohnwu.magisk", "com.kingroot.kinguser",
            "com.kingo.root", "com.smedialink.oneclickroot", "com.zhiqupk.root.global", "com.alephzain.framaroot"};

    private final Context mContext;

    public RootBeer(Context context) {
        mContext = context;
    }

    /**
     * Test keys, or an su / busybox binary on the device.
     */
    public boolean isRooted() {
        return detectTestKeys() || checkForBinary("su") || checkForBinary("busybox") || checkForRootNative();
    }

    /**
     * A root manager app is installed.
     */
    public boolean isRoot() {
        PackageManager pm = mContext.getPackageManager();
        for (String packageName : ROOT_APPS) {
            // The first listed package that is found ends the search at once; a missing name or
            // any runtime failure of the lookup just moves on to the next name.
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            } catch (RuntimeException ignored) {
            }
        }
        return false;
    }

    public Boolean CheckEmulatorBuild(Context context) {
        // Null Build fields become "" so the startsWith and contains calls below cannot throw;
        // BRAND and DEVICE are instead checked for null inline.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT;
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") || fingerprint.contains("vbox")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for x86")
                || "Genymotion".equals(Build.MANUFACTURER)
                || (Build.BRAND != null && Build.BRAND.startsWith("generic") && Build.DEVICE != null && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(product) || product.startsWith("sdk_gphone")
                || "goldfish".equals(hardware) || "ranchu".equals(hardware) || "vbox86".equals(hardware)
                || new File("/dev/qemu_pipe").exists();
    }

    private boolean detectTestKeys() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    private boolean checkForBinary(String filename) {
        for (String path : SU_PATHS) {
            if (new File(path + filename).exists()) {
                return true;
            }
        }
        // After the nine folders, the Superuser app file counts only for "su", so a busybox search
        // never reaches it.
        return filename.equals("su") && new File(SUPERUSER_APK).exists();
    }

    private boolean checkForRootNative() {
        RootBeerNative rootBeerNative = new RootBeerNative();
        if (!rootBeerNative.wasNativeLibraryLoaded()) {
            return false;
        }
        // The native check gets full su paths built from the same folder table, e.g. "/sbin/su"; a
        // returned count above 0 is taken as root.
        String[] paths = new String[SU_PATHS.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = SU_PATHS[i] + "su";
        }
        try {
            rootBeerNative.setLogDebugMessages(false);
            return rootBeerNative.checkForRoot(paths) > 0;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
