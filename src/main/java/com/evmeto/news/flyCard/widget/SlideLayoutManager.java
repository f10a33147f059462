/*
 * Lays out RecyclerView items as a centered stack of at most SHOW_MAX_COUNT cards taken from the
 * end of the adapter, so the last item is added last and drawn on top. Each card below the top is
 * shifted down by TRANSLATION_Y steps and narrowed by SCALE steps according to its depth, the same
 * values SlideItemTouchHelperCallback starts from while a swipe is drawn. Every pass also writes
 * the laid-out item size into FlyCardDataCommon's static fields.
 */
package com.evmeto.news.flyCard.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.flyCard.FlyCardDataCommon;
import com.evmeto.news.util.DisplayUtil;

public class SlideLayoutManager extends RecyclerView.LayoutManager {
    public SlideRootView slideRootView;

    public SlideLayoutManager() {
        super();
    }

    public SlideLayoutManager(SlideRootView rootView) {
        this.slideRootView = rootView;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // All children are scrapped first, so each pass rebuilds the stack from the recycler, for
        // example after an item is removed.
        detachAndScrapAttachedViews(recycler);
        int maxCount = FlyCardDataCommon.SHOW_MAX_COUNT;
        int itemCount = getItemCount();
        // 剩余个数
        int rem = itemCount - maxCount;
        // 取0或剩下的item数
        int start = rem > 0 ? rem : 0;
        // 绘制的数量
        int count = itemCount > maxCount ? maxCount : itemCount;

        // 显示需要的数量
        if (itemCount > maxCount) {
            // 全部绘制的view
            int indexView = 0;
            // With 5 items and a maximum of 3, start is 2 and positions 2, 3 and 4 get indexView
            // 0, 1 and 2, so the deepest card has the lowest index.
            for (int i = start; i < itemCount; i++) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChild(view, 0, 0);
                int realWidth = getDecoratedMeasuredWidth(view);
                int realHeight = getDecoratedMeasuredHeight(view);
                // 将每个item放置到合适的位置上，将子view放在布局中的位置：子view距离布局左侧edge的像素，子view距离布局顶部edge的像素，子view在布局中的右边的像素，子view在布局中的下边的像素
                int left = (int) ((getWidth() - realWidth) / 2.0f), top = (int) ((getHeight() - realHeight) / 2.0f);
                // These fields are overwritten for each child, so they end up holding the size of
                // the last card laid out, which is the top card.
                FlyCardDataCommon.recyclerviewItemHeight = realHeight;
                FlyCardDataCommon.recyclerviewItemWidth = realWidth;
                layoutDecorated(view, left, top, left + realWidth, top + realHeight);
                int measureHeight = view.getMeasuredHeight();
                int recyclerviewHeight = DisplayUtil.dip2px(view.getContext(), FlyCardDataCommon.TRANSLATION_Y);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // A MATCH_PARENT height is replaced by the measured height minus maxCount + 1
                // offset steps, leaving room below for the shifted cards. setLayoutParams requests
                // a new layout, and the resulting fixed height no longer passes this check.
                if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.height = measureHeight - (maxCount + 1) * recyclerviewHeight;
                    view.setLayoutParams(params);
                }

                float targetTranslationY = (maxCount - indexView - 1) * recyclerviewHeight;
                // The top card gets no translation here, and lower cards are pushed down by their
                // depth in steps, for example 2 steps for the deepest of 3.
                if (indexView != maxCount - 1) {
                    view.setTranslationY(targetTranslationY);
                }

                // Scale follows the same depth: the top card stays at 1 and the deepest of 3 gets
                // 1 - 2*SCALE.
                float targetScale = 1 - (maxCount - indexView - 1) * FlyCardDataCommon.SCALE;
                view.setScaleX(targetScale);

                indexView++;

                // 把alpha置为1
                if (view.getAlpha() <= 0) {
                    view.setAlpha(1.0f);
                }
            }
        } else {
            int indexView = 0;
            // start is 0 here, so every item is laid out and depth is counted from count instead
            // of the maximum, which keeps the top card at full size with no offset.
            for (int i = start; i < count; i++) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChild(view, 0, 0);
                int realWidth = getDecoratedMeasuredWidth(view);
                int realHeight = getDecoratedMeasuredHeight(view);
                // 将每个item放置到合适的位置上，将子view放在布局中的位置：子view距离布局左侧edge的像素，子view距离布局顶部edge的像素，子view在布局中的右边的像素，子view在布局中的下边的像素
                int left = (int) ((getWidth() - realWidth) / 2.0f), top = (int) ((getHeight() - realHeight) / 2.0f);
                FlyCardDataCommon.recyclerviewItemHeight = realHeight;
                FlyCardDataCommon.recyclerviewItemWidth = realWidth;
                layoutDecorated(view, left, top, left + realWidth, top + realHeight);
                int paramterHeight = view.getMeasuredHeight();
                int translationHeight = DisplayUtil.dip2px(view.getContext(), FlyCardDataCommon.TRANSLATION_Y);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    // The height shrinks by maxCount + 1 steps rather than count, so the card
                    // height does not depend on how many items remain.
                    params.height = paramterHeight - (maxCount + 1) * translationHeight;
                    view.setLayoutParams(params);
                }

                float targetTranslationY = (count - indexView - 1) * translationHeight;
                if (indexView != count - 1) {
                    view.setTranslationY(targetTranslationY);
                }

                float targetScale = 1 - (count - indexView - 1) * FlyCardDataCommon.SCALE;
                view.setScaleX(targetScale);

                indexView++;

                // 把alpha置为1
                if (view.getAlpha() <= 0) {
                    view.setAlpha(1.0f);
                }
            }
        }

    }
}
