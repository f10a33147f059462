/*
 * An image view that takes the width offered by its parent and sets its height from the image's
 * width-to-height ratio. The ratio is recorded whenever a bitmap or resource is set.
 */
package com.evmeto.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

public class AdaptWidthImageView extends AppCompatImageView {

    /**
     * Width divided by height of the current image. It stays 0 until an image is set, and
     * onMeasure treats 0 as 1.5.
     */
    private float ratio;
    Context mContext;

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            int dw = bm.getHeight();
            int dh = bm.getWidth();
            // dh holds the width and dw the height. For example, a 300x200 bitmap gives a ratio of
            // 1.5.
            ratio = (float) dh / dw;
        }
        super.setImageBitmap(bm);
    }

    /**
     * Reads only the resource's bounds to get its width/height ratio.
     * */
    @Override
    public void setImageResource(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds into outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(),resId,options);
        int dw = options.outHeight;
        int dh = options.outWidth;
        ratio = (float) dh / dw;
        super.setImageResource(resId);
    }


    public AdaptWidthImageView(Context context) {
        super(context);
        mContext = context;
    }

    public AdaptWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        String w = MeasureSpec.toString(widthMeasureSpec);
        String h = MeasureSpec.toString(heightMeasureSpec);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int deviceH = wm.getDefaultDisplay().getHeight();

        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no image yet, a 3:2 ratio is assumed.
        if (ratio == 0) ratio = 1.5f;
        // For example, a 600 px width with a ratio of 1.5 gives a height of 400. The height
        // measure spec's mode and size are not used.
        int realHeight = (int) (specSize / ratio);

        int specMode = MeasureSpec.getMode(heightMeasureSpec);

        w = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        h = MeasureSpec.toString(realHeight);

        setMeasuredDimension(specSize, realHeight);

    }
}
