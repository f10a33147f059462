/*
 * A plain message holding an update flag and a new picture path, both public and set only by the
 * constructor.
 */
package com.evmeto.news.common.multiplechoicealbun;

public class ImagesAlbumMessageEvent {
    public boolean isUpdate;
    public String newPicPath;

    public ImagesAlbumMessageEvent(boolean isUpdate, String newPicPath) {
        this.isUpdate = isUpdate;
        this.newPicPath = newPicPath;
    }
}
