/* Stand-in for Baidu AR DuMix (com.baidu.ar, native engine not on Maven Central; not rebuilt): the result of taking a picture. */
package com.baidu.ar.photo;

public interface PhotoCallback {
    void onPictureTake(boolean success, String message);
}
