/*
 * Base activity that runs runtime-permission checks and hands the outcome to one
 * CheckPermListener. checkPermissions stores the listener, calls it at once if every permission is
 * already held, and otherwise asks EasyPermissions to request them under RC_PERM. The system
 * result arrives in onRequestPermissionsResult, is forwarded to EasyPermissions with this activity
 * as callback, and reaches the listener through onPermissionsAllGranted or onPermissionsDenied.
 * Because mListener is a single field, a newer check replaces the listener of one still pending.
 * onPermissionsGoSetting shows a dialog that sends the user to the app's system settings page.
 */
package com.evmeto.news.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.EasyPermissions;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;

import java.util.List;

public abstract class PermissionActivity extends BaseAppCompatActivity
        implements EasyPermissions.PermissionCallbacks{
    /**
     * RC_PERM is the request code both checkPermissions overloads use; of the other constants only
     * REQUEST_APP_SETTINGS is used in this class.
     */
    public static final int RC_PERM = 123;
    public static final int RC_PERM_UTILS = 124;
    public static final int UPDATE_PERMISSIONS_FLAG = 125;
    public static final int RE_VIDEO_LIST_FLAG = 126;
    private CheckPermListener mListener;
    private MaterialDialog dialog;
    public static final int REQUEST_APP_SETTINGS = 168;
    /**
     * 请求所有必要的权限
     */
    public void checkPermissions(CheckPermListener permissionsResultListener,int permissionDescribeStringId,String... mPerms) {
        mListener = permissionsResultListener;
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            if (mListener != null)
                mListener.superPermission();  //执行相关操作去吧

        } else {
            EasyPermissions.requestPermissions(this, getString(permissionDescribeStringId),RC_PERM, mPerms);
        }

    }
    public void checkPermissions(CheckPermListener permissionsResultListener,String tipsString,String... mPerms) {
        mListener = permissionsResultListener;
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            if (mListener != null)
                mListener.superPermission();  //执行相关操作去吧

        } else {
            EasyPermissions.requestPermissions(this, tipsString,RC_PERM, mPerms);
        }

    }

    /**
     * Replaces the listener that the later grant and denial callbacks will notify.
     */
    public void setmListener(CheckPermListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty: the listener hears of success only through onPermissionsAllGranted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null)
            mListener.superPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (mListener != null)
            mListener.onPermissionsDenied();
    }
    /**
     * 弹窗引导用户去应用设置页开启权限
     */
    public void onPermissionsGoSetting(String permissionContent) {
        // A dialog from an earlier call is dismissed before the reference is replaced, so only one
        // settings prompt stays on screen.
        if (null != dialog) dialog.dismiss();
        dialog = new MaterialDialog.Builder(this)
                .positiveText(getString(R.string.setting))
                .positiveColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // Opens this app's details page in system settings; the result comes back
                        // to onActivityResult under REQUEST_APP_SETTINGS.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, REQUEST_APP_SETTINGS);
                    }
                })
                .negativeText(R.string.cancel)
                .negativeColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    // Cancel runs no extra action; the dialog is built non-cancelable, so back
                    // presses and outside touches do not close it.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .cancelable(false).content(permissionContent).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        // The size unit is pixels, which matches getDimension.
        if(readApp.olderVersion){
            // Each view is null-checked before resizing, since this dialog sets no title and the
            // builder may not create every view.
            if(dialog.getTitleView() != null){
                dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dialog_title_size_older));
            }
            if(dialog.getContentView() != null){
                dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dialog_content_size_older));
            }
            if(dialog.getActionButton(DialogAction.NEGATIVE) != null){
                dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dialog_button_size_older));
            }
            if(dialog.getActionButton(DialogAction.POSITIVE) != null){
                dialog.getActionButton(DialogAction.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.dialog_button_size_older));
            }
        }
    }
    /**
     * Callback pair given to checkPermissions: superPermission runs when all requested permissions
     * are held or later granted, onPermissionsDenied when the request is denied.
     */
    public interface CheckPermListener {

        void superPermission();

        void onPermissionsDenied();

    }
}
