/*
 * Footer shown when a list has no data. The constructor inflates the footer layout, adds it to
 * fill this LinearLayout and keeps its image, text and inner container, which the setters then
 * restyle.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeto.news.R;

/**
 * 没有数据时底部View
 */
public class FooterNoDataView extends LinearLayout {
    private Context mContext;
    private TextView mTextView;
    private ImageView mImageView;
    /**
     * 子View 的Layout
     */
    private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    private LinearLayout.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    private LinearLayout mLinearLayout;

    public FooterNoDataView(Context context) {
        super(context);
        initialize(context);
    }

    public FooterNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);

    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initialize(Context context) {
        this.mContext = context;
        // Inflated without a parent, so its layout params come only from the setLayoutParams call
        // below, before addView.
        View mView = LayoutInflater.from(context).inflate(R.layout.view_footer, null);
        mImageView = (ImageView) mView.findViewById(R.id.list_no_data_iv);
        mTextView = (TextView) mView.findViewById(R.id.list_no_data_tv);
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.list_no_data_lay);
        mView.setLayoutParams(FFlayoutParams);
        addView(mView, mLayoutParams);

    }

    /**
     * 设置Text
     *
     * @param textString
     */
    public void setTextView(String textString) {
        mTextView.setText(textString);
    }

    /**
     * 设置图片成灰色
     *
     * @param isGray
     */
    public void setGrayView(boolean isGray) {
        // Greyscale comes from a zero-saturation colour matrix. Passing false does nothing, so it
        // does not undo an earlier grey filter.
        if (isGray) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filterpic = new ColorMatrixColorFilter(matrixpic);
            mImageView.setColorFilter(filterpic);
        }

    }

    /**
     * 设置背景色
     *
     * @param bcaColor
     */
    public void setBackColorView(int bcaColor) {
        // Colours the inflated list_no_data_lay container rather than this outer layout.
        mLinearLayout.setBackgroundColor(bcaColor);
    }
}
