/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): the render output of the engine. */
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixOutput {

    private final SurfaceTexture texture;
    private int outputWidth;
    private int outputHeight;

    public DuMixOutput(SurfaceTexture texture, int width, int height) {
        this.texture = texture;
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }
}
