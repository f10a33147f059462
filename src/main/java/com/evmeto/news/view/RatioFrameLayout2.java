/*
 * Gives a frame layout a height of its offered width divided by ratio and measures its children to
 * exactly that box. The ratio starts at 2.1 and is not read from the app config; only attribute
 * index 0 in the XML can change it at construction. The setRatioCusCode overloads change the ratio
 * and call measure with the specs the latest onMeasure stored, without requesting a new layout.
 */
package com.evmeto.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evmeto.news.R;
import com.galvovex.common.util.Loger;

public class RatioFrameLayout2 extends FrameLayout {

    private static final String TAG = "RatioFrameLayout";
    private float ratioCusCode;
    int widthModeBinary;
    /**
     * Latest full height spec; never changed outside onMeasure.
     */
    int heightModeBinary;

    /**
     * 需要改用自定义属性实现宽高比的解析，而不是用写死的ratio=2.1
     */
    private float ratio = 2.1f ;

    public RatioFrameLayout2(Context context, AttributeSet attributeSet) {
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
        // Example: width 1050 with ratio 2.1 gives 500; the height spec is ignored.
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




    // 获取自定义属性，默认使用2.1这个宽高比
    private void setCustomAttributes(Context context, AttributeSet attributeSet) {
        // 注意 在styleable 里面去找
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SelfAdaptImageview);
        /**
         * 用于确保Ratio获取到正确的值 */
        String ratioStr = "2.1";
        try {
            // The text is a fixed literal, so this parse yields 2.1 and the catch is not reached.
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
        // No requestLayout comes first here; the parent places the view from the measured size at
        // its next layout pass.
        measure(widthModeBinary, heightModeBinary);
    }

    public void setRatioCusCode(float ratioCusCode, int widthModeBinary) {
        this.ratioCusCode = ratioCusCode;
        this.ratio = ratioCusCode;
        this.widthModeBinary = widthModeBinary;
        // widthModeBinary is a full measure spec, not just a mode; it is stored for later measure
        // calls too.
        measure(widthModeBinary, heightModeBinary);
    }
}
