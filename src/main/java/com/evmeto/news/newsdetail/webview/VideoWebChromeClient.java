/*
 * Moves a web page's full-screen video view into a separate container and back, switching the
 * activity between landscape and portrait. onShowCustomView hides the inline video layout, adds
 * the supplied view to the full-screen layout, records it in currentView and sets isFull.
 * onHideCustomView undoes this, but only while both of those are set. Each transition is reported
 * through FullScreenCallBack, which must be set before any video goes full screen.
 */
package com.evmeto.news.newsdetail.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

public class VideoWebChromeClient extends WebChromeClient {
    private View currentView;// 放大显示的View
    private boolean isFull = false;

    /**
     * Kept private so every instance receives its activity and both layouts through the public
     * constructor.
     */
    private VideoWebChromeClient() {
    }

    private ViewGroup hasVideoLayout;
    private ViewGroup fullVieoLayout;
    private Activity currentActivity;

    public VideoWebChromeClient(Activity context, ViewGroup hasVideoView, ViewGroup fullVideoView) {
        this.hasVideoLayout = hasVideoView;
        this.fullVieoLayout = fullVideoView;
        currentActivity = context;
    }

    private FullScreenCallBack callBack;

    public void setCallBack(FullScreenCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        currentActivity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        hasVideoLayout.setVisibility(View.INVISIBLE);

        // 这个View就是点击全屏的时候视频放大的View
        if (currentView != null) {
            // A view is already full screen, so the new one is dismissed at once. The landscape
            // orientation and the hidden inline layout set above still stay in effect.
            callback.onCustomViewHidden();
            return;
        }
        if (fullVieoLayout.getVisibility() == View.GONE) {
            fullVieoLayout.setVisibility(View.VISIBLE);
        }
        fullVieoLayout.addView(view);
        currentView = view;

        fullVieoLayout.setVisibility(View.VISIBLE);

        isFull = true;

        // Throws if setCallBack was never called, because callBack is used here without a null
        // check.
        callBack.isFullscreen(true);

    }

    @Override
    public void onHideCustomView() {
        if (isFull) {
            if (currentView == null) {
                return;
            }
            currentActivity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            currentView.setVisibility(View.GONE);
            // The view is hidden, detached and forgotten together, so a later onShowCustomView
            // finds currentView null and can add a new view.
            fullVieoLayout.removeView(currentView);
            currentView = null;
            fullVieoLayout.setVisibility(View.GONE);

            isFull = false;

            callBack.isFullscreen(false);
        }
    }

    @Override
    public void onShowCustomView(
            final View view, final int requestedOrientation,
            final IX5WebChromeClient.CustomViewCallback callback
    ) {
        // This overload only delegates to the base class, so it gets none of the layout swapping
        // or callback reporting done above.
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    public interface FullScreenCallBack {
        void isFullscreen(boolean isFullScreen);
    }
}
