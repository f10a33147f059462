package com.evmeto.news.widget;

import com.evmeto.news.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Checks that the installed app is signed with the expected certificate: the SHA-1 of its signing certificate
 * must equal the expected one (hex, with or without colons, any case). An app with no expected value, or no
 * readable certificate, fails the check.
 */
public class SignCheck {

    private final Context context;
    private final String expectedSha1;

    public SignCheck(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    /** The SHA-1 of the app's signing certificate as upper-case hex pairs joined by colons, or null. */
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            }
            if (signatures == null || signatures.length == 0) return null;
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) hex.append(':');
                hex.append(String.format(Locale.US, "%02X", digest[i] & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String normalize(String sha1) {
        return sha1 == null ? "" : sha1.replace(":", "").trim().toUpperCase(Locale.US);
    }

    /** Whether the app's certificate matches the expected SHA-1. */
    public boolean check() {
        String expected = normalize(expectedSha1);
        if (expected.isEmpty()) return false;
        String actual = normalize(getCertificateSHA1Fingerprint());
        return !actual.isEmpty() && expected.equals(actual);
    }

    /** Tells the user this copy is not genuine; closing the notice closes the app. */
    public void showCheckErrorTips() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.widgets_sign_check_title)
                .setMessage(R.string.widgets_sign_check_message)
                .setCancelable(false)
                .setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
