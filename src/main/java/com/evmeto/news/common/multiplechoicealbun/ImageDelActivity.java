/*
 * Previews one picked image or video and lets the user remove it. Intent extras supply a list
 * position, a media type, a preview path and an optional video path and type. Delete returns these
 * to the caller as RESULT_OK, so the caller can drop the item at that position. Cancel closes with
 * no result set.
 */
package com.evmeto.news.common.multiplechoicealbun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmeto.news.R;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;

public class ImageDelActivity extends AppCompatActivity {
    private int position;
    private ImageView image_show;
    private String videoPath, mediaType;
    private ImageView imageShowVideoFlag;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_right_in, 0);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_img_del);
        String path = "";
        try {
            Intent intent = getIntent();
            // -1 marks a missing position, and delete passes it back as is.
            position = intent.getIntExtra("position", -1);
            videoPath = intent.getStringExtra("videoPath");
            mediaType = intent.getStringExtra("mediaType");
            path = intent.getStringExtra("path");
            type = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }


        image_show = (ImageView) findViewById(R.id.image_show);
        imageShowVideoFlag = (ImageView) findViewById(R.id.image_show_video_flag);
        if (mediaType.equals("video")) {
            imageShowVideoFlag.setVisibility(View.VISIBLE);
        } else {
            imageShowVideoFlag.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(path)) {
            // URLs load through Glide, and any other path is decoded locally as a bitmap.
            if (path.startsWith("http") || path.startsWith("https")) {
                Glide.with(this).load(path).into(image_show);
            } else {
                Bitmap bitmap = BitmapUtil.getStrBitmap(path);
                image_show.setImageBitmap(bitmap);
            }
        }

        image_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaType.equals("video")) {
                    if (!StringUtils.isBlank(videoPath)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(videoPath), "video/*");
                        // With no player installed the exception is swallowed, so the tap does
                        // nothing.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            //没有找到系统播放器
                        }
                    }
                }
            }
        });
        findViewById(R.id.group_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.group_photo_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    /**
     * The result carries the position and mediaType so the caller can find the item. "type" is
     * added only when it equals "video".
     */
    public void delete() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("mediaType", mediaType);
        if (type != null && type.equals("video")) {
            intent.putExtra("type", type);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }
}
