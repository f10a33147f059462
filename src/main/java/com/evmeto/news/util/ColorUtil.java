/*
 * Turns packed colour ints into hex or "r,g,b" strings and builds ColorStateLists from a few
 * colours. ColorStateList matches its state specs in order, so the order of the arrays decides
 * which colour wins.
 */
package com.evmeto.news.util;

import android.content.res.ColorStateList;

public class ColorUtil {

    public static String int2Hex(int colorint) {
        // The mask drops the alpha byte and %06X zero-pads the result, so 0xFF0000FF gives
        // "#0000FF".
        return String.format("#%06X", 0xFFFFFF & colorint);
    }

    public static String getRGBColor(int colorint) {
        // Alpha is ignored here as well. For example, 0xFF336699 gives "51,102,153".
        int r = (colorint & 0xff0000) >> 16;
        int g = (colorint & 0xff00) >> 8;
        int b = colorint & 0xff;
        return r + "," + g + "," + b;
    }


    /**
     * 根据 正常颜色值、选中颜色值 生成 ColorStateList
     */
    public static ColorStateList createColorStateList(int normal, int selected) {

        // Each colour lines up by index with states below. normal applies only at index 2
        // (enabled) and index 6 (default), so an enabled view that is checked but not pressed or
        // focused matches index 2 first and gets normal.
        int[] colors = new int[]{selected, selected
                , normal, selected
                , selected, selected
                , normal};

        // The empty spec at index 6 matches any state, so it must stay last or the entries after
        // it would never be reached.
        int[][] states = new int[7][];

        // 按下
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};

        // 获取焦点
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};

        // 普通
        states[2] = new int[]{android.R.attr.state_enabled};

        states[3] = new int[]{android.R.attr.state_focused};

        states[4] = new int[]{android.R.attr.state_window_focused};

        // 选中
        states[5] = new int[]{android.R.attr.state_checked};

        // 默认
        states[6] = new int[]{};

        ColorStateList colorList = new ColorStateList(states, colors);

        return colorList;
    }


    /**
     * 根据 选中颜色值、按下颜色值、正常颜色值 生成 ColorStateList
     */
    public static ColorStateList createColorStateList(int selected, int pressed, int normal) {

        // Selected is checked before pressed, so a view that is both gets selected; any other
        // state falls through to normal.
        int[] colors = new int[]{selected, pressed, normal};

        int[][] states = new int[3][];

        // 选中
        states[0] = new int[]{android.R.attr.state_selected};

        // 按下
        states[1] = new int[]{android.R.attr.state_pressed};

        // 默认
        states[2] = new int[]{};

        ColorStateList colorList = new ColorStateList(states, colors);

        return colorList;
    }
}
