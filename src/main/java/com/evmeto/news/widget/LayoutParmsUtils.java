/*
 * Sets a view's left or right margin from a value that DisplayUtil.dip2px converts to pixels. The
 * new value is written into the existing layout params and handed back through setLayoutParams.
 * Only RelativeLayout, LinearLayout and FrameLayout params are changed. For a null view, null
 * params or params of any other class, the method returns without changing anything.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evmeto.news.util.DisplayUtil;

public class LayoutParmsUtils {

    public static void setLeftMargin(Context activity, View view, int leftMargin) {
        if (view != null) {
            // The margin is converted before the params type is checked, so the same pixel value
            // is used whichever branch applies.
            int left = DisplayUtil.dip2px(activity, leftMargin);

            ViewGroup.LayoutParams v = view.getLayoutParams();
            // The branches test specific classes, so params from other parents match none of them
            // and the margin stays as it was.
            if (v instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) v).leftMargin = left;
                // Handing the same params object back through setLayoutParams makes the view
                // request a new layout; changing the field alone would not take effect until some
                // other layout pass.
                view.setLayoutParams(v);
            } else if (v instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) v).leftMargin = left;
                view.setLayoutParams(v);
            } else if (v instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) v).leftMargin = left;
                view.setLayoutParams(v);
            }
        }
    }

    /**
     * Same rules as setLeftMargin, applied to the right margin only; other margins keep their
     * values.
     */
    public static void setRightMargin(Context activity, View view, int rightMargin) {
        if (view != null) {
            int right = DisplayUtil.dip2px(activity, rightMargin);

            ViewGroup.LayoutParams v = view.getLayoutParams();
            if (v instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) v).rightMargin = right;
                view.setLayoutParams(v);
            } else if (v instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) v).rightMargin = right;
                view.setLayoutParams(v);
            } else if (v instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) v).rightMargin = right;
                view.setLayoutParams(v);
            }
        }
    }

}
