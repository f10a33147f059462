/*
 * Makes an AppBarLayout as tall as its offered width divided by ratio. onMeasure does not call
 * AppBarLayout's own measurement; it sets the size itself and measures the children to exactly
 * that width and height. The ratio starts at 1.33, is replaced by the config's thumbnail aspect
 * ratio when that string parses, and then by attribute index 0 if the XML sets it. setRatioCusCode
 * changes the ratio and measures again with the specs from the latest onMeasure.
 */
package com.evmeto.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.galvovex.common.util.Loger;
import com.google.android.material.appbar.AppBarLayout;

public class RatioAppBarLayout extends AppBarLayout {

    private static final String TAG = "RatioFrameLayout";
    private float ratioCusCode;
    int widthModeBinary;
    int heightModeBinary;

    /**
     * Width over height; kept when neither the config string nor the attribute supplies a value.
     */
    private float ratio = 1.33f ;

    public RatioAppBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setCustomAttributes(context, attributeSet);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These specs are stored so that setRatioCusCode can measure again with them.
        widthModeBinary = widthMeasureSpec;
        heightModeBinary = heightMeasureSpec;
        String widthSpec = View.MeasureSpec.toString(widthMeasureSpec);
        String heightSpec = View.MeasureSpec.toString(heightMeasureSpec);
        // TODO：过于简单粗暴的实现 需要传入的宽高比大于等于1，横向宽度优先

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 720 with ratio 1.33 gives 541.35, cast down to 541.
        int height = (int) ((width / ratio));

        final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        final int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        String widthMode = View.MeasureSpec.toString(modeWidth);
        String heightMode = View.MeasureSpec.toString(height);

        //设置自己的尺寸
        setMeasuredDimension(width, height);
        // 测量它的孩子的尺寸
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }




    // 获取自定义属性
    private void setCustomAttributes(Context context, AttributeSet attributeSet) {
        // 注意 在styleable 里面去找
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SelfAdaptImageview);

        /**
         * 用于确保Ratio获取到正确的值 */
        String ratioStr = ReaderApplication.getInstace().configBean.EngineerSetting.thumbnailAspectRatio;
        // Null or unparsable config text is caught here and only logged, so ratio stays 1.33.
        try {
            ratio =Float.valueOf(ratioStr);
        } catch (Exception e) {
            Loger.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        // Attribute index 0 wins over the config value when it is present in the XML.
        ratio = typedArray.getFloat(0, ratio);
    }

    // 供外界设置 宽高比
    public void setRatioCusCode(float ratioCusCode) {
        this.ratioCusCode = ratioCusCode;
        this.ratio = ratioCusCode;
        // The layout request makes this measure run even with the same specs, and has the parent
        // lay the bar out again at the new height.
        requestLayout();
        // Uses the specs stored by the last onMeasure; before that they are 0, giving a 0 by 0
        // size.
        measure(widthModeBinary, heightModeBinary);
    }
}
