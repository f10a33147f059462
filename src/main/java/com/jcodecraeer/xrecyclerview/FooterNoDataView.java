/*
 * Footer view shown when a list has no data: it inflates a layout holding a text, an image and a
 * container, and lets callers set the text, grey out the image and colour the container's
 * background. Each setter works on views looked up once, during construction.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FooterNoDataView extends LinearLayout{
    private TextView mTextView;
    private ImageView mImageView;
    private Context mContext;
    private LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    private LayoutParams FFlayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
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
     * Both constructors call this. The layout is inflated without a parent, so its root gets its
     * layout params set by hand before being added to this view.
     */
    private void initialize(Context context) {
        mContext = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.view_footer_no_data, null);
        mTextView = (TextView)view.findViewById(R.id.list_no_data_tv);
        mImageView = (ImageView)view.findViewById(R.id.list_no_data_iv);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.list_no_data_lay);
        view.setLayoutParams(FFlayoutParams);
        this.addView(view, mLayoutParams);
    }

    public void setTextView(String text) {
        mTextView.setText(text);
    }

    /**
     * Saturation 0 turns the image grayscale. Passing false does not remove a filter set by an
     * earlier call.
     */
    public void setGrayView(boolean is) {
        if (is) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            mImageView.setColorFilter(filter);
        }
    }

    public void setBackColorView(int color) {
        if (mLinearLayout != null){
            mLinearLayout.setBackgroundColor(color);
        }
    }
}
