package com.evmeto.news.topicPlus.bean;

import java.io.Serializable;

/**
 * The size, in pixels, at which one discussion picture is shown.
 */
public class TopicImageBean implements Serializable {

    private float imageWidth;
    private float imageHeight;

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }
}
