/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): the engine; setting it up reports an error, since no AR engine is in this build. */
package com.baidu.ar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;

public class DuMixController {

    private static final String UNAVAILABLE = "AR engine not available in this build";

    private final ARProxyManager proxyManager = new ARProxyManager();
    private DuMixCallback callback;

    private DuMixController() {
    }

    public static DuMixController getInstance(Context context, DefaultParams params) {
        return new DuMixController();
    }

    public void setStateListener(DuMixStateListener listener) {
    }

    /**
     * In this stub, setup starts no engine: it keeps the callback and reports SETUP_FAILED at
     * once, whereas the real engine prepares rendering from the given input and output.
     */
    public void setup(DuMixInput input, DuMixOutput output, DuMixCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onError(DuMixErrorType.SETUP_FAILED, UNAVAILABLE, null);
        }
    }

    /**
     * No case is loaded in this stub: onCaseCreate always reports failure, with arKey passed back
     * as the extra.
     */
    public void loadCase(ARType type, String casePath, String arKey) {
        if (callback != null) {
            callback.onCaseCreate(false, UNAVAILABLE, arKey);
        }
    }

    public void clearCase() {
    }

    public void startRecord(String path, long maxTimeMs, RecordCallback recordCallback) {
        if (recordCallback != null) {
            recordCallback.onRecorderStart(false);
        }
    }

    public void stopRecord() {
    }

    public void takePicture(String path, PhotoCallback photoCallback) {
        if (photoCallback != null) {
            photoCallback.onPictureTake(false, UNAVAILABLE);
        }
    }

    public void setDefinedLuaListener(DefinedLuaListener listener) {
    }

    public void addLuaMsgListener(LuaMsgListener listener) {
    }

    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public ARProxyManager getARProxyManager() {
        return proxyManager;
    }

    public void changeOutputSize(int width, int height) {
    }

    public void pauseScene() {
    }

    public void resumeScene() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
        if (callback != null) {
            callback.onRelease();
            callback = null;
        }
    }
}
