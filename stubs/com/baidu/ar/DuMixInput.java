/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): the camera input of the engine. */
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixInput {

    private final SurfaceTexture texture;
    private final int width;
    private final int height;
    private boolean frontCamera;

    public DuMixInput(SurfaceTexture texture, int width, int height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }
}
