/*
 * RecyclerView that measures as tall as its content; only the one- and two-argument constructors
 * turn off overscroll.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecycelView extends RecyclerView{


    public MyRecycelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyRecycelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    public MyRecycelView(Context context) {
        super(context);

        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec)
    {
        // AT_MOST with a huge size lets the children decide the height. The value is shifted right
        // by 2 because a MeasureSpec keeps its mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }


}
