/*
 * Resolves every storage path from one root taken when the class first loads: the app's external
 * files folder, else its internal files folder, else a temp folder when no application instance
 * exists yet. The static block then makes the five folders under that root. getStoreDir chooses
 * between the root and the internal files folder, and getFile, writeFile, isFileExist and Unzip
 * place files under that choice. Stream writes go through writeStream, which keeps or overwrites a
 * file and deletes a half-written one on error. Most failures are logged and returned as false,
 * null, "" or -1 instead of thrown.
 */
package com.evmeto.news.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.evmeto.news.ReaderApplication;
import com.galvovex.common.util.Loger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the app: the folders it keeps its pictures, caches, downloads and the article template
 * in, and the reading, writing, copying and unzipping of them. "Phone" storage is the app's files
 * folder, which is where the article template and the articles are read from.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    public static final int STORE_PLACE_PHONE = 0;
    /**
     * getStorePlace always answers PHONE; SDCARD takes effect only when a caller passes it.
     */
    public static final int STORE_PLACE_SDCARD = 1;

    /**
     * Fixed for the life of the process. It must stay above the folder constants that concatenate
     * it, since static fields initialise in textual order.
     */
    private static final String ROOT = appRoot();
    /** Theme pictures (bitmap_md*.png) and saved images. */
    public static final String ImagePictures = ROOT + File.separator + "ImagePictures";
    public static final String ImageCacheSD = ROOT + File.separator + "ImageCache";
    public static final String VideoCacheSD = ROOT + File.separator + "VideoCache";
    /**
     * The video folder with a trailing separator, for appending a file name directly.
     */
    public static final String VideoCacheSDs = VideoCacheSD + File.separator;
    public static final String media_downloads = ROOT + File.separator + "media_downloads";
    public static final String DIR_DOWNLOAD = ROOT + File.separator + "Download";

    /**
     * Relative to the storage folder chosen by getStoreDir, not to ROOT.
     */
    private static final String TEMPLATE_FOLDER = "FounderReader" + File.separator + "localClientTemplate";
    private static final String TEMPLATE_ZIP = "localTemplate.zip";

    static {
        // Runs once, on first use of the class; mkdirs results are ignored, so a missing folder
        // surfaces later as a write failure.
        for (String dir : new String[]{ImagePictures, ImageCacheSD, VideoCacheSD, media_downloads, DIR_DOWNLOAD}) {
            new File(dir).mkdirs();
        }
    }

    private static String appRoot() {
        Context context = ReaderApplication.getInstace();
        if (context == null) {
            // No application instance yet: paths fall back to the JVM's temp folder.
            return System.getProperty("java.io.tmpdir") + File.separator + "news";
        }
        // getExternalFilesDir returns null when shared storage is unavailable.
        File dir = context.getExternalFilesDir("files");
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    private static Context context(Context context) {
        // A null context falls back to the application instance, so callers such as
        // write2SDFromInputSplashVideo can pass null.
        return context != null ? context : ReaderApplication.getInstace();
    }

    public static boolean ExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int getStorePlace() {
        return STORE_PLACE_PHONE;
    }

    public static File getFilesDirPhone(Context context) {
        return context(context).getFilesDir();
    }

    public static File getFilesDirSplashVideo(Context context) {
        return new File(context(context).getFilesDir(), "splashVideo");
    }

    private static File getStoreDir(Context context, int storePlace) {
        // SDCARD applies only while storage is mounted; otherwise the file quietly goes to the
        // internal files folder.
        if (storePlace == STORE_PLACE_SDCARD && ExistSDCard()) {
            return new File(ROOT);
        }
        return getFilesDirPhone(context);
    }

    public static File getFile(Context context, String folderName, String fileName, int storePlace) {
        return new File(new File(getStoreDir(context, storePlace), folderName), fileName);
    }

    public static boolean isFileExist(Context context, String folderName, String fileName, int storePlace) {
        return getFile(context, folderName, fileName, storePlace).exists();
    }

    public static boolean writeFile(Context context, String folderName, String fileName, byte[] data, int storePlace) {
        File file = getFile(context, folderName, fileName, storePlace);
        // getParentFile is never null here because the path always nests folderName; a failed
        // mkdirs shows up as an IOException when opening the stream.
        file.getParentFile().mkdirs();
        // An existing file is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Loger.e(TAG, "writeFile: " + e);
            return false;
        }
    }

    public static boolean writeFile(Context context, String folderName, String fileName, InputStream input, int storePlace) {
        try {
            // The whole stream is read into memory first. The caller still owns the stream, which
            // is not closed here.
            return writeFile(context, folderName, fileName, toBytes(input), storePlace);
        } catch (IOException e) {
            Loger.e(TAG, "writeFile: " + e);
            return false;
        }
    }

    private static File writeStream(File file, InputStream input, boolean isCovered) {
        if (file.exists() && !isCovered) {
            // An existing file returns early, before the try, so the input stream is left to the
            // caller in that case.
            return file;
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            Loger.e(TAG, "write: " + e);
            // Deleting the partial file means a half-written download is never found and kept by a
            // later call with isCovered false.
            file.delete();
            return null;
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Writes a download into the download folder; an existing file is kept unless isCovered.
     */
    public static File write2SDFromInput(String fileName, InputStream input, boolean isCovered) {
        // With isCovered false and the file present, the existing File returns and nothing is
        // read.
        return writeStream(new File(DIR_DOWNLOAD, fileName), input, isCovered);
    }

    public static File write2SDFromInputSplashVideo(String fileName, InputStream input, boolean isCovered) {
        // Goes to the internal files folder's splashVideo subfolder, not under ROOT.
        return writeStream(new File(getFilesDirSplashVideo(null), fileName), input, isCovered);
    }

    public static File writeImages2SDFromInput(String fileName, InputStream input) {
        return writeStream(new File(ImagePictures, fileName), input, true);
    }

    public static File write2SDFromInputNoDelete(String folder, String fileName, InputStream input) {
        // Always overwrites.
        File file = writeStream(new File(folder, fileName), input, true);
        return file != null ? file : new File(folder, fileName);
    }

    /**
     * Copies the file at source (its path, as the article downloads hand it on) to path; with isCovered false an
     * existing file is kept.
     */
    public static boolean copyFile(String source, String path, boolean isCovered) {
        if (source == null || !new File(source).isFile()) {
            // A missing path or a directory gives false.
            return false;
        }
        File file = new File(path);
        if (file.exists() && !isCovered) {
            // Keeping an existing file counts as success.
            return true;
        }
        try {
            // FileNotFoundException is an IOException, and writeStream closes the FileInputStream
            // it is given.
            return writeStream(file, new FileInputStream(source), true) != null;
        } catch (IOException e) {
            Loger.e(TAG, "copyFile: " + e);
            return false;
        }
    }

    /**
     * The text of the file, or "" when it cannot be read.
     */
    public static String readJS(File file) {
        // A null or missing file reads as "", the same as an unreadable one.
        if (file == null || !file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return inputStreamToString(in);
        } catch (IOException e) {
            Loger.e(TAG, "readJS: " + e);
            return "";
        }
    }

    public static String inputStreamToString(InputStream in) throws IOException {
        // Decoded as UTF-8 whatever the file's encoding; the stream is not closed.
        return new String(toBytes(in), StandardCharsets.UTF_8);
    }

    /**
     * Reads until end of stream, with memory growing with the input; closing stays with the
     * caller.
     */
    public static byte[] toBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    public static File createFile(String folder, String fileName) {
        File dir = new File(folder);
        dir.mkdirs();
        // Only the folder is created; the returned File may not exist yet.
        return new File(dir, fileName);
    }

    public static void createFile(File file, boolean deleted) {
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // createNewFile leaves an existing file unchanged and returns false.
            file.createNewFile();
        } catch (IOException e) {
            Loger.e(TAG, "createFile: " + e);
        }
    }

    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are removed first because File.delete fails on a non-empty folder; failures are
        // ignored silently.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    public static long getFilesAndFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for unreadable folders, which then count as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFilesAndFolderSize(child);
            }
        }
        return size;
    }

    public static long getFileSize2(File file) {
        // Not recursive: use getFilesAndFolderSize for folders.
        return file != null && file.exists() ? file.length() : 0;
    }

    /**
     * A size for people: "0.00KB", "1.50MB" ...
     */
    public static String getFileSize(long size) {
        // 512 gives "0.50KB" and 1572864 gives "1.50MB". GB is the largest unit, so 2 TB shows
        // "2048.00GB".
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Puts a saved picture into the gallery.
     */
    public static void insertImage(String fileName, String filePath, Context context) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // The MIME type is fixed as JPEG whatever the file holds, and DATA records the file's
            // path.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, filePath);
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            Loger.e(TAG, "insertImage: " + e);
        }
    }

    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider lacks DATA; the catch turns that
                // into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            Loger.e(TAG, "getFileAbsolutePath: " + e);
        }
        return null;
    }

    /**
     * Unzips the article template (localTemplate.zip, last written in the download folder or the
     * files folder) into FounderReader/localClientTemplate. Returns the number of entries, -1 on
     * failure. The stream argument is not read.
     */
    public static int Unzip(Context context, int storePlace, int flag, InputStream unused) {
        File zip = new File(DIR_DOWNLOAD, TEMPLATE_ZIP);
        File phoneZip = new File(getFilesDirPhone(context), TEMPLATE_ZIP);
        // The download copy wins unless it is missing or the internal copy is newer: download
        // modified at 100 and internal at 200 picks the internal one.
        if (!zip.exists() || (phoneZip.exists() && phoneZip.lastModified() > zip.lastModified())) {
            zip = phoneZip;
        }
        if (!zip.exists()) {
            return -1;
        }
        File target = new File(getStoreDir(context, storePlace), TEMPLATE_FOLDER);
        // deleteZip false keeps the template zip for the next unzip.
        return unzipFile(zip.getAbsolutePath(), target.getAbsolutePath(), false);
    }

    /**
     * Unzips inputFile into outputPath. Returns
     * the number of entries written, -1 on failure.
     */
    public static int unzipFile(String inputFile, String outputPath, boolean deleteZip) {
        File outDir = new File(outputPath);
        outDir.mkdirs();
        int count = 0;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(inputFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(outDir, entry.getName());
                String base = outDir.getCanonicalPath();
                String path = out.getCanonicalPath();
                // An entry whose canonical path leaves the output folder, such as "../a", aborts
                // the whole unzip with -1; entries already written stay.
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                // Folders are made but not counted: a zip with "js/" and two files returns 2.
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = zin.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                }
                count++;
            }
        } catch (IOException e) {
            Loger.e(TAG, "unzipFile: " + e);
            return -1;
        }
        if (deleteZip) {
            // The zip is deleted only after a complete unzip, never after a failure.
            new File(inputFile).delete();
        }
        return count;
    }

    /**
     * Makes the folder of cropped pictures with a .nomedia file, so the gallery leaves them out.
     */
    public static boolean mkDirsNomedia() {
        File dir = new File(ImagePictures);
        dir.mkdirs();
        try {
            File nomedia = new File(dir, ".nomedia");
            // True when the marker already exists or was just created.
            return nomedia.exists() || nomedia.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
