/* Stand-in for the hjq Toast library (com.hjq.toast, not on Maven Central): shows android.widget.Toast. */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static int sLayoutId;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;
    private static Toast sToast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setView(int layoutId) {
        sLayoutId = layoutId;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void show(int id) {
        if (sApplication == null) {
            return;
        }
        CharSequence text;
        try {
            text = sApplication.getResources().getText(id);
        } catch (Exception e) {
            text = String.valueOf(id);
        }
        show(text);
    }

    public static void show(Object object) {
        show(object == null ? "null" : object.toString());
    }

    public static void show(final CharSequence text) {
        if (sApplication == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        Toast toast = null;
        if (sLayoutId != 0) {
            try {
                View view = LayoutInflater.from(sApplication).inflate(sLayoutId, null);
                TextView message = view instanceof TextView ? (TextView) view
                        : (TextView) view.findViewById(android.R.id.message);
                if (message != null) {
                    message.setText(text);
                    toast = new Toast(sApplication);
                    toast.setView(view);
                    toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                }
            } catch (RuntimeException e) {
                toast = null;
            }
        }
        if (toast == null) {
            toast = Toast.makeText(sApplication, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        if (sGravity != -1) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        sToast = toast;
        toast.show();
    }
}
