/*
 * Dialog that hosts a video player view in a window filling the screen. Once the dialog is
 * created, setFullScreenBravizo moves the player into its FrameLayout. detachFullScreenVideo
 * empties the container, hands the player back through toPortaitCallBack and dismisses. A system
 * UI visibility listener restyles the status bar when isPortait is set and hides the system bars
 * again otherwise. The back key requests portrait orientation on the owning activity.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;

public class FullScreenDialog extends Dialog {

    private FrameLayout video_layout;
    private AliyunVodPlayerView fullScreenBravizo = null;
    private Activity activity;
    private boolean isPortait;
    public toPortaitCallBack toPortaitCallBack;

    public FullScreenDialog(Context context, Activity activity, toPortaitCallBack toPortaitCallBack) {
        super(context);
        this.activity = activity;
        this.toPortaitCallBack = toPortaitCallBack;
    }

    public void setPortait(boolean portait) {
        isPortait = portait;
    }

    /**
     * video_layout exists only after onCreate, so this must be called once the dialog has been
     * shown. Old children are cleared first so the container holds only this player. The player
     * must not still have another parent, or addView throws.
     */
    public void setFullScreenBravizo(AliyunVodPlayerView fullScreenBravizo) {
        this.fullScreenBravizo = fullScreenBravizo;
        if (fullScreenBravizo != null) {
            video_layout.removeAllViews();
            video_layout.addView(fullScreenBravizo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOwnerActivity(activity);
        View main = getLayoutInflater().inflate(R.layout.full_scrren_video_layout, null);
        setContentView(main);
        video_layout = (FrameLayout) main.findViewById(R.id.video_layout);
        // Back or an outside touch cancels the dialog, which dismisses it without running
        // detachFullScreenVideo or its callback.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();

        // 去掉内边距并铺满全屏，背景透明
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Runs on every change of system UI visibility, so the styling set here is applied again
        // whenever the bars are shown or hidden.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (isPortait) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Status bar colour is the app's dialogColor when the config switch is on.
                    // Otherwise it is the config's colour string read by Color.parseColor, which
                    // throws on a malformed string.
                    if (ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color_switch == true) {
                        window.setStatusBarColor(ReaderApplication.getInstace().dialogColor);
                    } else {
                        window.setStatusBarColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color));
                    }
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    // Applied only while the dialog shows. The flags hide the status and
                    // navigation bars; because the listener fires again when the bars come back,
                    // they are hidden once more.
                    if (isShowing()) {
                        int uiOptions = 0;
                        uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN;
                        uiOptions |= 0x00001000;
                        window.getDecorView().setSystemUiVisibility(uiOptions);
                    }
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Nothing happens when the activity is null or finishing, so the dialog is not dismissed by
     * this call. Otherwise the player is removed before the callback, so the receiver can add it
     * to another parent.
     */
    public void detachFullScreenVideo() {
        if (activity != null && !activity.isFinishing()) {
            if (fullScreenBravizo != null && video_layout != null) {
                video_layout.removeAllViews();
                if (toPortaitCallBack != null)
                    toPortaitCallBack.toPortaitCallBack(fullScreenBravizo);
            }

            dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key changes orientation, and only while the dialog shows for an activity
        // that is not finishing. The key is then still passed to Dialog's own handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (activity != null && !activity.isFinishing() && isShowing()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the player after detachFullScreenVideo has removed it from the dialog's container.
     */
    public interface toPortaitCallBack {
        void toPortaitCallBack(AliyunVodPlayerView fullScreenBravizo);
    }
}
