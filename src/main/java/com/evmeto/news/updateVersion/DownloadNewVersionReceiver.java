/*
 * Turns the download status codes sent by DownloadNewVersionService into feedback for the user: an
 * update dialog with a progress bar, a status-bar progress notification, and then the system
 * package installer. The constructor builds and shows the dialog at once. onReceiveResult then
 * dispatches on each code: START creates the notification, PROGRESS moves the bar and the
 * notification, END launches installation, and ERROR offers only an exit. The notification manager
 * and builder are set only in the START branch, so the later branches rely on START being
 * delivered first. The force-update flag decides whether the dialog can be left and whether the
 * back key is swallowed.
 */
package com.evmeto.news.updateVersion;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseAppCompatActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DownloadNewVersionReceiver extends ResultReceiver {
    private static final String TAG_LOG = DownloadNewVersionReceiver.class.getSimpleName();
    private Activity activity = null;
    private MaterialDialog dialog = null;
    private MaterialProgressBar mdProgressUpdate;
    private LinearLayout llUpdateBottomOkCancel;
    private TextView tvUpdateDownloadCompleteMsg;
    private String updateContent;
    /**
     * Last progress value pushed to the notification; each new value is compared against it so the
     * notification is refreshed only in steps larger than five points.
     */
    private int currentProgress = 0;//目前下载进度
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder mBuilder;
    private String apkPath;
    /**
     * One notification id is shared by the progress posts and every cancel, so install and exit
     * remove the same notification that was posted.
     */
    private int notiId = 10086;
    /**
     * When true, the dialog cannot be closed by its button or the back key, and the button later
     * becomes the install trigger.
     */
    private boolean isForceUpdate = false;
    /**
     * Set only by the END branch; the back key handler and the dialog button read it to choose
     * between exiting and installing.
     */
    private boolean isDownloadComplete = false;

    private Context mContext;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private ThemeData themeData = ((ThemeData)ReaderApplication.applicationContext);
    /**
     * Builds and shows the dialog immediately, so this needs a live activity on the UI thread; the
     * handler passed to super decides which thread onReceiveResult runs on.
     */
    public DownloadNewVersionReceiver(Activity activity, Handler handler, boolean isForceUpdate,String updateContent) {
        super(handler);
        this.activity = activity;
        this.mContext = activity;
        this.isForceUpdate = isForceUpdate;
        this.updateContent = updateContent;
        initDownloadDialog();
    }


    /**
     * Dispatches on the result code sent by the service; resultData carries the progress or the
     * file path under the same keys the service writes.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Loger.i(TAG_LOG, TAG_LOG + "-onReceiveResult-resultCode-" + resultCode);
        if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_START) {//开始下载新版本
            initDownloadNotification();
            dialog.show();
        } else if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_PROGRESS) {//下载中进度-每百分之5更新一次notifi
            int currentProgress = resultData.getInt("download_new_version_progress");
            // Example: with the last notified value at 10, a report of 15 is skipped, while 16
            // refreshes the notification and becomes the new reference. The dialog bar below is
            // updated on every report.
            if (currentProgress - this.currentProgress > 5) {
                this.currentProgress = currentProgress;
                updateDownloadNotifi(currentProgress);
            }
            // Posted through runOnUiThread because the progress view must be touched on the UI
            // thread, whatever thread delivers the result.
            activity.runOnUiThread(new UpdateProgress(currentProgress));
        } else if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_END) {//完成下载
            ToastUtils.show(activity.getString(R.string.down_success));
            isDownloadComplete = true;
            // Non-forced updates close the dialog now; forced ones keep it open so its re-enabled
            // button can retry the install.
            if (!isForceUpdate) {
                dialog.dismiss();
            }
            tvUpdateDownloadCompleteMsg.setEnabled(true);
            tvUpdateDownloadCompleteMsg.setText(activity.getString(R.string.down_success_install));
            // The path must be stored before notifyToInstall, which reads this field and starts
            // nothing when it is blank.
            apkPath = resultData.getString("download_new_version_path");
            notifyToInstall();
        } else if (resultCode == DownloadNewVersionService.UPDATA_DOWNLOAD_ERROR) {//下载失败
            // A separate dialog that cannot be cancelled by touching outside; its only button
            // records an exit event and terminates the application.
            MaterialDialog updateErrorAppCustomView1 = new MaterialDialog.Builder(activity)
                    .customView(R.layout.update_error_app_custom_view, false)
                    .canceledOnTouchOutside(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            TextView ok = (TextView) updateErrorAppCustomView1.findViewById(R.id.tv_ok);
            TextView title = (TextView) updateErrorAppCustomView1.findViewById(R.id.tv_title);
            title.setText(activity.getString(R.string.download_new_version_fail));
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataAnalysisService.getInstance().DMAPPExitEvent();
                    dialog.dismiss();
                    mNotificationManager.cancel(notiId);
                    ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                    System.exit(0);
                }
            });
        }
    }

    /**
     * 初始化下载对话框
     */
    private void initDownloadDialog() {
        // show() displays the dialog as soon as the receiver is built; the START branch calls
        // show() again on the same instance.
        dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.home_update_custom_view, false)
                .canceledOnTouchOutside(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        if(dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.md_transparent));
        View view = dialog.getView();
        if (view != null) {
            ImageView ivUpdate = (ImageView) view.findViewById(R.id.iv_update);
            TextView tvUpdateContent = (TextView) view.findViewById(R.id.tv_update_content);
            tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());
            // Blank content keeps whatever text the layout defines.
            if (!StringUtils.isBlank(updateContent)) {
                tvUpdateContent.setText(updateContent);
            }
            mdProgressUpdate = (MaterialProgressBar) view.findViewById(R.id.md_progress_update);
            mdProgressUpdate.setVisibility(View.VISIBLE);
            // themeGray equal to 1 selects the grey palette; otherwise themeColor is parsed as a
            // colour string, so it must be in a format Color.parseColor accepts, such as
            // "#RRGGBB".
            if (themeData.themeGray == 1) {
                mdProgressUpdate.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.one_key_grey)));
            }else {
                mdProgressUpdate.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }

            // The OK/Cancel row is hidden; the single message view below acts as the only button.
            llUpdateBottomOkCancel = (LinearLayout) view.findViewById(R.id.ll_update_bottom_ok_cancel);
            llUpdateBottomOkCancel.setVisibility(View.GONE);


            tvUpdateDownloadCompleteMsg = (TextView) view.findViewById(R.id.tv_update_download_complete_msg);
            tvUpdateDownloadCompleteMsg.setVisibility(View.VISIBLE);
            //强制更新 抓顶端、点不了;不强制更新 点上去切后台
            tvUpdateDownloadCompleteMsg.setText(activity.getString(isForceUpdate ? R.string.update_hold_on_text : R.string.update_background_text));
            // Disabled while a forced download runs; the END branch enables it again.
            tvUpdateDownloadCompleteMsg.setEnabled(isForceUpdate ? false : true);

            // The handler reads isForceUpdate and isDownloadComplete at click time, so after END
            // the same button installs a forced update.
            tvUpdateDownloadCompleteMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isForceUpdate) {//不强制更新
                        dialog.dismiss();
                        ToastUtils.show(activity.getResources().getString(R.string.new_downing_service));
                    } else {
                        // The blank-path check also matters here, since with no path
                        // notifyToInstall would only cancel the notification.
                        if (isDownloadComplete && !StringUtils.isBlank(apkPath)) {//强制更新,下载完成
                            notifyToInstall();
                        }
                    }
                }
            });
            // Saturation 0 turns the header image greyscale to match the grey theme.
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                ivUpdate.setColorFilter(filter);
                tvUpdateDownloadCompleteMsg.setTextColor(BitmapUtil.createColorStateList(mContext.getResources().getColor(R.color.one_key_grey),
                        mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.white)));
                GradientDrawable lgd = new GradientDrawable();
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two bottom corners are rounded, by 12 pixels.
                lgd.setCornerRadii(new float[]{0,0,0,0,12.0f,12.0f,12.0f,12.0f});
                lgd.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                tvUpdateDownloadCompleteMsg.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext,
                        mContext.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.shape_center_bottom_nomal_dark :
                                R.drawable.shape_center_bottom_nomal), lgd, lgd, lgd));

            }else {
                tvUpdateDownloadCompleteMsg.setTextColor(BitmapUtil.createColorStateList(Color.parseColor(themeData.themeColor),
                        mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.white)));
                GradientDrawable lgd = new GradientDrawable();
                lgd.setCornerRadii(new float[]{0,0,0,0,12.0f,12.0f,12.0f,12.0f});
                lgd.setColor(Color.parseColor(themeData.themeColor));
                tvUpdateDownloadCompleteMsg.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext,
                        mContext.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.shape_center_bottom_nomal_dark :
                                R.drawable.shape_center_bottom_nomal), lgd, lgd, lgd));
            }
            // Applied last, so in dark mode this single colour replaces the state-based text
            // colours set above.
            if (ReaderApplication.getInstace().isDarkMode) {
                tvUpdateDownloadCompleteMsg.setTextColor(mContext.getResources().getColor(R.color.title_text_color_dark));
            }
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeat count of 0 limits handling to the first back event when the key is held
                // down.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    DataAnalysisService.getInstance().DMAPPExitEvent();
                    Loger.i(TAG_LOG, TAG_LOG + "-onKeyDown-update-强制更新下载中-");
                    // After a completed forced download, back exits the whole app instead of
                    // returning to it.
                    if (isForceUpdate && isDownloadComplete) {//强制更新 下载完成
                        ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                        System.exit(0);
                    }
                    // Returning true consumes back during a forced update; returning false lets
                    // the dialog handle back as usual when the update is not forced.
                    return isForceUpdate;
                }
                // Every other key, and repeated back events, are consumed so they never reach the
                // dialog.
                return true;
            }
        });

    }

    /**
     * @title 初始化下载状态栏
     */
    private void initDownloadNotification() {
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8.0 and later a channel must exist before posting. It is created here each
        // time START arrives, which the platform accepts for an existing channel id.
        if (VersionJudgeUtils.API26()) {
            String channelId = "zwbd";
            String channelName = "掌握保定";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel chan = new NotificationChannel(channelId, channelName, importance);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mNotificationManager.createNotificationChannel(chan);
            // The builder is bound to the channel id so that posts land in that channel.
            mBuilder = new NotificationCompat.Builder(mContext, channelId);
            mBuilder.setSmallIcon(R.drawable.ic_notification);//icon
            mBuilder.setColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            chan.enableVibration(false);
        } else if (VersionJudgeUtils.API21()) {
            mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder.setSmallIcon(R.drawable.ic_notification);//icon
            mBuilder.setColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder.setSmallIcon(R.drawable.ic_notifi);//icon
        }
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_notifi))//logo
                .setContentTitle(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service1))
                .setContentText(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service_progress));
        mBuilder.setOnlyAlertOnce(true);//解决震动
        // Posts the initial notification without a progress bar; updateDownloadNotifi later adds
        // the bar under the same id.
        mNotificationManager.notify(notiId, mBuilder.build());

    }

    /**
     * @param progress 下载通知进度更新
     */
    private void updateDownloadNotifi(final int progress) {
        //每次新建线程显示通知进度
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fixed maximum of 100 matches the 0–100 percentage the service sends.
                mBuilder.setProgress(100, progress, false);
                mNotificationManager.notify(notiId, mBuilder.build());
            }
        }).start();
    }

    /**
     * @title 通知安装
     */
    private void notifyToInstall() {
        // Cancelled even when the path is blank, so the progress notification is cleared either
        // way.
        mNotificationManager.cancel(notiId);//安装新版本app时先取消下载进度通知
        if (!StringUtils.isBlank(apkPath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android 7.0, a file URI cannot be handed to another app, so the APK is exposed
            // through the FileProvider authority with a temporary read grant.
            if (VersionJudgeUtils.API24()) {
                Uri apkUri = FileProvider.getUriForFile(mContext, "com.evmeto.news.fileprovider", new File(apkPath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                // On Android 8.0 and later, the user must allow this app as an install source.
                // Without that permission the settings screen opens and the method returns, so
                // installation starts only on a later call, such as the forced-update button.
                if(VersionJudgeUtils.API26()){
                    boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();

                    if (!hasInstallPermission) {
                        startInstallPermissionSettingActivity();
                        return;
                    }
                }
            } else {
                // Below Android 7.0, the plain file URI is passed directly.
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);// 安装新版本app
        }
    }

    /**
     * 进度条更新任务
     */
    private class UpdateProgress implements Runnable {
        /**
         * Captured at construction, so the queued task shows the value current when it was posted
         * rather than a later one.
         */
        private int progress;

        private UpdateProgress(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            Loger.i(TAG_LOG, TAG_LOG + "-currentProgress-" + this.progress + " ,max progress:" + dialog.getMaxProgress());
            mdProgressUpdate.setProgress(this.progress);
        }
    }

    /**
     * 引导用户打开允许安装外部来源应用开关
     */
    private void startInstallPermissionSettingActivity() {
        // The package URI opens this app's own entry on the unknown-sources settings screen; 10001
        // is the request code returned to the activity.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, 10001);
    }
}
