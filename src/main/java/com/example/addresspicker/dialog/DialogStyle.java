package com.example.addresspicker.dialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 五个和IOS_Phone的Dialog Style一一对应
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DialogStyle {
    /**
     * The values run 0 to 4 in order, and FOUR is spelled in capitals unlike the rest.
     */
    int Default = 0; //默认样式, 没有状态无背景
    int One = 1; //ios样式1,title,select无背景
    int Two = 2; //ios样式2,title有背景
    int Three = 3; //ios样式3,title,select有背景
    int FOUR = 4; //ios样式4,title,select有背景
}
