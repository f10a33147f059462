/*
 * Shortens an ad title after its TextView has been laid out, so the last line leaves room for the
 * ad_right_bottom_tag badge. The listener is registered on the title's view tree observer and
 * removes itself on its first callback, so the trimming runs once for each registration.
 */
package com.evmeto.news.subscribe.adapter;

import android.graphics.Rect;
import android.text.Layout;
import android.view.ViewTreeObserver;

import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;

class AdTitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter adapter;
    final SubAdapter.ViewHolderAd finalViewHolderAd;
    final String finalTitle1;

    AdTitleLayoutListener(SubAdapter adapter, SubAdapter.ViewHolderAd finalViewHolderAd, String finalTitle1) {
        this.adapter = adapter;
        this.finalViewHolderAd = finalViewHolderAd;
        this.finalTitle1 = finalTitle1;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that the setText below, which causes another layout pass, does not call
        // this listener again and trim the already shortened text.
        finalViewHolderAd.tvNewsItemTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Rect rect1 = StringUtils.getTextViewSelectionRect(finalViewHolderAd.tvNewsItemTitle, finalViewHolderAd.tvNewsItemTitle.getText().length() - 1);
        float leftMargin = finalViewHolderAd.ad_right_bottom_tag.getWidth() + DisplayUtil.dip2px(adapter.mContext, 16);
        // Trims only when the right edge of the last character, plus the tag width, plus 16dp of
        // margin reaches the screen width held in phoneDisplayWith.
        if (rect1.right + leftMargin >= adapter.phoneDisplayWith) {
            Layout stringLayout1 = finalViewHolderAd.tvNewsItemTitle.getLayout();
            int temp1 = stringLayout1.getEllipsisCount(finalViewHolderAd.tvNewsItemTitle.getLineCount() - 1);//获取最后一行被隐藏的文字长度
            int TagLength = finalViewHolderAd.ad_right_bottom_tag.getText().length();
            // Drops the characters the layout already ellipsized, plus one character for each tag
            // character, then appends "...". For example, a 30-character title with 4 hidden
            // characters and a 2-character tag keeps 24 characters.
            String tempNewTitle = finalTitle1.substring(0, finalTitle1.length() - temp1 - TagLength) + "...";
            finalViewHolderAd.tvNewsItemTitle.setText(tempNewTitle);
        }
    }
}
