/* Stand-in for GraceViewPager (com.lancewu.graceviewpager, not on Maven Central): a ViewPager that shows the edges of its neighbouring pages. */
package com.lancewu.graceviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class GraceViewPager extends ViewPager {

    public GraceViewPager(Context context) {
        this(context, null);
    }

    public GraceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setClipChildren(false);
    }

    public void setGraceAdapter(GracePagerAdapter<?> adapter) {
        setAdapter(adapter);
    }

    public void setGracePageMargin(int margin) {
        setPageMargin(margin);
    }
}
