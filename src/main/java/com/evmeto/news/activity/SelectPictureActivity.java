/*
 * Picture confirmation page on top of BaseActivity. getBundleExtras must fill path before initView
 * runs, because initView falls back to it when the intent has no data. The single click handler
 * decides the result from pictureUri and always finishes the page.
 */
package com.evmeto.news.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;

import java.io.File;

/**
 * Shows a chosen picture (the intent's data, or the "path" extra) to be confirmed: OK hands it back
 * to the caller with RESULT_OK (same data and "path"), cancel closes with RESULT_CANCELED.
 */
public class SelectPictureActivity extends BaseActivity {
    @BindView(R.id.selected_img_cancel)
    TextView selectedImgCancel;
    @BindView(R.id.selected_img_ok)
    TextView selectedImgOk;
    @BindView(R.id.img_selected_image)
    ImageView imgSelectedImage;

    /**
     * Empty when the extras lack "path", and null when there are no extras at all.
     */
    private String path;
    /**
     * Set once in initView and read by the OK button.
     */
    private Uri pictureUri;

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            path = extras.getString("path", "");
        }
    }

    @Override
    protected void initView() {
        // The intent's data comes first, and the path extra is used only without it. For example,
        // no data and path "a.jpg" gives a file Uri for a.jpg.
        pictureUri = getIntent().getData();
        if (pictureUri == null && !StringUtils.isBlank(path)) {
            pictureUri = Uri.fromFile(new File(path));
        }
        // With neither data nor path the image stays empty, and OK then behaves like cancel.
        if (pictureUri != null) {
            imgSelectedImage.setImageURI(pictureUri);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.selected_img_cancel, R.id.selected_img_ok})
    public void OnClick(View view) {
        // OK without a picture falls to the else branch and returns RESULT_CANCELED.
        if (view.getId() == R.id.selected_img_ok && pictureUri != null) {
            Intent intent = new Intent();
            intent.setData(pictureUri);
            // path may be empty or null when the picture came from the intent's data, so callers
            // should prefer the data Uri.
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        // Both buttons close the page right after setting the result.
        finish();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_picture;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }
}
