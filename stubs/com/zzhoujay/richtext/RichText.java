/* Stand-in for RichText (com.zzhoujay.richtext, not on Maven Central): HTML into a TextView through Html.fromHtml, images loaded with Glide, links and images reported to the click listener. */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders HTML through Html.fromHtml, replacing link spans and covering image spans with clicks
 * that report the URL to the listener. Each img gets a zero-size slot until Glide loads it. The
 * slot is then scaled to fit the view's inner width (or the screen width) and the size limits, and
 * the text is set again. done fires once every image has loaded or failed, or at once when there
 * are none. For a 1000×400 image in 500 px, the scale is 0.5, giving 500×200. autoFix and autoPlay
 * are ignored.
 */
public class RichText {

    private static File cacheDir;

    private final String source;
    private boolean gray;
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    private OnUrlClickListener urlClickListener;
    private Callback callback;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText autoFix(boolean autoFix) {
        return this;
    }

    public RichText autoPlay(boolean autoPlay) {
        return this;
    }

    public RichText oneKeyGray(boolean gray) {
        this.gray = gray;
        return this;
    }

    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public RichText size(int width, int height) {
        maxWidth = width > 0 ? width : Integer.MAX_VALUE;
        maxHeight = height > 0 ? height : Integer.MAX_VALUE;
        return this;
    }

    public RichText urlClick(OnUrlClickListener listener) {
        urlClickListener = listener;
        return this;
    }

    public RichText done(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void into(final TextView textView, Context context) {
        final List<ImageSlot> slots = new ArrayList<>();
        Spanned html = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String src) {
                ImageSlot slot = new ImageSlot(src);
                slots.add(slot);
                return slot;
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            replaceWithClick(text, span, span.getURL());
        }
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            if (span.getSource() != null) {
                text.setSpan(new UrlClick(span.getSource()), text.getSpanStart(span), text.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (slots.isEmpty()) {
            if (callback != null) {
                callback.done(true);
            }
            return;
        }
        final int[] pending = {slots.size()};
        for (final ImageSlot slot : slots) {
            Glide.with(context.getApplicationContext()).asBitmap().load(slot.src).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    slot.set(new BitmapDrawable(textView.getResources(), bitmap), bitmap.getWidth(), bitmap.getHeight(), textView);
                    finishOne();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    finishOne();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                private void finishOne() {
                    textView.setText(textView.getText());
                    if (--pending[0] == 0 && callback != null) {
                        callback.done(true);
                    }
                }
            });
        }
    }

    private void replaceWithClick(Spannable text, Object span, String url) {
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        text.removeSpan(span);
        text.setSpan(new UrlClick(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private final class UrlClick extends ClickableSpan {
        private final String url;

        UrlClick(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (urlClickListener != null) {
                urlClickListener.urlClicked(url);
            }
        }
    }

    /** The drawable an <img> holds: empty until its picture has loaded. */
    private final class ImageSlot extends BitmapDrawable {
        final String src;
        private Drawable image = new ColorDrawable(0);

        ImageSlot(String src) {
            this.src = src;
            setBounds(0, 0, 0, 0);
        }

        void set(Drawable drawable, int width, int height, TextView textView) {
            int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (available <= 0) {
                available = textView.getResources().getDisplayMetrics().widthPixels;
            }
            int limitWidth = Math.min(available, maxWidth);
            float scale = 1f;
            if (scaleType == ImageHolder.ScaleType.center_inside || width > limitWidth) {
                scale = Math.min((float) limitWidth / width, (float) maxHeight / height);
            }
            int w = Math.max(1, (int) (width * scale));
            int h = Math.max(1, (int) (height * scale));
            if (gray) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                drawable.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
            drawable.setBounds(0, 0, w, h);
            image = drawable;
            setBounds(0, 0, w, h);
        }

        @Override
        public void draw(Canvas canvas) {
            image.draw(canvas);
        }
    }
}
