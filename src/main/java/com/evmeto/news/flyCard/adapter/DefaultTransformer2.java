/*
 * Scales and fades gallery items by their distance from the centre. The layout manager passes a
 * fraction for each item, and items farther away shrink and lose opacity, keyed on the position
 * stored in each view's tag.
 */
package com.evmeto.news.flyCard.adapter;

import android.view.View;

public class DefaultTransformer2 implements GalleryLayoutManager2.ItemTransformer{
    public int dataLength = 3;
    @Override
    public void transformItem(GalleryLayoutManager2 layoutManager, View item, float fraction) {
        // The tag must hold an Integer position, or this unboxing cast throws.
        int pos = (int) item.getTag();
        int dataIndex = pos % dataLength;
        //线性变化（0~1）
        int w = item.getWidth();
        int h = item.getHeight();
        item.setPivotX(w / 2f);
        item.setPivotY(h / 2f);
        // Fraction 0 gives scale 1 and fraction ±1 gives 0.8; for example, fraction 0.25 gives
        // 0.95 and keeps full alpha below.
        float scale = 1 - Math.abs(fraction) * 0.2f;
        item.setScaleX(scale);
        item.setScaleY(scale);
        int selectedPosition = layoutManager.getCurSelectedPosition();//获取选中的position
        // Once scale drops under 0.9 (|fraction| past about 0.5), alpha depends on position: 0.5
        // one step from the selected item, 0.2 two steps away, hidden otherwise.
        if (scale >= 0.9) {
            item.setAlpha(1f);
        } else {
            if (pos == selectedPosition - 1) {
                item.setAlpha(0.5f);
            } else if (pos == selectedPosition - 2) {
                item.setAlpha(0.2f);
            } else if (pos == selectedPosition + 1) {
                item.setAlpha(0.5f);
            } else if (pos == selectedPosition + 2) {
                item.setAlpha(0.2f);

            } else  {
                item.setAlpha(0f);
            }
        }

    }

    @Override
    public void updateTransformItem(GalleryLayoutManager2 layoutManager, View centerViewItem, int centerPosition) {


    }
}
