/*
 * Shows one local album picture full-screen under a themed title bar and status bar. onCreate
 * first picks dialogColor from the theme mode, then colours the window and title bar with it, then
 * decodes the file named by the "mediaPath" extra. The back view closes the screen.
 */
package com.evmeto.news.common.multiplechoicealbun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.VersionJudgeUtils;

import java.io.File;

/**
 * 相册单张图片放大显示
 */
public class AlbumSingleShowActivity extends AppCompatActivity {

    @BindView(R.id.group_photo_go_back)
    TextView groupPhotoGoBack;
    @BindView(R.id.image_show)
    ImageView imageShow;
    @BindView(R.id.image_show_video_flag)
    ImageView imageShowVideoFlag;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private RelativeLayout titleBar;
    private int dialogColor;
    private String mediaPath, mediaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The slide-in animation is set before super.onCreate so it applies to this screen's
        // entry.
        overridePendingTransition(R.anim.slide_right_in, 0);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_album_image_show);
        ButterKnife.bind(this);
        // themeGray 1 forces the grey resource, 0 uses the stored theme colour, and any other
        // value uses the configured theme colour.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // Translucent status ends up cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor in setStatusBar take effect.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // This must follow the dialogColor choice, because setStatusBar reads it.
        setStatusBar();
        titleBar = (RelativeLayout) findViewById(R.id.title_view);
        // A toolbar background equal to the theme colour is replaced by dialogColor. In grey mode,
        // dialogColor wins either way.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            titleBar.setBackgroundColor(dialogColor);
        } else {
            titleBar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                titleBar.setBackgroundColor(dialogColor);
            }
        }

        try {
            Intent intent = getIntent();
            mediaPath = intent.getStringExtra("mediaPath");
            mediaType = intent.getStringExtra("mediaType");
            // A missing extra makes new File throw, which the catch absorbs and leaves the image
            // empty.
            File file = new File(mediaPath);
            if (!StringUtils.isBlank(mediaPath) && file.exists()) {
                Bitmap bitmap = BitmapUtil.getStrBitmap(mediaPath);
                imageShow.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setStatusBar() {
        int mStatusBarColorNomal = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        // If the configured status colour equals the theme colour, the theme-mode colour
        // (dialogColor) is used instead. With themeGray 0, that is themeData.themeColor.
        if (mStatusBarColorNomal == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            mStatusBarColorNomal = dialogColor;
        }

        if (mStatusBarColorNomal == getResources().getColor(R.color.white)) {
            if (VersionJudgeUtils.API23()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // setSystemUiVisibility replaces every flag at once, so in grey mode this call supersedes
        // the light-status flag set above.
        if (themeData.themeGray == 1) {
            if (VersionJudgeUtils.API16()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            mStatusBarColorNomal = dialogColor;
        }

        if (VersionJudgeUtils.API21()) {
            getWindow().setStatusBarColor(mStatusBarColorNomal);
        }
    }

    @OnClick({R.id.group_photo_go_back, R.id.image_show, R.id.image_show_video_flag})
    public void onClick(View view) {
        // Only the back view acts. Clicks on the other two bound views match no case.
        switch (view.getId()) {
            case R.id.group_photo_go_back:
                finish();
                break;
        }
    }
}
