package com.evmeto.news.wheel;

/**
 * Debug interface
 */
public interface IDebug {

    /**
     * Set debug mode.
     * <p>
     * 设置调试模式
     *
     * @param debug if debug
     */
    void setDebug(boolean debug);
}
