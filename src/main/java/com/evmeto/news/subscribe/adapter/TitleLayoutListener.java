/*
 * Cuts a recommended item's title to four lines once its layout is known, ending it with an
 * ellipsis. The shared one-element flag makes the cut happen only once.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.ViewTreeObserver;

//标题布局完成后，超出4行时截断并加省略号
class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final SubAdapter subAdapter;
    /**
     * A one-element array, so the creator and this listener share one mutable flag. Once it is
     * true, later layouts are ignored.
     */
    final boolean[] isSetLines;
    final SubAdapter.ViewHolderOneSubRec viewHolder;
    final String title;
    TitleLayoutListener(SubAdapter subAdapter, boolean[] isSetLines, SubAdapter.ViewHolderOneSubRec viewHolder, String title){
        this.subAdapter = subAdapter;
        this.isSetLines = isSetLines;
        this.viewHolder = viewHolder;
        this.title = title;
    }
    @Override
    public void onGlobalLayout() {
        if (!isSetLines[0]) {
            ViewTreeObserver obs = viewHolder.tvNewsItemTitle.getViewTreeObserver();
            obs.removeGlobalOnLayoutListener(this);
            //标题最多4行
            if (viewHolder.tvNewsItemTitle.getLineCount() > 4) {
                //取第4行末尾位置，去掉末尾4个字符后加省略号
                int lineEndIndex = viewHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                // getLineEnd(3) is the end offset of the fourth line. If it is 60, the title keeps
                // its first 56 characters plus "...", so the ellipsis stays on the fourth line.
                // The cut is taken from the title field, not from the view's current text.
                String text = title.subSequence(0, lineEndIndex - 4) + "...";
                viewHolder.tvNewsItemTitle.setText(text);
            }
            isSetLines[0] = true;
        }
    }
}
