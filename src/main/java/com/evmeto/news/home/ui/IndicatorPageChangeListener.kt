/*
 * Keeps a two-dot page indicator in step with a ViewPager. When page 0 or 1 is selected, that
 * page's dot gets the selected drawable and is widened to 9 by 4 dp. The other dot gets the normal
 * drawable and becomes a 4 by 4 dp square. Sizes are converted to pixels with the fragment's
 * context, and any other position leaves both dots unchanged.
 */
package com.evmeto.news.home.ui

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.evmeto.news.util.DisplayUtil

class IndicatorPageChangeListener(private val indicator1: ImageView, private val sel: GradientDrawable, private val indicator2: ImageView, private val nor: GradientDrawable, private val outer: HomeUserCenterFragmentKNew) : ViewPager.OnPageChangeListener {
    /**
     * Scroll state and scroll offsets are ignored, so the dots change only when a page is
     * selected.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                indicator1.background = sel
                indicator2.background = nor

                val params = indicator1.layoutParams
                params.width = DisplayUtil.dip2px(outer.mContext, 9f)
                params.height = DisplayUtil.dip2px(outer.mContext, 4f)
                // Assigning the layout params back to the view makes it lay out again, so the new
                // size takes effect.
                indicator1.layoutParams = params

                val params2 = indicator2.layoutParams
                params2.width = DisplayUtil.dip2px(outer.mContext, 4f)
                params2.height = DisplayUtil.dip2px(outer.mContext, 4f)
                indicator2.layoutParams = params2
            }
            1 -> {
                indicator2.background = sel
                indicator1.background = nor

                val params = indicator2.layoutParams
                params.width = DisplayUtil.dip2px(outer.mContext, 9f)
                params.height = DisplayUtil.dip2px(outer.mContext, 4f)
                indicator2.layoutParams = params

                val params2 = indicator1.layoutParams
                params2.width = DisplayUtil.dip2px(outer.mContext, 4f)
                params2.height = DisplayUtil.dip2px(outer.mContext, 4f)
                indicator1.layoutParams = params2
            }
        }
    }


}
