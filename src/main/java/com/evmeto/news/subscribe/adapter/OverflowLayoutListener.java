/*
 * Decides, after a list row has been laid out, whether its publish time and read count fit. For
 * each enabled field it compares the measured width of a blank companion view with the width of
 * the text view, and a wider blank hides the text. The result is stored as the string "true" or
 * "false" on the row's HashMap in the adapter's data list, so the decision stays with the data
 * item.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;

/**
 * 负责计算文章属性---发布时间和阅读数是否溢出的监听器
 */
class OverflowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final SubAdapter subAdapter;
    final int position;
    final SubAdapter.ViewHolderNomal viewHolder;
    final int dataPosition;
    OverflowLayoutListener(SubAdapter subAdapter, SubAdapter.ViewHolderNomal viewHolder, int position, int dataPosition){
        this.subAdapter = subAdapter;
        this.viewHolder = viewHolder;
        this.position = position;
        this.dataPosition=dataPosition;
    }
    @Override
    public void onGlobalLayout() {
        // Unregisters first so the check runs once per registration. Hiding views below changes
        // the layout and would otherwise trigger this callback again.
        viewHolder.sub_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Skips the work if the list has shrunk to this position or below by the time layout
        // finishes. The reads and writes below use dataPosition.
        if (position < subAdapter.dataList.size()) {
            int publisTimeWidth,publisTimeWidthBlank, readCountWidth,readCountWidthBlank;
            // A disabled field still gets "false" written, so every checked row ends up with both
            // flags set.
            if (subAdapter.isShowPublishTime){
                publisTimeWidth = viewHolder.tvNewsItemPublishTime.getMeasuredWidth();
                publisTimeWidthBlank = viewHolder.news_item_publish_time_blank.getMeasuredWidth();
                // For example, a 140px blank beside a 120px time hides the time and writes "true".
                // A 100px blank beside a 120px time keeps it and writes "false".
                if (publisTimeWidthBlank > publisTimeWidth) {
                    viewHolder.tvNewsItemPublishTime.setVisibility(View.GONE); //发布时间溢出，隐藏并记录溢出标记
                    ((HashMap) subAdapter.dataList.get(dataPosition)).put("overflow_tag_publish_time", "true");
                }else {
                    ((HashMap) subAdapter.dataList.get(dataPosition)).put("overflow_tag_publish_time", "false");
                }
            }else {
                ((HashMap) subAdapter.dataList.get(dataPosition)).put("overflow_tag_publish_time", "false");
            }

            if (subAdapter.isShowReadCount){
                readCountWidth = viewHolder.tvReadCount.getMeasuredWidth();
                readCountWidthBlank = viewHolder.read_count_blank.getMeasuredWidth();
                if (readCountWidthBlank > readCountWidth) {
                    viewHolder.tvReadCount.setVisibility(View.GONE);//阅读数溢出，隐藏并记录溢出标记
                    ((HashMap) subAdapter.dataList.get(dataPosition)).put("overflow_tag_read_count", "true");
                }else {
                    ((HashMap) subAdapter.dataList.get(dataPosition)).put("overflow_tag_read_count", "false");
                }
            }else {
                ((HashMap) subAdapter.dataList.get(dataPosition)).put("overflow_tag_read_count", "false");
            }

        }
    }
};
