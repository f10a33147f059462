package com.bravizo.model.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawable helpers of the player views.
 */
public class BitmapUtil {

    /**
     * A background that shows pressed, focused and selected while the view is in that state and
     * normal otherwise.
     */
    public static StateListDrawable addStateDrawable1(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
