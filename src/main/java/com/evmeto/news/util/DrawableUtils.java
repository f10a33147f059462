/*
 * Static helpers that build drawables for views: rounded rectangles, press and state selectors, a
 * scaled resource image, and a size for showing a single image. Each call makes new drawable
 * objects, so the results are not shared between views.
 */
package com.evmeto.news.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.topicPlus.bean.TopicImageBean;

public class DrawableUtils {

    /**
     * 创建GradientDrawable
     *
     * @param cornerRadii 四个圆角半径
     * @param solidColor  填充颜色
     * @param isSolid     是否是填充，false 描边
     * @param strokeWith  描边的宽度
     */
    public static GradientDrawable getDrawable(int cornerRadii, int solidColor, boolean isSolid, int strokeWith) {
        float[] radius = new float[]{cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radius);
        drawable.setColor(isSolid ? solidColor : Color.TRANSPARENT);
        drawable.setStroke(isSolid ? 0 : strokeWith, solidColor);
        return drawable;
    }


    /**
     * Unlike getDrawable, fill and stroke are set independently, so a filled shape can also have a
     * border of another color.
     */
    public static GradientDrawable getRoundRectDrawable(int cornerRadii, int fillColor, int strokeColor, int strokeWidth) {
        float[] radius = new float[]{cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }


    /**
     * 创建Selector
     */
    public static void addSelectorFromDrawable(Context context, int defaultImgId, int pressedImgId, ImageView iv) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable normal = context.getResources().getDrawable(defaultImgId);
        Drawable press = context.getResources().getDrawable(pressedImgId);
        drawable.addState(new int[]{android.R.attr.state_pressed}, press);
        drawable.addState(new int[]{-android.R.attr.state_pressed}, normal);
        iv.setBackgroundDrawable(drawable);
    }

    /**
     * 拉伸图片的
     */
    public static Drawable zoomImage(Context context, int id, int newWidth, int newHeight) {
        Resources res = context.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        Bitmap newbm = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        return new BitmapDrawable(res, newbm);
    }

    /**
     * 获取 选中 不同的颜色 关注状态
     *
     * @param state   是否是 关注状态 标记
     */
    public static StateListDrawable getGroupDrawable(int state, int bColor, int fColor, Context mContext, int corner) {
        GradientDrawable gd_nomal = new GradientDrawable();
        int corners = DisplayUtil.dip2px(mContext, corner);
        gd_nomal.setColor(fColor);
        gd_nomal.setStroke(DisplayUtil.dip2px(mContext, 0.5f), bColor);
        gd_nomal.setCornerRadius(corners);

        StateListDrawable stalistDrawable = new StateListDrawable();
        int pressed = android.R.attr.state_pressed;
        int focused = android.R.attr.state_focused;
        int selected = android.R.attr.state_selected;
        int checked = android.R.attr.state_checked;

        if (state != 1) {
            GradientDrawable gd_theme = new GradientDrawable();
            gd_theme.setColor(Color.TRANSPARENT);
            gd_theme.setStroke(DisplayUtil.dip2px(mContext, 0.5f), ReaderApplication.getInstace().dialogColor);
            gd_theme.setCornerRadius(corners);

            stalistDrawable.addState(new int[]{checked}, gd_theme);    //选中状态
            stalistDrawable.addState(new int[]{selected}, gd_theme);    //激活状态
            stalistDrawable.addState(new int[]{pressed}, gd_theme);    // 按下效果
            stalistDrawable.addState(new int[]{-focused, -pressed}, gd_nomal);    //未获取焦点且未按下
            stalistDrawable.addState(new int[]{focused}, gd_theme);    // 获取焦点
            stalistDrawable.addState(new int[]{-focused}, gd_nomal);    //未获取焦点
        } else {
            GradientDrawable gd_gray = new GradientDrawable();
            int mColor_grey = mContext.getResources().getColor(R.color.one_key_grey);
            gd_gray.setColor(mColor_grey);
            gd_gray.setCornerRadius(corners);


            stalistDrawable.addState(new int[]{selected}, gd_gray);    //激活状态
            stalistDrawable.addState(new int[]{pressed}, gd_gray);    // 按下效果
            stalistDrawable.addState(new int[]{-focused, -pressed}, gd_nomal);    //未获取焦点且未按下
            stalistDrawable.addState(new int[]{focused}, gd_gray);    // 获取焦点
            stalistDrawable.addState(new int[]{-focused}, gd_nomal);    //未获取焦点
        }
        return stalistDrawable;
    }

    /**
     * 处理单图Size适配
     */
    public static TopicImageBean getOneImageSize(Context context, float height, float width) {

        // The side margin is 154 dp converted to pixels for this screen.
        int margin_right_left = DisplayUtil.dip2px(context, 75 * 2 + 4);//布局两边间的空格
        int w_width = StatusBarUtil.getScreenWidth(context);
        int w_height = StatusBarUtil.getScreenHeight(context);
        float max_width = 0;
        float max_height = 0;
        // The box for one image is square: 72% of the screen width left after the margin and
        // another 12 px.
        max_width = (float) ((w_width - margin_right_left - 12) * 0.72);
        /**
         * 屏幕比例
         */
        float ratio = (float) w_width / (float) w_height;
        /**
         * 图片比例
         */
        float o_ratio = width / height;

        TopicImageBean oneImageBean = new TopicImageBean();
        max_height = max_width;
        // Each branch fits the image into the square box. For example, with a 300 px box, a
        // 600x300 image (ratio 2) becomes 300x150, and a 300x600 image (ratio 0.5) becomes
        // 150x300. A ratio of exactly 1 takes the first matching branch.
        if (o_ratio < 0) {
            oneImageBean.setImageWidth(max_height / 3);
            oneImageBean.setImageHeight(max_height);
        } else if (0 <= o_ratio && o_ratio <= 1) {
            oneImageBean.setImageWidth(max_width * o_ratio);
            oneImageBean.setImageHeight(max_height);
        } else if (1 <= o_ratio && o_ratio <= 3) {
            oneImageBean.setImageWidth(max_width);
            oneImageBean.setImageHeight(max_height / o_ratio);
        } else if (3 < o_ratio) {
            oneImageBean.setImageWidth(w_width - margin_right_left);
            oneImageBean.setImageHeight((w_width - margin_right_left - 12) / 3);
        }
        return oneImageBean;
    }


}
