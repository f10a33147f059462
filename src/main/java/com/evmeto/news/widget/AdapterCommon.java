/*
 * Collects display settings for news list items. The constructor reads the app-wide config and
 * theme once. From them it picks image-resize URL suffixes and placeholder drawables for each
 * aspect ratio. Its public helpers then apply the configured title size, max lines, padding,
 * stick-top tag styling and frame ratio to views the caller passes in. Each placeholder comes from
 * a theme PNG in FileUtils.ImagePictures when the theme names a placeholder image and that file
 * exists, and otherwise from a bundled resource. The old-version flag is captured at construction,
 * so a later change isn't seen by this instance, except in setTitleSize, which reads the live
 * flag.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.io.File;

public class AdapterCommon {
    //新闻项小图加载格式(4:3或16:9)
    private String leftImageShowNormalRatio;
    //小图默认占位图资源
    private int leftImageShowNormalDrawable;
    /**
     * Placeholder for the small left image, chosen in the constructor to match the configured left
     * ratio.
     */
    private Drawable drawableLeft;
    // 没有图片的占位图
    private Drawable drawablePureColor;

    //(16:9格式)
    private Drawable drawable169;
    //(3:1格式)
    private Drawable drawable31;
    //(1:1格式)
    private Drawable drawable11;
    //(4:3格式)
    private Drawable drawable43;
    //三图图片比例
    private float listThreeArticalImageShowNormalRatio;
    //三图图片加载格式
    private String threeImageShowNormalRatio;
    // 三图图片加载的gif大小
    private String threeImageShowNormalRatioGif;

    private Context mContext;
    private DiskCacheStrategy glideCacheStrategy;
    /**
     * Supplies placeholderImg, isWiFi and themeGray, which decide placeholder source, whether
     * images load and gray filtering.
     */
    private ThemeData themeData;

    /**
     * Snapshot of the app's olderVersion flag; setStickTopViews uses it to choose the tag font
     * size.
     */
    private boolean isOlderVersion = false;
    private boolean isDarkMode = false;

    public AdapterCommon(Context context) {
        isOlderVersion = ReaderApplication.getInstace().olderVersion;
        isDarkMode = ReaderApplication.getInstace().isDarkMode;
        // The application context must be a ThemeData or this cast throws ClassCastException; a
        // null passes the cast, which the constructor's null checks allow for.
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        mContext = context;
        glideCacheStrategy = DiskCacheStrategy.AUTOMATIC;

        //当前默认高度换算比例
        String leftImageShowNormalRatioFloat = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;    //小图 4:3,16:9
        // The ratio is matched as an exact string, and a null setting makes equals throw. "1.3334"
        // (4:3) asks the image service for 240×180 and "1.7778" (16:9) for 240×135. Any other
        // value, for example "1.5" or "1.33", falls to the last branch with the 4:3 settings.
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            // OSS image-processing query: m_fill scales and crops to exactly 240×180, and
            // auto-orient,1 rotates the image by its stored orientation.
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_43;

            // The theme PNG is used only when placeholderImg is non-blank and the file exists; a
            // blank name or a missing file falls back to the bundled holder_43.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                    && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
            } else {
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_big_169;

            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                    && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
            } else {
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            leftImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            leftImageShowNormalDrawable = R.drawable.holder_43;

            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                    && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
                drawableLeft = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
            } else {
                drawableLeft = mContext.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        //无图时的占位图
        drawablePureColor = mContext.getResources().getDrawable(R.drawable.holder_pure_color);

        // The next four blocks repeat the same file-or-resource choice for the 16:9, 3:1, 1:1 and
        // 4:3 placeholders, whatever the configured left ratio is.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
            drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
        } else {
            drawable169 = mContext.getResources().getDrawable(R.drawable.holder_big_169);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                && new File(FileUtils.ImagePictures + "/bitmap_md31.png").exists()) {
            drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md31.png"));
        } else {
            drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                && new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            drawable11 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"));
        } else {
            drawable11 = mContext.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
                && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
            drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
        } else {
            drawable43 = mContext.getResources().getDrawable(R.drawable.holder_43);
        }

        //当前默认高度换算比例
        listThreeArticalImageShowNormalRatio = Float.valueOf(ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio);
        String listThreeArticalImageShowNormalRatioStr = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        // Same exact-string match as for the left image. Each branch sets two suffixes of
        // identical size: one that adds /format,webp, and the GIF variant without it.
        if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            // Reuses a placeholder built above, so this block must stay after drawable43 and
            // drawable169 are assigned, or drawableThree would be null.
            drawableThree = drawable43;
        } else if (listThreeArticalImageShowNormalRatioStr.equals("1.7778")) {
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";
            drawableThree = drawable169;
        } else {
            threeImageShowNormalRatio = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
            threeImageShowNormalRatioGif = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";
            drawableThree = drawable43;
        }

    }

    private Drawable drawable32;
    private Drawable drawable41;
    /**
     * Three-image placeholder, set in the constructor to drawable43 for 4:3 and unmatched ratios,
     * or drawable169 for 16:9.
     */
    private Drawable drawableThree;

    /**
     * 按配置的小图比例设置布局比例
     *
     * @param frameLayout
     */
    public void setLayoutRatio(RatioFrameLayout frameLayout) {
        // The config is read afresh here, and this local shadows the field of the same name, which
        // holds a URL suffix rather than a number. Float.valueOf("1.3334") gives 1.3334f, which
        // goes to setRatioCusCode.
        String leftImageShowNormalRatio = ReaderApplication.getInstace().configBean.NewsListSetting.leftImageShowNormalRatio;
        frameLayout.setRatioCusCode(Float.valueOf(leftImageShowNormalRatio));

    }

    private void setImageGlide(ImageView img, String url, Drawable holder) {

        // Glide loads only when themeData.isWiFi is set and the URL is non-blank, and it shows
        // holder while loading. Otherwise the placeholder is set directly and no request is made.
        if (themeData.isWiFi && !StringUtils.isBlank(url)) {
            Glide.with(mContext).load(url).diskCacheStrategy(glideCacheStrategy).placeholder(holder).into(img);
            // With themeGray == 1 the gray filter is applied to the view right after the request
            // starts; the placeholder-only branch gets no gray filter.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(img);
            }
        } else {
            img.setImageDrawable(holder);
        }

    }
    /**
     * 置顶标签
     */
    public void setStickTopViews(TextView tv, String isTop) {
        //置顶
        if ("1".equals(isTop) && ReaderApplication.getInstace().configBean.ListFunctionSetting.isShowListStickTopView) {
            // Reached only when isTop is exactly "1" and the config enables stick-top tags; a null
            // isTop is fine because the literal is the receiver of equals. The size uses
            // COMPLEX_UNIT_PX because getDimension already returns pixels.
            tv.setVisibility(View.VISIBLE);
            //标签字号
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(isOlderVersion ? R.dimen.list_tag_size_older : R.dimen.news_item_time));
            tv.setTextColor(ReaderApplication.getInstace().dialogColor);
        } else {
            // GONE, so a hidden tag takes no layout space.
            tv.setVisibility(View.GONE);
        }
    }

    public void setTitleSize(TextView tv) {
        // setTextSize without a unit treats the value as sp, so the configured sizes are sp.
        // olderVersion is read live here, not from the isOlderVersion snapshot.
        tv.setTextSize(ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.NewsListSetting.news_title_text_size_older
                : ReaderApplication.getInstace().configBean.NewsListSetting.news_title_text_size);
    }

    public void setSmallTitleMaxLine(TextView tv) {
        tv.setMaxLines(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_small_title_length);
    }

    public void setBigTitleMaxLine(TextView tv) {
        tv.setMaxLines(ReaderApplication.getInstace().configBean.NewsListSetting.news_list_big_title_length);
    }

    public void setLayoutPadding(View view, boolean paddingTop, boolean paddingBottom) {
        int news_list_padding_top_bottom = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_padding_top_bottom;
        // The configured padding is in dp and converted here: for example 8 dp on a density-2.0
        // screen gives about 16 px, depending on DisplayUtil's rounding.
        news_list_padding_top_bottom = DisplayUtil.dip2px(mContext, news_list_padding_top_bottom);
        // Left and right padding are always set to 0, overwriting any horizontal padding the view
        // had; a false flag also zeroes that side.
        view.setPadding(0, paddingTop ? news_list_padding_top_bottom : 0, 0, paddingBottom ? news_list_padding_top_bottom : 0);
    }

}
