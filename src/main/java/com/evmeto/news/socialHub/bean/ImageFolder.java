/*
 * Describes one folder of images: its name, path, cover image and the images it holds.
 */
package com.evmeto.news.socialHub.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {

    public String name;
    public String path;
    public ImageItem cover;
    public ArrayList<ImageItem> images;

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            // Two folders are equal when the paths match, ignoring case, and then the names match,
            // ignoring case. Both sides need a non-null path and name. A non-ImageFolder argument
            // falls back to identity comparison.
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
