/*
 * Footer that shows an error state. It inflates the error layout once per constructor and adds it
 * to fill this LinearLayout. It keeps references to the layout's text, image and inner container,
 * so the public setters can change the message, grey the image and adjust padding afterwards.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeto.news.R;

/**
 * 报错没有数据时底部View
 */
public class FooterErrorDataView extends LinearLayout {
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

    public FooterErrorDataView(Context context) {
        super(context);
        initialize(context);
    }

    public FooterErrorDataView(Context context, AttributeSet attrs) {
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
        // With attachToRoot false nothing is attached here; the inflated view gets fill-parent
        // params below and is added by hand.
        View mView = LayoutInflater.from(context).inflate(
                R.layout.view_error,
                (ViewGroup) findViewById(android.R.id.content), false);
        mView.setVisibility(View.VISIBLE);
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.list_layout);
        mImageView = (ImageView) mView.findViewById(R.id.iv_no_network);
        mTextView = (TextView) mView.findViewById(R.id.tv_no_network);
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
    public void setImageGray(boolean isGray) {
        // Only true has an effect: saturation 0 renders the image in greyscale, and false leaves
        // any filter already set in place.
        if (isGray) {
            if (null != mImageView) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filterpic = new ColorMatrixColorFilter(matrixpic);
                mImageView.setColorFilter(filterpic);
            }
        }
    }

    /**
     * 设置内边距
     *
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    public void setLinearPad(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Padding goes on the inner list_layout container, not on this outer view.
        mLinearLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }
}
