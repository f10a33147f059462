/* Stand-in for RichText (com.zzhoujay.richtext, not on Maven Central): how an image of the text is scaled. */
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        none, center_inside
    }
}
