package com.evmeto.news.ar.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.IOException;

/**
 * Runs the camera on its own thread: opens it at a preview size, shows its preview on a surface
 * texture, and stops and releases it. The calls are queued in order on the thread.
 */
public class CameraHandlerThread extends HandlerThread {

    private final Handler mHandler;
    private Camera mCamera;

    public CameraHandlerThread() {
        super("CameraHandlerThread");
        start();
        mHandler = new Handler(getLooper());
    }

    /**
     * Opens camera cameraId with the supported preview size nearest width x height, turned for
     * the display's rotation (a Surface.ROTATION_ value).
     */
    public void openCamera(final int cameraId, final int width, final int height, final int rotation) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseCameraNow();
                try {
                    mCamera = Camera.open(cameraId);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    mCamera = null;
                    return;
                }
                Camera.Parameters parameters = mCamera.getParameters();
                Camera.Size best = null;
                if (parameters.getSupportedPreviewSizes() != null) {
                    for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                        if (best == null || Math.abs(size.width - width) + Math.abs(size.height - height)
                                < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                            best = size;
                        }
                    }
                }
                if (best != null) {
                    parameters.setPreviewSize(best.width, best.height);
                }
                mCamera.setParameters(parameters);
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
                mCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (360 - (info.orientation + degrees) % 360) % 360
                        : (info.orientation - degrees + 360) % 360);
            }
        });
    }

    public void setPreviewSurface(final SurfaceTexture surfaceTexture) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCamera == null) {
                    return;
                }
                try {
                    mCamera.setPreviewTexture(surfaceTexture);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void startPreview() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null) {
                    mCamera.startPreview();
                }
            }
        });
    }

    public void stopPreview() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null) {
                    mCamera.stopPreview();
                }
            }
        });
    }

    public void releaseCamera() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseCameraNow();
            }
        });
    }

    /**
     * Ends the thread once the calls already queued have run.
     */
    public void destoryThread() {
        quitSafely();
    }

    private void releaseCameraNow() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
