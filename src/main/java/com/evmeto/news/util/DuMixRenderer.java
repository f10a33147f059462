/*
 * A GLSurfaceView renderer that creates two textures on surface creation, wraps each in a
 * SurfaceTexture and hands both to a callback so other code can feed frames into them. On every
 * frame it clears the screen to white, latches the newest image on the AR texture and draws it
 * through DuMixDrawer using that texture's transform matrix. On the first frame, updateDrawer
 * detaches both textures and reattaches only the AR one. release frees the textures and drops the
 * callback; after it, frames are still cleared but nothing is drawn.
 */
package com.evmeto.news.util;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DuMixRenderer implements GLSurfaceView.Renderer {

    private static final String TAG = DuMixRenderer.class.getSimpleName();

    /**
     * Number of frame intervals averaged before profile figures are logged, when PROFILE_LOG is
     * on.
     */
    private static final int PROFILE_LOG_SIZE = 50;
    private static boolean PROFILE_LOG = false;
    private DuMixDrawer mARDrawer;
    private SurfaceTexture mCameraTexture;
    private SurfaceTexture mARTexture;
    private int mCameraTextureID = -1;
    private int mARTextureID = -1;
    /**
     * True only until the first frame runs updateDrawer; no code here sets it back to true.
     */
    private boolean mDrawerChanged = true;
    private int mFrameIndex = 0;
    private long mDrawFrameTime;
    private long mIntervalSum;

    private RendererCallback mRendererCallback;

    public DuMixRenderer(RendererCallback mCallback) {
        mRendererCallback = mCallback;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The camera texture uses a plain 2D target and the AR texture uses the external OES
        // target, which the drawer is built for.
        mCameraTextureID = createTexture(GLES20.GL_TEXTURE_2D);
        mCameraTexture = new SurfaceTexture(mCameraTextureID);
        mARTextureID = createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        mARTexture = new SurfaceTexture(mARTextureID);
        mARDrawer = new DuMixDrawer(mARTextureID, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        if (mRendererCallback != null) {
            mRendererCallback.onSurfaceTextureCreated(mCameraTexture, mARTexture);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        if (mRendererCallback != null) {
            mRendererCallback.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (PROFILE_LOG) {
            if (mDrawFrameTime != 0) {
                if (mFrameIndex == PROFILE_LOG_SIZE) {
                    // Example: 50 intervals summing to 1000 ms log 50000/1000 = 50 fps and an
                    // average interval of 20 ms. The frame that logs adds no interval of its own.
                    Log.d(TAG, "profile_frame_fps_avg= " + (1000L * PROFILE_LOG_SIZE) / mIntervalSum);
                    Log.d(TAG, "profile_frame_interval_avg= " + mIntervalSum / (PROFILE_LOG_SIZE));
                    mFrameIndex = 0;
                    mIntervalSum = 0;
                } else {
                    mFrameIndex++;
                    mIntervalSum += System.currentTimeMillis() - mDrawFrameTime;
                }
            }
            mDrawFrameTime = System.currentTimeMillis();
        }

        updateDrawer();

        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT
                | GLES20.GL_COLOR_BUFFER_BIT);

        try {
            // Only the AR texture is updated and drawn; the camera texture is never read here.
            if (mARTexture != null) {
                mARTexture.updateTexImage();
                // SurfaceTexture fills a 4x4 matrix, 16 floats, that maps texture coordinates for
                // the latest image, and the drawer applies it.
                float[] mtx = new float[16];
                mARTexture.getTransformMatrix(mtx);
                mARDrawer.draw(mtx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each detach and attach has its own try, so one failure does not skip the others. The camera
     * texture is left detached, and the AR texture is bound again to its original texture id on
     * this GL context.
     */
    private void updateDrawer() {
        if (mDrawerChanged) {
            try {
                mARTexture.detachFromGLContext();
            } catch (Exception e) {
                Log.e(TAG, "onSurfaceChanged attachToGLContext error!!!");
                e.printStackTrace();
            }
            try {
                mCameraTexture.detachFromGLContext();
            } catch (Exception e) {
                Log.e(TAG, "onSurfaceChanged attachToGLContext error!!!");
                e.printStackTrace();
            }
            try {
                mARTexture.attachToGLContext(mARTextureID);
            } catch (Exception e) {
                Log.e(TAG, "onSurfaceChanged attachToGLContext error!!!");
                e.printStackTrace();
            }
            mDrawerChanged = false;
        }
    }

    /**
     * After this, onDrawFrame sees a null AR texture and skips drawing, and callbacks are no
     * longer made.
     */
    public void release() {
        mARDrawer = null;
        if (mCameraTexture != null) {
            mCameraTexture.release();
            mCameraTexture = null;
        }
        if (mARTexture != null) {
            mARTexture.release();
            mARTexture = null;
        }
        mRendererCallback = null;
    }

    /**
     * Generates one texture name, binds it to the given target with linear filtering and edge
     * clamping, and returns the id while it is still bound. It needs a current GL context, so it
     * is only called from onSurfaceCreated.
     */
    private int createTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);

        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        return textures[0];
    }

    /**
     * Implemented by the owner of the renderer: it receives both SurfaceTextures once they exist,
     * then each new surface size.
     */
    public interface RendererCallback {
        void onSurfaceTextureCreated(SurfaceTexture cameraTexture, SurfaceTexture arTexture);

        void onSurfaceChanged(int width, int height);
    }

}
