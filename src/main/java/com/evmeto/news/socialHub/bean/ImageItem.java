package com.evmeto.news.socialHub.bean;

import java.io.Serializable;

/**
 * One picture of an {@link ImageFolder} (its cover and its images). Nothing reads a picture's
 * details yet, so it holds none.
 */
public class ImageItem implements Serializable {
}
