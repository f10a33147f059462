/*
 * An image view whose height is its offered width divided by ratio. onMeasure does not call the
 * ImageView measurement, so the drawable's own size has no effect; it only sets width and derived
 * height. The ratio starts at 1, is replaced by the config's thumbnail aspect ratio when it
 * parses, then by attribute index 0 from the XML, and the three-argument constructor overrides all
 * of these. setRatio changes it afterwards.
 */
package com.evmeto.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.galvovex.common.util.Loger;

public class SelfadaptionImageView extends AppCompatImageView {
    private static final String TAG = "SelfadaptionImageView";

    // 默认宽高比
    private float ratio = 1f;

    public SelfadaptionImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setCustomAttributes(context, attributeSet);
    }

    public SelfadaptionImageView(Context context, AttributeSet attributeSet, float ratio) {
        super(context, attributeSet);
        setCustomAttributes(context, attributeSet);
        // Set after setCustomAttributes, so the passed ratio wins over the config value and
        // attribute index 0.
        this.ratio = ratio;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        String widthSpec = MeasureSpec.toString(widthMeasureSpec);
        String heightSpec = MeasureSpec.toString(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 720 with ratio 1.5 gives 480. The height spec's mode and size are not
        // used.
        int height = (int) ((width / ratio));

        final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        final int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        String widthMode = MeasureSpec.toString(modeWidth);
        String heightMode = MeasureSpec.toString(height);

        //设置自己的尺寸
        setMeasuredDimension(width, height);
    }


    // 获取自定义属性
    private void setCustomAttributes(Context context, AttributeSet attributeSet) {
        // 注意 在styleable 里面去找
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SelfAdaptImageview);
        /**
         * 用于确保Ratio获取到正确的值 */
        String ratioStr = ReaderApplication.getInstace().configBean.EngineerSetting.thumbnailAspectRatio;
        try {
            // Null or non-numeric config text throws here; it is logged and ratio stays at its
            // earlier value.
            ratio =Float.valueOf(ratioStr);
        } catch (Exception e) {
            Loger.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        // Attribute index 0 overrides the config value, which overrides the field ratio.
        ratio = typedArray.getFloat(0, ratio);
    }

    // 供外界设置 宽高比
    public void setRatio(float ratio) {
        // invalidate only schedules a redraw; the new height applies once a later layout pass
        // measures the view again.
        this.ratio = ratio;
        invalidate();
    }
}
