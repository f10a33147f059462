/*
 * Builds a bottom popup that inflates a photo menu layout and routes the take-photo and pick-photo
 * images to the caller's click listener. It fills the screen width, wraps its height, takes focus,
 * animates with a bottom style and draws a translucent dark backdrop. A touch listener on the
 * inflated root dismisses the popup when a finger lifts above the top of the inner menu layout.
 */
package com.evmeto.news.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evmeto.news.R;

public class SelectPicPopupWindow extends PopupWindow {

    private ImageView btn_take_photo, btn_pick_photo, btn_cancel;
    private View mMenuView;

    @SuppressWarnings("deprecation")
    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the width and height set on the popup below decide its size.
        mMenuView = inflater.inflate(R.layout.modify_userinfo_alert_dialog, null);
        btn_take_photo = (ImageView) mMenuView
                .findViewById(R.id.modify_userinfo_take_photo);
        btn_pick_photo = (ImageView) mMenuView
                .findViewById(R.id.modify_userinfo_pick_photo);
        // 设置按钮监听
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_take_photo.setOnClickListener(itemsOnClick);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(RelativeLayout.LayoutParams.FILL_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置触摸监听，点击弹出框外部时关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is relative to the inflated root, and event.getY uses the same root's
                // coordinates because the listener is on that root. With the menu starting at
                // 600px, a release at y 400 dismisses the popup.
                int height = mMenuView.findViewById(R.id.modify_userinfo_pop_layout)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root, including touches
                // inside the menu area that no child handles.
                return true;
            }
        });

    }

}
