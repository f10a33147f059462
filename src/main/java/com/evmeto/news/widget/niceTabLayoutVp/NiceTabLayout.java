package com.evmeto.news.widget.niceTabLayoutVp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A tab strip for a ViewPager whose tabs may show icons; the pager's adapter gives them as an
 * {@link IconTabProvider}.
 */
public class NiceTabLayout extends HorizontalScrollView {

    public interface IconTabProvider {
        int getPageIconResId(int position);

        String getPageIconResUrl(int position);
    }

    public NiceTabLayout(Context context) {
        super(context);
    }

    public NiceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
