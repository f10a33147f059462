/*
 * Receives parsed image info, or null on failure, plus the presenter's running count.
 */
package com.evmeto.news.common.OssImageInfoCommon;

public interface OssImageInfoView {
    void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int num);
}
