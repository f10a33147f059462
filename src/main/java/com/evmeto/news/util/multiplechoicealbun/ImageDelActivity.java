/*
 * Shows one picked image full screen, with a cancel button and a delete button, coloured from the
 * app's theme settings. onCreate first resolves the accent colour dialogColor, then styles the
 * status bar and title bar with it. It reads position, mediaType, path and type from the launching
 * intent. Cancel finishes without a result, while delete sends those values back with RESULT_OK so
 * the caller can drop the item.
 */
package com.evmeto.news.util.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.multiplechoicealbun.util.ImageUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;

public class ImageDelActivity extends AppCompatActivity {
    private RelativeLayout title_bar;
    private ImageView image_show;
    private int position;
    private String mediaType;
    private String path;
    String type;//媒体类型，如 video
    /**
     * The cast requires the application context to be a ThemeData and is done when the activity is
     * constructed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Accent colour for the title bar, status bar and button text. It must be set before
     * setStatusBar() runs.
     */
    private int dialogColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_img_del);

        // themeGray 1 gives the fixed grey, 0 gives the user's theme colour string, and any other
        // value gives the configured theme colour. Color.parseColor throws on a malformed string.
        if (themeData.themeGray == 1) {
            this.dialogColor = this.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            this.dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            this.dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // Called after dialogColor is set, because the status bar may take that colour.
        setStatusBar();

        try {
            Intent intent = getIntent();
            // position is -1 when absent, and missing strings stay null.
            position = intent.getIntExtra("position", -1);
            mediaType = intent.getStringExtra("mediaType");
            path = intent.getStringExtra("path");
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        title_bar = (RelativeLayout) findViewById(R.id.titlebar);
        TypefaceTextView tvCancel = (TypefaceTextView) findViewById(R.id.group_photo_cancel);
        TypefaceTextView tvDel = (TypefaceTextView) findViewById(R.id.group_photo_del);

        // A toolbar set to the theme colour uses the accent. Otherwise the configured colour is
        // used, and on a white bar the button text takes the accent so it stays readable. Grey
        // mode sets the background to the accent again.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            title_bar.setBackgroundColor(dialogColor);
        } else {
            title_bar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                tvCancel.setTextColor(dialogColor);
                tvDel.setTextColor(dialogColor);
            }
            if (themeData.themeGray == 1) {
                title_bar.setBackgroundColor(dialogColor);
            }
        }
        image_show = (ImageView) findViewById(R.id.image_show);
        // A blank or missing path leaves the image view empty.
        if (!StringUtils.isBlank(path)) {
            Bitmap bitmap = ImageUtils.getSmallBitmap(path);
            image_show.setImageBitmap(bitmap);

        }

        // In grey mode the image itself is also filtered to grey.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(image_show);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult hands the caller RESULT_CANCELED.
                finish();
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    /**
     * @description 设置状态栏颜色
     */
    protected void setStatusBar() {
        int mStatusBarColorNomal = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        //默认用主色值
        if (mStatusBarColorNomal == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            mStatusBarColorNomal = dialogColor;
        }

        //如果是白色则需要特殊处理
        if (mStatusBarColorNomal == this.getResources().getColor(R.color.white)) {
            if (VersionJudgeUtils.API23())
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }

        if (themeData.themeGray == 1) {
            if (VersionJudgeUtils.API16()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            }
            mStatusBarColorNomal = dialogColor;

        }

        // setStatusBarColor needs API 21; on older versions the status bar keeps its colour.
        if (VersionJudgeUtils.API21()) {
            getWindow().setStatusBarColor(mStatusBarColorNomal);
        }
    }

    public void delete() {
        Intent i = new Intent();
        // The values received in the intent are returned as they came, so position is -1 if none
        // was passed.
        i.putExtra("position", position);
        i.putExtra("mediaType", mediaType);
        i.putExtra("path", path);
        if (type != null && type.equals("video")) {
            i.putExtra("type", type);
        }
        // type is added only for "video", so callers read null for other media.
        setResult(RESULT_OK, i);
        finish();
    }
}
