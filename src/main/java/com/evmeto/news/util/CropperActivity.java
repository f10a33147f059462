/*
 * Shows an image in a crop view, fixes the crop aspect ratio from the caller's extras, and on
 * confirm writes the cropped image to external storage and returns its path as the activity
 * result. getBundleExtras stores the extras in fields, and initData reads those fields to pick the
 * ratio, build the output file name, load the bitmap and wire the two confirm buttons. Both
 * buttons call saveBitmapFile, which resizes by the chosen ratio, writes a JPEG and recycles the
 * bitmaps. If the save fails, the activity finishes without setting a result.
 */
package com.evmeto.news.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.multiplechoicealbun.util.ImageUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.edmodo.cropper.CropImageView;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropperActivity extends BaseActivity {

    @BindView(R.id.cropimg)
    CropImageView cropimg;
    @BindView(R.id.tv_cropper_cancel)
    TextView tvCropperCancel;
    @BindView(R.id.tv_cropper_ok)
    TextView tvCropperOk;
    @BindView(R.id.baoliao_save)
    TextView tvHomeRightBtn;

    private String cropperImageNameSuffix;//保存图片的后缀
    private boolean isImageContentToTitleImage = false;//true:图集转标题图标记，false：普通图片
    private int imageContentToTitleImagePosition = -1;//图集转标题图,位于第几个图
    /**
     * Starts as the caller's float, but initData overwrites it for each known ratio code and sets
     * it to 0 for a free crop. saveBitmapFile later passes it to the resize step.
     */
    private float imgRatioFloat;
    /**
     * Built once in initData, so both confirm buttons write to the same file name.
     */
    private String imgName;
    private boolean isCrop = false;
    /**
     * Encoded image bytes, used only when no file path was passed.
     */
    byte[] bitmaps;
    private String filePath;
    private String imgRatio;// 图片比例
    protected static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1000;

    protected static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 1001;
    protected static final int REQUEST_CODE_GETIMAGE_CLIP = 1002;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cropper;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString with a default returns "" when the key is missing or holds null, so
        // filePath is never null and initData can test it with equals.
        filePath = extras.getString("cropper_filePath", "");
        bitmaps = extras.getByteArray("bitmap");
        imgRatio = extras.getString("imgRatio", "");
        // 0 means no ratio was given; it only matters when imgRatio is not one of the known codes.
        imgRatioFloat = extras.getFloat("imgRatioFloat", 0);
        cropperImageNameSuffix = extras.getString("cropperImageNameSuffix");
        isImageContentToTitleImage = extras.getBoolean("isImageContentToTitleImage", false);
        imageContentToTitleImagePosition = extras.getInt("imageContentToTitleImagePosition", -1);
    }


    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return super.toggleOverridePendingTransitionStart();
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return super.toggleOverridePendingTransitionFinish();
    }

    /**
     * 根据字节数组生成java使用的bitmap
     */
    public static Bitmap getPicFromBytes(byte[] picByte, BitmapFactory.Options opts) {
        if (picByte != null) {
            if (opts != null) {
                return BitmapFactory.decodeByteArray(picByte, 0, picByte.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(picByte, 0, picByte.length);
            }
        }
        return null;
    }

    @Override
    public void hideNavigationBar() {
        super.hideNavigationBar();
    }

    @Override
    protected String ActivityTitle() {
        return "裁剪照片";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);//禁止右滑返回
        // The title-bar button acts as a second confirm button with the same save path as
        // tvCropperOk.
        tvHomeRightBtn.setVisibility(View.VISIBLE);
        tvHomeRightBtn.setText("确定");

        setStatusBar();

    }

    @Override
    protected void initData() {
        // Each known code fixes the ratio and resets imgRatioFloat to match. For example, "169"
        // gives a 16:9 frame and 16/9 ≈ 1.778. A blank code always gives a free crop with ratio 0.
        if (!StringUtils.isBlank(imgRatio)) {
            if (imgRatio.equals("31")) {
                cropimg.setAspectRatio(3, 1);
                imgRatioFloat = 3;
                cropimg.setFixedAspectRatio(true);
            } else if (imgRatio.equals("43")) {
                cropimg.setAspectRatio(4, 3);
                imgRatioFloat = 4f / 3f;
                cropimg.setFixedAspectRatio(true);
            } else if (imgRatio.equals("169")) {
                cropimg.setAspectRatio(16, 9);
                imgRatioFloat = 16f / 9f;
                cropimg.setFixedAspectRatio(true);
            } else if (imgRatio.equals("11")) {
                cropimg.setAspectRatio(1, 1);
                imgRatioFloat = 1;
                cropimg.setFixedAspectRatio(true);
            } else if (imgRatio.equals("916")) {
                cropimg.setAspectRatio(9, 16);
                imgRatioFloat = 9f / 16f;
                cropimg.setFixedAspectRatio(true);
            } else {
                // For an unknown code, a caller-supplied float picks a ratio: (1.3, 1.45) gives
                // 4:3, exactly 1.5 gives 3:2, exactly 3 gives 3:1, and (1.5, 1.8) gives 16:9. Any
                // other nonzero value leaves the crop free and clears the ratio.
                if (imgRatioFloat != 0) {
                    cropimg.setFixedAspectRatio(true);
                    int aResult = 0, aResult2 = 0;
                    if (imgRatioFloat > 1.3 & imgRatioFloat < 1.45) {
                        aResult = 4;
                        aResult2 = 3;
                    } else if (imgRatioFloat == 1.5) {
                        aResult = 3;
                        aResult2 = 2;
                    } else if (imgRatioFloat == 3) {
                        aResult = 3;
                        aResult2 = 1;
                    } else if (imgRatioFloat < 1.8 & imgRatioFloat > 1.5) {
                        aResult = 16;
                        aResult2 = 9;
                    }
                    // aResult stays 0 when no range matched, and that 0 is the flag for falling
                    // back to a free crop.
                    if (aResult > 0) {
                        cropimg.setAspectRatio(aResult, aResult2);
                    } else {
                        imgRatioFloat = 0;
                        cropimg.setFixedAspectRatio(false);
                    }
                } else {
                    imgRatioFloat = 0;
                    cropimg.setFixedAspectRatio(false);
                }
            }
        } else {
            imgRatioFloat = 0;
            cropimg.setFixedAspectRatio(false);
        }
        // Example: imgRatio "43", suffix "abc" and filePath "/x/photo.png" give
        // "cropperImg_43_abc" followed by the current millis and ".png". The extension is whatever
        // follows the last dot of the source file name.
        String oldImgName = "_" + new File(filePath).getName();
        imgName = "cropperImg_" +
                (StringUtils.isBlank(imgRatio) ? "" : (imgRatio + "_"))
                + (StringUtils.isBlank(cropperImageNameSuffix) ? "" : cropperImageNameSuffix)
                + System.currentTimeMillis() + "." + oldImgName.substring(oldImgName.lastIndexOf(".") + 1);

        Loger.i(TAG_LOG, TAG_LOG + "-imgRatioFloat:" + imgRatioFloat);
        Loger.i(TAG_LOG, TAG_LOG + "-cropperImageNameSuffix:" + cropperImageNameSuffix);
        Loger.i(TAG_LOG, TAG_LOG + "-imgName:" + imgName);

        cropimg.setGuidelines(1);
        Bitmap bitmap = null;
        // An empty path means the caller sent encoded bytes instead of a file, so the bytes are
        // decoded.
        if (filePath.equals("")) {
            bitmap = getPicFromBytes(bitmaps, null);
        } else {
            bitmap = BitmapUtil.getStrBitmap(filePath);
        }

        cropimg.setImageBitmap(bitmap);

        tvCropperOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a rapid second tap so the crop is not saved twice.
                if (ViewUtil.isFastDoubleClick()) return;
                isCrop = true;
                Bitmap mBitmap = cropimg.getCroppedImage();
                String path = saveBitmapFile(mBitmap, imgName);
                // Finishing without setResult leaves the activity's default RESULT_CANCELED for
                // the caller.
                if (path == null) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result echoes the input ratio code and the album position so the caller can
                // tell which image the crop belongs to.
                bundle.putBoolean("isCrop", true);
                bundle.putString("cropper_image", path);
                bundle.putString("imgRatio", imgRatio);
                bundle.putBoolean("isImageContentToTitleImage", isImageContentToTitleImage);
                bundle.putInt("imageContentToTitleImagePosition",imageContentToTitleImagePosition);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tvHomeRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the OK button, but any exception from cropping or saving is caught
                // and logged. finish still runs, so the caller gets RESULT_CANCELED whenever
                // setResult was not reached.
                try {
                    if (ViewUtil.isFastDoubleClick()) return;
                    isCrop = true;
                    Bitmap mBitmap = cropimg.getCroppedImage();
                    String path = saveBitmapFile(mBitmap, imgName);
                    if (path == null) {
                        finish();
                        return;
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCrop", true);
                    bundle.putString("cropper_image", path);
                    bundle.putString("imgRatio", imgRatio);
                    bundle.putBoolean("isImageContentToTitleImage", isImageContentToTitleImage);
                    bundle.putInt("imageContentToTitleImagePosition",imageContentToTitleImagePosition);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                } catch (Exception e) {
                    Loger.e(TAG_LOG, TAG_LOG + "," + e.getMessage());
                }
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, so analytics time each visible period of
        // this screen.
        MobclickAgent.onPageStart(TAG_LOG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_LOG);
        MobclickAgent.onPause(this);
    }

    /**
     * 保存裁剪图片文件
     */
    public String saveBitmapFile(Bitmap chooseBitmap, String imgName) {
        boolean ismkDirsNomedia = FileUtils.mkDirsNomedia();
        Loger.i(TAG_LOG, TAG_LOG + "-ismkDirsNomedia-" + ismkDirsNomedia);
        // The ratio is 0 for a free crop and otherwise the value initData settled on.
        Bitmap newChooseBitmap = ImageUtils.getResizedBitmap(chooseBitmap, chooseBitmap.getWidth(), chooseBitmap.getHeight(), imgRatioFloat);
        Loger.i(TAG_LOG, TAG_LOG + "saveBitmapFile:" + newChooseBitmap.getWidth() + "," + newChooseBitmap.getHeight());
        // When external storage is not mounted, the path stays "". Opening the stream then throws,
        // which is caught and logged, and null is returned.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        String absoluteFolderPath = "";
        if (sdCardExist) {
            absoluteFolderPath = VersionJudgeUtils.getAbsolutePath(mContext)
                    + File.separator + imgName
                    + File.separator;
        }

        File absoluteFolderFile = new File(absoluteFolderPath);
        Loger.i("AAA", "AAA--0--absoluteFolderPath:" + absoluteFolderFile.getPath());
        boolean saved = false;
        try {
            // On failure, saved stays false, so the method returns null and the bitmaps are still
            // recycled below.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(absoluteFolderFile));
            newChooseBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The isRecycled checks keep the second recycle from running twice when both references
        // point to the same bitmap.
        if (!newChooseBitmap.isRecycled()) {
            newChooseBitmap.recycle();
        }
        if (!chooseBitmap.isRecycled()) {
            chooseBitmap.recycle();
        }
        return saved ? absoluteFolderFile.getAbsolutePath() : null;
    }

}
