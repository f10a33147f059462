/*
 * Shared constants: request codes for taking or deleting a picture and picking a video, plus a
 * fixed camera output path.
 */
package com.evmeto.news.common.multiplechoicealbun.util;

public class CommonDefine {
    public static final int TAKE_PICTURE_FROM_CAMERA = 100;
    public static final int TAKE_PICTURE_FROM_GALLERY = 200;
    public static final int DELETE_IMAGE = 300;
    public static final String FILE_PATH = "/sdcard/syscamera.jpg";

    public static final int TAKE_VIDEO_FROM_GALLERY = 400;
    public static final int TAKE_PICTURE_FROM_VIDEO = 200;
}
