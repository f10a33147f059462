package com.evmeto.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes large drawable resources off the UI thread. Each decoded bitmap is sent to the given
 * handler as a Message whose what is the caller's code and whose bundle holds a {@link BitmapData}
 * under "bitmap".
 */
public class GetBitMap {

    private static GetBitMap instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private GetBitMap() {
    }

    public static synchronized GetBitMap instance() {
        if (instance == null) {
            instance = new GetBitMap();
        }
        return instance;
    }

    public void add(final Context context, final Handler handler, final int resId, final int what, final ImageView imageView) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = resId == 0 ? null : BitmapFactory.decodeResource(appContext.getResources(), resId);
                if (bitmap == null) {
                    return;
                }
                Message message = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putParcelable("bitmap", new BitmapData(imageView, bitmap));
                message.setData(data);
                handler.sendMessage(message);
            }
        });
    }
}
