package com.evmeto.news.common.watchImages;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A picture in a discussion that can be zoomed and moved with the fingers.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
