/*
 * Holds one entry of the side menu: a display name, an icon given either as an int or as a
 * Drawable, an icon name, a sort position, a visibility flag and a new-content flag. The two
 * constructors differ only in which icon form they fill. The other icon field keeps its default of
 * 0 or null, so readers must check which one was set.
 */
package com.evmeto.news.home.ui;

import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单左边数据Bean
 */

public class HomeLeftBean {
    /**
     * Only the int constructor or setLeftIcon sets this; after the Drawable constructor it stays
     * 0.
     */
    private int leftIcon;
    /**
     * Only the Drawable constructor or setLeftIcon2 sets this; after the int constructor it stays
     * null.
     */
    private Drawable leftIcon2;
    private String leftName;
    private String leftIconName;
    private int sort;// 控制顺序
    private boolean isShow;// 控制显示隐藏
    private boolean isShowNewData;// 当有新消息，且主页显示这个，为true，否则为false
    public HomeLeftBean(String leftName,int leftIcon,String leftIconName,boolean isShow,int sort,boolean isShowNewData)
    {
        this.leftName=leftName;
        this.leftIcon= leftIcon;
        this.leftIconName=leftIconName;
        this.isShow=isShow;
        this.sort=sort;
        this.isShowNewData=isShowNewData;
    }
    public HomeLeftBean(String leftName,Drawable leftIcon2,String leftIconName,boolean isShow,int sort,boolean isShowNewData)
    {
        this.leftName=leftName;
        this.leftIcon2= leftIcon2;
        this.leftIconName=leftIconName;
        this.isShow=isShow;
        this.sort=sort;
        this.isShowNewData=isShowNewData;
    }
    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public Drawable getLeftIcon2() {
        return leftIcon2;
    }

    public void setLeftIcon2(Drawable leftIcon2) {
        this.leftIcon2 = leftIcon2;
    }
    public String getLeftName() {
        return leftName;
    }

    /**
     * Bean-style boolean accessors, so the property reads as show rather than isShow.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setLeftIconName(String leftIconName) {
        this.leftIconName = leftIconName;
    }

    public String getLeftIconName() {
        return leftIconName;
    }

    public boolean isShowNewData() {
        return isShowNewData;
    }

    public void setShowNewData(boolean showNewData) {
        isShowNewData = showNewData;
    }
}
