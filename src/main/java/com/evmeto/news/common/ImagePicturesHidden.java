/*
 * Creates .nomedia marker files so that images the app stores are kept out of gallery and
 * thumbnail listings, then trims the cache. It writes markers in the app's storage root, in its
 * zwbd subfolder, in Pictures/zwbd on external storage and in a Mob folder on external storage,
 * creating missing folders first. The two external markers are written only when MyCollectFragment
 * reports storage permission. Finally, the total cache size from CacheUtil is checked against a 50
 * MB limit.
 */
package com.evmeto.news.common;

import android.os.Environment;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

import java.io.File;

/**
 * 图片缓存文件隐藏工具类
 */
public class ImagePicturesHidden {

    /**
     * 不在相册和系统缩列图中展示：利用.nomedia 文件实现
     */
    public static final void CreatNoMedia() {

        try {
            // 自定义图片缓存文件路径
            String img_path = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext());
            // 判断默认没有隐藏文件.nomedia是否创建成功，如果没有则创建.nomedia隐藏文件，用来隐藏本应用下载的图片。
            File nomedia = new File(img_path + File.separator + ".nomedia");
            // The root folder is not created here; if it is missing, createNewFile throws, and the
            // catch block then skips every later step, including the cache check.
            if (!nomedia.exists()) {
                nomedia.createNewFile();
            }

            // 自定义图片缓存文件路径
            img_path = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + File.separator + "zwbd";

            // Starts true so that a folder which already exists counts as usable; it turns false
            // only when mkdirs fails.
            boolean img_cache_path_isok = true;
            File file = new File(img_path);
            if (!file.exists()) {
                File avatar = file;
                boolean img_cache_path_isMake = avatar.mkdirs();
                img_cache_path_isok = img_cache_path_isMake;
                Loger.e("ImagePicturesHidden", "img_cache_path文件夹新建：" + img_cache_path_isMake);
            }

            // 判断默认隐藏文件.nomedia是否创建成功，如果没有则创建.nomedia隐藏文件。
            // 隐藏本应用下载的图片。
            File imageCacheNomedia = new File(img_path + File.separator + ".nomedia");
            if (img_cache_path_isok && !imageCacheNomedia.exists()) {
                imageCacheNomedia.createNewFile();
            }

            // 设置到根目录Pictures的隐藏文件夹
            img_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "zwbd";
            imageCacheNomedia = new File(img_path + File.separator + ".nomedia");
            File file2 = new File(img_path);
            boolean isok = true;
            // The external folder is created even without storage permission; only the marker file
            // waits for the permission check.
            if (!file2.exists()) {
                File avatar = file2;
                boolean isok2 = avatar.mkdirs();
                isok = isok2;
                Loger.e("ImagePicturesHidden", "img_cache_path2文件夹新建：" + isok2);
            }
            //判断外部存储文件夹权限
            if (MyCollectFragment.hasExternalStoragePermission(ReaderApplication.getInstace().getApplicationContext())
                    && isok && !imageCacheNomedia.exists()) {
                imageCacheNomedia.createNewFile();
            }


            // 设置到根目录Mob的隐藏文件夹
            img_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Mob";
            imageCacheNomedia = new File(img_path + File.separator + ".nomedia");
            File file3 = new File(img_path);
            boolean isok3 = true;
            if (!file3.exists()) {
                File avatar = file3;
                boolean isok4 = avatar.mkdirs();
                isok3 = isok4;
                Loger.e("ImagePicturesHidden", "img_cache_path3文件夹新建：" + isok4);
            }
            //判断外部存储文件夹权限
            if (MyCollectFragment.hasExternalStoragePermission(ReaderApplication.getInstace().getApplicationContext())
                    && isok3 && !imageCacheNomedia.exists()) {
                imageCacheNomedia.createNewFile();
            }

            long l = CacheUtil.getTotalCacheSizeL(ReaderApplication.getInstace().getApplicationContext());
            Loger.e("ImagePicturesHidden", "缓存文件大小：" + l);
            //如果超过50M，则清除缓存。
            if (l > 1024 * 1024 * 50) {
                CacheUtil.clearAllCache(ReaderApplication.getInstace().getApplicationContext());
                Loger.e("ImagePicturesHidden", " 缓存文件大于规定限制，清除缓存文件夹");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
