/*
 * Callbacks for a two-phase job that compresses images and then uploads them; each phase has
 * start, integer progress and end events with result maps.
 */
package com.evmeto.news.topicPlus.view;

import java.util.HashMap;
import java.util.LinkedHashMap;

public interface CompressUploadView {

    void onStartCompressImages();

    void onCompressImagesProgress(int progress);

    void onEndCompressImages(LinkedHashMap<String , String> compressedImages);

    void onStartUploadedImages();

    void onUploadImagesProgress(int progress);

    void onEndUploadedImages(HashMap<String , String> uploadedImages);

}
