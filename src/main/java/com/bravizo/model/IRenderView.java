package com.bravizo.model;

import android.view.Surface;
import android.view.View;

/**
 * IRenderView
 */
public interface IRenderView {

    /**
     * 添加surface回调
     * @param callback
     */
    void addRenderCallback(IRenderCallback callback);

    /**
     * 获取view
     * @return
     */
    View getView();

    /**
     * RenderView的生命周期
     */
    interface IRenderCallback {
        /**
         * surface create
         * @param surface
         */
        void onSurfaceCreate(Surface surface);

        /**
         * surface 尺寸改变
         * @param width
         * @param height
         */
        void onSurfaceChanged(int width, int height);

        /**
         * surface销毁
         */
        void onSurfaceDestroyed();
    }


}
