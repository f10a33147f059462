/*
 * Draws one GL texture across the whole current surface as a quad of two triangles, sampling it
 * through a texture transform passed in on each draw. The constructor compiles and links a program
 * and caches its attribute and uniform locations. It picks an external-image fragment shader when
 * the target is GL_TEXTURE_EXTERNAL_OES and a plain 2D one otherwise. Each draw then binds that
 * state, issues one strip draw and unbinds. Every GL call here needs a GL context current on the
 * calling thread, both at construction and on each draw.
 */
package com.evmeto.news.util;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws one texture over the whole GL surface (a full-screen quad), with the texture transform
 * a SurfaceTexture reports.
 */
public class DuMixDrawer {

    /**
     * Passes clip-space positions through unchanged and multiplies each texture coordinate by
     * uTexMatrix, so a flipped or cropped frame is corrected per draw without touching the vertex
     * data.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = aPosition;\n"
                    + "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";

    /**
     * Sampling a GL_TEXTURE_EXTERNAL_OES texture needs this extension and the samplerExternalOES
     * type; a sampler2D cannot read it.
     */
    private static final String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";

    /**
     * Corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right), spanning
     * clip space from -1 to 1. TEX_COORDS lists the matching texture corners from 0 to 1.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final int textureId;
    private final int target;
    private final int program;
    private final int positionHandle;
    private final int texCoordHandle;
    private final int texMatrixHandle;
    private final FloatBuffer vertexBuffer = buffer(VERTICES);
    private final FloatBuffer texCoordBuffer = buffer(TEX_COORDS);

    public DuMixDrawer(int textureId, int target) {
        this.textureId = textureId;
        this.target = target;
        program = createProgram(VERTEX_SHADER,
                target == GLES11Ext.GL_TEXTURE_EXTERNAL_OES ? FRAGMENT_SHADER_EXT : FRAGMENT_SHADER_2D);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        texMatrixHandle = GLES20.glGetUniformLocation(program, "uTexMatrix");
    }

    /** Draws the texture with the texture transform (4 x 4, column-major). */
    public void draw(float[] texMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        // The false argument means no transpose, so texMatrix must already be column-major, as a
        // SurfaceTexture transform is.
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        // Four vertices drawn as a strip make two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    private static FloatBuffer buffer(float[] data) {
        // Four bytes per float. GL reads vertex arrays from direct buffers in native byte order,
        // and position(0) makes it start reading at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }
}
