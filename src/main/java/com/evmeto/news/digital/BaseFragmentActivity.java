/*
 * Abstract activity base that, on creation, stores the application context and the activity
 * itself, and builds a night-mode mask view with a translucent dark background. Subclasses can
 * call the two-argument setContentView to install a layout together with a custom title bar. The
 * title-bar, column-scrolling and column-data fields are declared for subclasses and are not set
 * in this class.
 */
package com.evmeto.news.digital;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description Activity基类
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    protected Context mContext;
    protected Activity instance;
    protected SharedPreferences readerMsg;
    protected View titleView; // 标题
    protected View titleBackBtn; // 返回按钮
    protected TextView titleNameView; // 标题栏名称
    protected Button titleRefreshBtn; // 标题栏刷新按钮
    protected View titleProgressView; // 标题栏加载中图标
    private View maskView;

    protected ImageButton webnav_left; // 栏目向左滚动
    protected ImageButton webnav_right; // 栏目向右滚动
    protected HorizontalScrollView horizontalview;
    protected final int per = 4;
    protected LinearLayout layout = null;

    protected ArrayList<HashMap<String, String>> mainColumnData = new ArrayList<HashMap<String, String>>();

    protected int itemWidth = 0;
    protected int titleCount = 0; // 分页标题总数
    protected int leftLastX = 0;
    protected int touchLastX = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mContext holds the application context, not the activity, so it outlives this screen;
        // instance keeps the activity itself for code that needs an Activity.
        mContext = getApplicationContext();
        instance = this;

        // The mask's colour below is Integer.MIN_VALUE, which read as ARGB 0x80000000 gives alpha
        // 0x80 with zero red, green and blue: black at about half opacity.
        maskView = new View(this);
        maskView.setId(R.id.view_nightmode_mask);

        // 半透明黑色遮罩
        maskView.setBackgroundColor(Integer.MIN_VALUE);
    }

    /**
     * requestWindowFeature must run before setContentView, because Android throws once content has
     * been added; the custom title layout can only be applied with setFeatureInt after the content
     * is in place.
     */
    protected void setContentView(int layoutResId, int titleLayoutId) {
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setContentView(layoutResId);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleLayoutId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
