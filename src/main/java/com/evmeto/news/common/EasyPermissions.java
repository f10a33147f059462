/*
 * Wraps the platform's permission calls: hasPermissions checks, requestPermissions asks (first
 * explaining why when the system says so), and onRequestPermissionsResult turns the raw answer
 * into calls on PermissionCallbacks. The same requestCode passes from the request through to the
 * callbacks, so a receiver can match answers to requests.
 */
package com.evmeto.news.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: whether they are granted, asking for them (with the reason shown first
 * when the system advises it) and handing the answer to PermissionCallbacks.
 */
public class EasyPermissions {

    /**
     * Extending the platform callback means an activity implementing this also receives the raw
     * result arrays, which it can hand to onRequestPermissionsResult.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        /** Every permission asked for was granted. */
        void onPermissionsAllGranted();

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * With no permissions given, the answer is true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            // Once one permission advises a rationale, the short-circuit skips asking about the
            // rest.
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            // The system advises no rationale before the first refusal and after "don't ask
            // again", so these cases go straight to the system prompt.
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Sorts the answer into granted and denied and tells each receiver that is a
     * PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            // Example: two asked, one granted: onPermissionsGranted gets one, onPermissionsDenied
            // gets the other, and onPermissionsAllGranted is not called. Both granted: granted,
            // then all granted. Empty arrays: nothing is called.
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            } else if (!granted.isEmpty()) {
                callbacks.onPermissionsAllGranted();
            }
        }
    }
}
