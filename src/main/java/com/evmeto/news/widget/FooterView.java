/*
 * Footer with a text label and a MaterialProgressBar, inflated from a layout and added to fill
 * this LinearLayout. The public setters change the label, tint the spinner and pick the text
 * colour for the theme, and show or hide the progress bar.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeto.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FooterView extends LinearLayout {


    private Context context = null;
    private TextView textView = null;
    private MaterialProgressBar iprogressBar = null;

    /** 布局 */
    private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    public FooterView(Context context) {
        super(context);
        initialize(context);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);

    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initialize(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_footer_view_text, null);
        textView = (TextView) view.findViewById(R.id.footer_view_title);
        iprogressBar = (MaterialProgressBar) view.findViewById(R.id.footer_view_progress);
        view.setLayoutParams(FFlayoutParams);
        addView(view, mLayoutParams);
    }

    /**
     * 设置Text
     *
     * @param textString
     */
    public void setTextView(String textString) {
        textView.setText(textString);
    }

      /**
       * Tints the indeterminate spinner with the theme colour. The text becomes #333333 when
       * isDarkMode is true and #CDCDCD otherwise. Each view is null-checked before use.
       */
      public void setGrayColor(int themeColor,boolean isDarkMode) {
        if (iprogressBar != null){
            iprogressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        }
        if (textView != null) {
            if(isDarkMode){
                textView.setTextColor(Color.parseColor("#333333"));
            }else {
                textView.setTextColor(Color.parseColor("#CDCDCD"));
            }
        }
    }


    /**
     * The int goes straight to setVisibility, so it takes View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    public void setProgressVisibility(int isTrue) {
        iprogressBar.setVisibility(isTrue);
    }

}
