/*
 * Gives a rounded-corner frame layout a height taken from its width: onMeasure divides the offered
 * width by ratio and measures the children to exactly that box, whatever the height spec says. The
 * ratio begins at 1.33, is replaced by the app config's thumbnail aspect ratio when that string
 * parses, and then by attribute index 0 when the XML sets it. setRatioCusCode swaps the ratio
 * later and measures again with the specs that the last onMeasure stored, so it depends on at
 * least one earlier measure pass.
 */
package com.evmeto.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.RoundAngleFrameLayout;
import com.galvovex.common.util.Loger;

/**
 * @desc 可以设置圆角的 宽高比布局
 */
public class RatioAndRoundFrameLayout extends RoundAngleFrameLayout {

    private static final String TAG = "RatioFrameLayout";
    private float ratioCusCode;
    /**
     * Full measure spec, mode and size, from the latest onMeasure, which setRatioCusCode passes
     * back into measure; it is 0 before the first pass.
     */
    int widthModeBinary;
    int heightModeBinary;

    /**
     * Width divided by height, so values above 1 give a box wider than it is tall.
     */
    private float ratio = 1.33f ;

    public RatioAndRoundFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setCustomAttributes(context, attributeSet);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthModeBinary = widthMeasureSpec;
        heightModeBinary = heightMeasureSpec;
        String widthSpec = View.MeasureSpec.toString(widthMeasureSpec);
        String heightSpec = View.MeasureSpec.toString(heightMeasureSpec);
        // TODO：过于简单粗暴的实现 需要传入的宽高比大于等于1，横向宽度优先

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Float division, then truncation: a width of 1080 with ratio 1.33 gives 812.03, so the
        // height is 812. A ratio of 0 yields infinity, which the int cast turns into
        // Integer.MAX_VALUE.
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
        // Float.valueOf throws on null or non-numeric text; the catch logs it and ratio keeps its
        // earlier value.
        try {
            ratio =Float.valueOf(ratioStr);
        } catch (Exception e) {
            Loger.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        ratio = typedArray.getFloat(0, ratio);
    }

    // 供外界设置 宽高比
    public void setRatioCusCode(float ratioCusCode) {
        this.ratioCusCode = ratioCusCode;
        this.ratio = ratioCusCode;
        // The layout request makes this measure run even with the same specs, and has the parent
        // lay the view out again at the new height.
        requestLayout();
        // Before any onMeasure both stored specs are 0, which is UNSPECIFIED with size 0, so the
        // view measures as 0 by 0.
        measure(widthModeBinary, heightModeBinary);
    }

    /**
     * Also replaces the stored width spec, which must be a full measure spec such as one built by
     * MeasureSpec.makeMeasureSpec, so the new width and ratio set the height together.
     */
    public void setRatioCusCode(float ratioCusCode, int widthModeBinary) {
        this.ratioCusCode = ratioCusCode;
        this.ratio = ratioCusCode;
        this.widthModeBinary = widthModeBinary;
        requestLayout();
        measure(widthModeBinary, heightModeBinary);
    }
}
