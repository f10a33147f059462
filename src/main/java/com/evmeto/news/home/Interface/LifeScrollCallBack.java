/*
 * Callback contract a scrolling news list uses to report scroll direction with the item position,
 * and reaching either end.
 */
package com.evmeto.news.home.Interface;

public interface LifeScrollCallBack {
     void  LifeScrollCallbackDown(int position);//下滑,参数是第几个新闻的position
     void  LifeScrollCallbackUp(int position);//上滑,参数是第几个新闻的position
     void  LifeScrollToTop();//滑倒顶部
     void  LifeScrollToBottom();//滑倒底
}
