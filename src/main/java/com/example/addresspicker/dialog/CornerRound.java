package com.example.addresspicker.dialog;

/**
 * The constants are plain ints, and callers pass No, Top or All.
 */
public @interface CornerRound {
    int No = 0; //不需要弧形边角
    int Top = 1; //顶部两个边角弧形, Dialog经常用到
    int All = 2; //所有边角弧形, 边角弧形图标经常用到
}
