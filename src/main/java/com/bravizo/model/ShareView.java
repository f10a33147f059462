/*
 * A semi-transparent dark overlay that lists share targets and reports which one was tapped. It
 * inflates its layout into itself, gives each target row a handler that sends a fixed string id to
 * a single OnShareClickListener, and then hides itself. Callers bring it up with show(). A tap on
 * parent_layout, or a switch to the small screen mode, hides it again. Each handler reads the
 * listener field at click time, so a listener set after construction still works, and a null
 * listener makes target taps do nothing. As an ITheme it maps the player theme to a color value.
 */
package com.bravizo.model;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bravizo.model.theme.ITheme;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;

public class ShareView extends LinearLayout implements ITheme {

    private LinearLayout parent_layout;
    private LinearLayout wechat;
    private LinearLayout qzone;
    private LinearLayout wechatMoments;
    private LinearLayout qq;
    private LinearLayout sina;
    private LinearLayout message;
    private LinearLayout email;
    private LinearLayout copy;

    /**
     * Only the three-argument constructor sets is_gray and theme_color; the XML constructors leave
     * them at false and 0.
     */
    private boolean is_gray;
    private int theme_color;

    /**
     * This is the single receiver for target taps; null is allowed and turns every target tap into
     * a no-op.
     */
    private OnShareClickListener onShareClickListener;

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public ShareView(Context context, int theme_color,boolean is_gray) {
        super(context);
        this.theme_color = theme_color;
        this.is_gray = is_gray;
        init();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Every constructor shares this setup. It sets the dimmed background and the vertical,
     * centered layout, then inflates alivc_view_share, looks up the rows, attaches the handlers
     * and ends hidden.
     */
    private void init() {

        setBackgroundColor(Color.parseColor("#88000000"));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        // With attachToRoot true, the inflated children become children of this view, so the
        // findViewById calls below search them directly.
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_view_share, this, true);

        // Each cast assumes the id in alivc_view_share is a LinearLayout. A different widget type
        // fails here with ClassCastException, and a missing id fails when its listener is
        // attached.
        parent_layout = (LinearLayout)findViewById(R.id.parent_layout);

        wechat = (LinearLayout)findViewById(R.id.wechat);
        qzone = (LinearLayout)findViewById(R.id.qzone);
        wechatMoments = (LinearLayout)findViewById(R.id.wechatMoments);
        qq = (LinearLayout)findViewById(R.id.qq);
        sina = (LinearLayout)findViewById(R.id.sina);
        message = (LinearLayout)findViewById(R.id.message);
        email = (LinearLayout)findViewById(R.id.email);
        copy = (LinearLayout)findViewById(R.id.copy);

        // A tap on parent_layout hides the whole overlay without notifying the listener.
        parent_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // Each row sends a fixed id, and listeners must match these exact spellings, such as
        // "wechatMoments" with its capital M.
        wechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null){
                    onShareClickListener.onShareClick("wechat");
                }
            }
        });
        email.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null){
                    onShareClickListener.onShareClick("email");
                }
            }
        });
        copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null){
                    onShareClickListener.onShareClick("copy");
                }
            }
        });
        message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null){
                    onShareClickListener.onShareClick("message");
                }
            }
        });
        qzone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null){
                    onShareClickListener.onShareClick("qzone");
                }
            }
        });
        wechatMoments.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null){
                    onShareClickListener.onShareClick("wechatMoments");
                }
            }
        });
        qq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null){
                    onShareClickListener.onShareClick("qq");
                }
            }
        });
        sina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener != null){
                    onShareClickListener.onShareClick("sina");
                }
            }
        });
        // The view starts GONE, so it takes no layout space until show() is called.
        hide();
    }

    /**
     * Only Small hides the view; other modes leave visibility unchanged, so entering a larger mode
     * does not reveal it.
     */
    public void setScreenMode(AliyunScreenMode mode) {
        if (mode == AliyunScreenMode.Small) {
            hide();
        }
    }

    public void hide() {
        setVisibility(GONE);

    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        // Any theme other than the four checked below keeps the blue resource id.
        int color = R.color.alivc_blue;
        if (theme == AliyunVodPlayerView.Theme.Blue) {
            color = R.color.alivc_blue;
        } else if (theme == AliyunVodPlayerView.Theme.Green) {
            color = R.color.alivc_green;
        }  else if (theme == AliyunVodPlayerView.Theme.Orange) {
            color = R.color.alivc_orange;
        } else if (theme == AliyunVodPlayerView.Theme.Red) {
            color = R.color.alivc_red;
        }

         // The gray branch resolves a color int through ContextCompat, while the other branch
         // takes theme_color as an int already supplied by the caller.
         if (is_gray) {
             color = ContextCompat.getColor(getContext(), R.color.alivc_color_gray);
         }else {
             color = theme_color;
         }


    }

    /**
     * The listener receives one of eight ids: wechat, qzone, wechatMoments, qq, sina, message,
     * email or copy.
     */
    public interface OnShareClickListener {
        void onShareClick(String id);
    }

}
