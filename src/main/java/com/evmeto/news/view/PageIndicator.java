/*
 * Declares a page indicator that follows a ViewPager. It receives page-change callbacks itself,
 * can forward them to another listener, and is refreshed when the data changes.
 */
package com.evmeto.news.view;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
  
    void setViewPager(ViewPager view);  //设置ViewPager实例
  
    void setViewPager(ViewPager view, int initialPosition);  //设置ViewPager实例和初始页码
  
    void setCurrentItem(int item);  //设置某一页为当前页  
  
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);  //添加OnPageChangeListener监听

    void notifyDataSetChanged();  //当数据发生改变的时候调用
}
