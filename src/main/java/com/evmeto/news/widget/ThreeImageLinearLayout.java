/*
 * Shows three network images side by side in a horizontal row, each cell sized from the cached
 * screen width and a configured width-to-height ratio. Only the (Context, AttributeSet)
 * constructor builds the three image views, through initViews; the other two constructors add no
 * children. setImageViewResouce then adds a resize query to each URL and starts one Glide load per
 * child.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.view.SelfadaptionImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.Loger;

public class ThreeImageLinearLayout extends LinearLayout {
    private SelfadaptionImageView selfadaptionImageView1, selfadaptionImageView2, selfadaptionImageView3;
    private Context context;
    private float ratio = 1.0f;//多图模式比例

    //三图模式图片的padding
    private int listThreeArticalImagePadding = 35;
    /**
     * Cell width in pixels: the screen width minus 35dp of total padding, split three ways with
     * integer division.
     */
    private int listThreeImageWithPx;
    /**
     * Cell height in pixels: the cell width divided by the configured ratio, truncated to int.
     */
    private int listThreeImageHeightPx;
    private int phoneDisplayWith;
    private float listThreeArticalImageShowNormalRatio;//多图比例

    public ThreeImageLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ThreeImageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    public ThreeImageLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Screen width is read back from the app cache as a string, so a missing or non-numeric
        // entry makes Integer.valueOf throw; the cache must be filled before this view is
        // inflated.
        phoneDisplayWith = Integer.valueOf(ReaderApplication.getInstace().mCache.getAsString("phoneDisplayWith"));
        listThreeArticalImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);

        // Example: a 1080px screen where 35dp converts to 105px gives (1080 - 105) / 3 = 325px per
        // cell, and a ratio of 1.333 gives a height of (int)(325 / 1.333) = 243px.
        listThreeImageWithPx = (phoneDisplayWith - DisplayUtil.dip2px(context, listThreeArticalImagePadding)) / 3;
        listThreeImageHeightPx = (int) (listThreeImageWithPx / listThreeArticalImageShowNormalRatio);
        String TAG = "ThreeImageLinearLayout";
        Loger.i(TAG, "ThreeImageLinearLayout" + "-displayWith-" + listThreeImageWithPx + "，listThreeImageHeightPx：" + listThreeImageHeightPx);
        Loger.i(TAG, "listThreeArticalImageShowNormalRatio" + "-" + listThreeArticalImageShowNormalRatio);

        selfadaptionImageView1 = new SelfadaptionImageView(context, attrs, listThreeArticalImageShowNormalRatio);
        selfadaptionImageView2 = new SelfadaptionImageView(context, attrs, listThreeArticalImageShowNormalRatio);
        selfadaptionImageView3 = new SelfadaptionImageView(context, attrs, listThreeArticalImageShowNormalRatio);
        selfadaptionImageView1.setRatio(listThreeArticalImageShowNormalRatio);
        selfadaptionImageView2.setRatio(listThreeArticalImageShowNormalRatio);
        selfadaptionImageView3.setRatio(listThreeArticalImageShowNormalRatio);
        // The first two cells share this one LayoutParams object with its 6dp right margin, so
        // editing it changes both; the third gets its own params with no margin, leaving no gap
        // after the last image.
        LayoutParams layoutParamsThree1 = new LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
        layoutParamsThree1.rightMargin = DisplayUtil.dip2px(context, 6);
        LayoutParams layoutParamsThree3 = new LayoutParams(listThreeImageWithPx, listThreeImageHeightPx);
        this.addView(selfadaptionImageView1, 0, layoutParamsThree1);
        this.addView(selfadaptionImageView2, 1, layoutParamsThree1);
        this.addView(selfadaptionImageView3, 2, layoutParamsThree3);

    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Needs initViews to have run, or the image fields are null. Each URL gets a 240x180
     * fill-resize query; names ending in .gif or .GIF skip the webp conversion. A null URL is not
     * rejected: concatenation turns it into the text null followed by the query.
     */
    public void setImageViewResouce(String newPic1,String newPic2,String newPic3) {
        String Pic1 = newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp");
        // RESOURCE disk caching stores the transformed image, and the 4:3 placeholder shows while
        // the load runs.
        Glide.with(context)
                .load(Pic1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.holder_big_43)//4：3默认图
                .into(selfadaptionImageView1);
        String Pic2 = newPic2 + ((newPic2 != null && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp");
        Glide.with(context)
                .load(Pic2)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.holder_big_43)//4：3默认图
                .into(selfadaptionImageView2);

        String Pic3 = newPic3 + ((newPic3 != null && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp");
        Glide.with(context)
                .load(Pic3)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.holder_big_43)//4：3默认图
                .into(selfadaptionImageView3);
    }
}
