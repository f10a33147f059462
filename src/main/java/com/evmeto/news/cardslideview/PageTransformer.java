/*
 * Strategy that adjusts a page view for its offset and direction.
 */
package com.evmeto.news.cardslideview;

import android.view.View;

public interface PageTransformer {
    void transformPage(View page, float offset, int direction);
}
