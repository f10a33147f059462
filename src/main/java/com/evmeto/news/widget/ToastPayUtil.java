/*
 * Shows a long-duration toast centered on screen, built from an inflated custom layout whose text
 * view carries the message.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.evmeto.news.R;

public class ToastPayUtil {
    private static TextView mTextView;

    public static void showToast(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_toast, null);
        // Each call replaces this static field, so it refers only to the most recently built
        // toast's text view.
        mTextView = view.findViewById(R.id.pay_toast_tv);
        mTextView.setText(text); // 设置文字

        Toast toastStart = new Toast(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setView(view);
        toastStart.show();
    }

}
