/*
 * Shows one row per entry in PERMISSIONS inside llPermissionDetails, giving its name, its use and
 * whether the app holds it now. initView finds the container and onResume fills it. The rows are
 * therefore built only after the view exists, and again on every return to the screen. The network
 * callbacks and initData do nothing here.
 */
package com.evmeto.news.memberCenter.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;

/**
 * The permissions the app asks for, what each is for and whether it is granted; tapping one opens
 * the system's settings page of the app, where it is granted or taken back.
 */
public class PermissionDetailsActivity extends BaseActivity {

    /**
     * Each row is {permission checked by checkSelfPermission, label shown, use shown}, and the
     * rows appear on screen in this order.
     */
    private static final String[][] PERMISSIONS = {
            {Manifest.permission.CAMERA, "相机", "扫一扫、拍照上传头像和报料"},
            {Manifest.permission.RECORD_AUDIO, "麦克风", "语音输入和录音"},
            {Manifest.permission.ACCESS_FINE_LOCATION, "位置信息", "本地新闻和所在地"},
            {Manifest.permission.READ_EXTERNAL_STORAGE, "存储", "保存图片、选择图片和视频"},
            {Manifest.permission.READ_PHONE_STATE, "电话", "识别设备，保障账号安全"},
    };

    private LinearLayout llPermissionDetails;

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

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
        return "系统权限管理";
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBar();
        // onResume fills this container, so it depends on initView having run first.
        llPermissionDetails = findViewById(R.id.ll_permission_details);
    }

    @Override
    protected void initData() {

    }

    /**
     * Rebuilt on each return, so a permission changed in the system settings shows its new state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps rows from piling up: without it each resume would add another five.
        llPermissionDetails.removeAllViews();
        for (String[] permission : PERMISSIONS) {
            // Inflated with the container as parent but not attached, so the row gets the
            // container's layout params and is added once by addView below.
            View item = LayoutInflater.from(this).inflate(R.layout.permission_details_item, llPermissionDetails, false);
            ((TextView) item.findViewById(R.id.tv_permission_name)).setText(permission[1]);
            ((TextView) item.findViewById(R.id.tv_permission_use)).setText(permission[2]);
            // Only PERMISSION_GRANTED counts as granted; any other result, such as denied, shows
            // the second label.
            boolean granted = ContextCompat.checkSelfPermission(this, permission[0]) == PackageManager.PERMISSION_GRANTED;
            ((TextView) item.findViewById(R.id.tv_permission_state)).setText(granted ? "已开启" : "去设置");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row opens the same page, found by a package: URI of this app's package
                    // name, not a page per permission.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            });
            llPermissionDetails.addView(item);
        }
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
        return R.layout.permission_details_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
