/*
 * Builds a bottom-sheet dialog as one vertical layout: a header row with cancel, title and OK, a
 * divider, and then the body that the subclass adds through setBody. Colours and style are read
 * from DialogConfig only in the constructor, so later changes there affect only dialogs made
 * afterwards. Cancel just dismisses, while OK calls the subclass's onOk and then dismisses. show
 * adjusts the window after the platform shows it: transparent background, bottom gravity and the
 * chosen width.
 */
package com.example.addresspicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.addresspicker.dialog.DialogColor;
import com.example.addresspicker.dialog.DialogConfig;
import com.example.addresspicker.dialog.DialogStyle;

/**
 * A dialog at the bottom of the screen with a cancel button, a title and an OK button above a
 * body of wheels. It takes its style and colours from {@link DialogConfig} when it is made.
 */
abstract class ModalPicker extends Dialog {

    /**
     * Kept for subclasses, which use it to read assets, and for the density used in show.
     */
    protected final Activity activity;
    private final LinearLayout contentView;
    private int bodyWidthDp = 0;

    ModalPicker(Activity activity) {
        super(activity);
        this.activity = activity;
        // Must come before the content view is set, which happens later in setBody.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogColor color = DialogConfig.getDialogColor();
        float density = activity.getResources().getDisplayMetrics().density;

        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color.contentBackgroundColor());
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the top two corners are rounded; at density 2 the radius is 24 px.
        if (DialogConfig.getDialogStyle() != DialogStyle.Default) {
            float radius = 12 * density;
            background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        }
        contentView.setBackground(background);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp at the sides and 8 dp above and below; at density 3 that is 48 px and 24 px.
        int padding = (int) (16 * density);
        header.setPadding(padding, padding / 2, padding, padding / 2);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(color.cancelTextColor());
        TextView title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(color.titleTextColor());
        // Called from this constructor before the subclass's fields are set, so an override may
        // only return a constant.
        title.setText(titleText());
        TextView ok = new TextView(activity);
        ok.setText("确定");
        ok.setTextColor(color.okTextColor());
        header.addView(cancel);
        // Width 0 with weight 1 gives the title all the space left over, which pushes cancel to
        // the left and OK to the right.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(ok);
        contentView.addView(header);

        View topLine = new View(activity);
        topLine.setBackgroundColor(color.topLineColor());
        // At least 1 px thick, since density below 1 would cast to a height of 0.
        contentView.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onOk runs before dismiss so the subclass reads the wheels while they are still
                // in place.
                onOk();
                dismiss();
            }
        });
    }

    /** Puts the body under the header; called once by the subclass constructor. */
    protected void setBody(View body) {
        contentView.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
    }

    protected String titleText() {
        return "";
    }

    /** The OK button was tapped. */
    protected abstract void onOk();

    /** Width of the dialog in dp; 0 (the default) fills the screen width. */
    public void setBodyWidth(int widthDp) {
        bodyWidthDp = widthDp;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the rounded top corners of the content show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            float density = activity.getResources().getDisplayMetrics().density;
            // For example 300 dp at density 2 gives a window 600 px wide; 0 or less fills the
            // width.
            int width = bodyWidthDp > 0 ? (int) (bodyWidthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
