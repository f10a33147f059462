/*
 * Works out MIME types and supplies three engines for the picture picker library. One shrinks and
 * re-encodes picked pictures, one copies a picked file into the app sandbox, and one crops a
 * picture to a fixed aspect ratio. Each engine reports back through the callback or result the
 * library hands it. The compress and crop engines catch their own failures and report them as a
 * null path or an error result. Compressed files are written under a cache subfolder that is made
 * on demand.
 */
package com.evmeto.news.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * File types, and the engines the picture picker is given: compressing, copying into the
 * app's sandbox, and cropping.
 */
public class FileTypeUtil {

    /** The MIME type of a file or URL from its extension; "" when unknown. */
    public static String getMIMETypeFromUrl(String url) {
        if (url == null) {
            return "";
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = null;
        if (extension != null && extension.length() > 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        // The extension lookup comes first. When it yields nothing, guessContentTypeFromName tries
        // the whole name, and "" is returned only when both fail.
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(url);
        }
        return type == null ? "" : type;
    }

    private static File outDir(Context context, String name) {
        // Sits under the cache directory; mkdirs creates any missing parents, and an existing
        // folder is reused.
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Compresses picked pictures (sides up to 1280 px, JPEG quality 80) into the cache. */
    public static class ImageCompressEngine implements CompressFileEngine {
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            for (Uri uri : source) {
                String result = null;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        // Caps the longest side at 1280 and never enlarges. For 4000 x 3000 the
                        // scale is 0.32, giving 1280 x 960; for 800 x 600 it is min(1, 1.6) = 1,
                        // so the size is kept.
                        float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                        if (scale < 1f) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                                    Math.round(bitmap.getHeight() * scale), true);
                        }
                        File out = new File(outDir(context, "compress"), "compress_" + System.currentTimeMillis() + ".jpg");
                        try (OutputStream os = new FileOutputStream(out)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                        }
                        result = out.getAbsolutePath();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // result stays null when the picture cannot be decoded or writing fails. The
                // callback still fires for that uri, so each source gets one answer.
                if (call != null) {
                    call.onCallback(uri.toString(), result);
                }
            }
        }
    }

    /** Copies a picked file into the app's sandbox (needed on Android 10 and later). */
    public static class MeSandboxFileEngine implements UriToFileTransformEngine {
        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                // The source path is the key, and the sandbox copy's path is the value.
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }

    /** Crops a picked picture to the aspect ratio x : y (the largest centred part) and hands it back. */
    public static class ImageCropEngine implements CropFileEngine {
        private final int aspectX;
        private final int aspectY;

        public ImageCropEngine(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            Context context = fragment.requireContext();
            Intent data = new Intent();
            try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int cropWidth = width;
                // Starts from full width and derives the height from the ratio. If either ratio
                // part is 0 or less, the height stays as is and the picture is kept whole.
                int cropHeight = aspectX > 0 && aspectY > 0 ? width * aspectY / aspectX : height;
                // When the crop is too tall for the picture, the height is pinned and the width
                // derived instead. For example, 1:1 on 1000 x 800 first gives a height of 1000,
                // which is more than 800, so the crop becomes 800 x 800.
                if (cropHeight > height) {
                    cropHeight = height;
                    cropWidth = height * aspectX / aspectY;
                }
                // Centres the crop. For example, 16:9 on 1000 x 800 gives 1000 x 562 (integer
                // division of 9000 by 16) at offset (0, 119).
                Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
                try (OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, cropWidth);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropHeight);
                data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) cropWidth / cropHeight);
                // Hands the result straight to the fragment's onActivityResult with the request
                // code, carrying the output uri, size and ratio, as a cropping activity's result
                // would.
                fragment.onActivityResult(requestCode, android.app.Activity.RESULT_OK, data);
            } catch (Exception e) {
                // Any failure lands here, including a picture that does not decode, and is
                // reported with RESULT_CROP_ERROR and the exception.
                data.putExtra(Crop.EXTRA_ERROR, e);
                fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
            }
        }
    }
}
