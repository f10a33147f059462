/*
 * Builds its parts once in the constructor and afterwards only switches their visibility. The
 * parts are a centred loading tip, a full-size dimmed message panel with up to two buttons, and a
 * back arrow at the top start. Each show method hides every part first, and each message tip sets
 * new button handlers on every call. A button tap hides the tips before telling the tip listener.
 * The arrow tells the back listener, and setIsFull decides whether the arrow joins the panel.
 */
package com.bravizo.model.tipsview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The tips laid over the player picture: buffering, an error with a retry button, the end of the
 * video with a replay button, and the mobile-data warning with continue and stop buttons.
 * One tip shows at a time.
 */
public class TipsView extends FrameLayout {

    /**
     * Colours the spinner and the main button; gray replaces the given colour when isGray is true.
     */
    private final int themeColor;
    private final LinearLayout loadingTip;
    private final TextView loadingText;
    private final LinearLayout messageTip;
    private final TextView messageText;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final TextView backButton;
    /**
     * Set by setIsFull and read whenever a message tip is shown.
     */
    private boolean isFull;
    private OnTipClickListener mOnTipClickListener;
    private OnBackClickListener mOnBackClickListener;

    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay();

        void onReplay();

        void onRefreshSts();
    }

    public interface OnBackClickListener {
        void onBack();
    }

    public TipsView(Context context, int themeColor, boolean isGray) {
        super(context);
        this.themeColor = isGray ? Color.GRAY : themeColor;

        loadingTip = new LinearLayout(context);
        loadingTip.setOrientation(LinearLayout.VERTICAL);
        loadingTip.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(this.themeColor));
        loadingText = new TextView(context);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setText("加载中...");
        loadingTip.addView(progressBar);
        loadingTip.addView(loadingText);
        addView(loadingTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageTip = new LinearLayout(context);
        messageTip.setOrientation(LinearLayout.VERTICAL);
        messageTip.setGravity(Gravity.CENTER);
        messageTip.setBackgroundColor(Color.parseColor("#99000000"));
        // Clickable, so touches on the dim panel stop here instead of reaching the player views
        // beneath it.
        messageTip.setClickable(true);
        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        messageText.setGravity(Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        primaryButton = new Button(context);
        primaryButton.setTextColor(Color.WHITE);
        primaryButton.setBackgroundColor(this.themeColor);
        secondaryButton = new Button(context);
        secondaryButton.setTextColor(Color.WHITE);
        secondaryButton.setBackgroundColor(Color.DKGRAY);
        buttons.addView(primaryButton);
        buttons.addView(secondaryButton);
        messageTip.addView(messageText);
        messageTip.addView(buttons);
        addView(messageTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        backButton = new TextView(context);
        backButton.setText("←");
        backButton.setTextSize(20);
        backButton.setTextColor(Color.WHITE);
        // Ten density-independent pixels turned into pixels, for example 20 pixels on a screen of
        // density 2.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBack();
                }
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // Everything starts hidden; hideAll leaves this container visible and hides only its
        // children.
        hideAll();
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        mOnTipClickListener = listener;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    /** In full screen the error and end tips carry a back button. */
    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
        // The arrow shows only in full screen and only while the message panel is up, so leaving
        // full screen with a tip showing removes it at once.
        backButton.setVisibility(isFull && messageTip.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    public void showBufferLoadingTipView() {
        hideAll();
        loadingTip.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /** Shows the buffering percentage while the loading tip is up. */
    public void updateLoadingPercent(int percent) {
        // Only the label changes; the percent is seen only while the loading tip is visible, for
        // example 42 shows as 42%.
        loadingText.setText("加载中... " + percent + "%");
    }

    public void hideBufferLoadingTipView() {
        loadingTip.setVisibility(GONE);
        // The label goes back to its plain text so the next buffering does not start with an old
        // percent.
        loadingText.setText("加载中...");
    }

    public void showErrorTipView(int code, String message) {
        // A null message shows as nothing after the code.
        showMessage("播放出错(" + code + ")：" + (message == null ? "" : message), "重试", null);
        // Replaces the handler of any earlier tip; the panel is hidden before the retry is asked
        // for.
        primaryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                if (mOnTipClickListener != null) mOnTipClickListener.onRetryPlay();
            }
        });
    }

    public void showReplayTipView() {
        showMessage("播放结束", "重播", null);
        primaryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                if (mOnTipClickListener != null) mOnTipClickListener.onReplay();
            }
        });
    }

    public void showNetChangeTipView() {
        // The only tip that shows the second button, here set to stop playback.
        showMessage("当前为移动网络，继续播放将消耗流量", "继续播放", "停止播放");
        primaryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                if (mOnTipClickListener != null) mOnTipClickListener.onContinuePlay();
            }
        });
        secondaryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAll();
                if (mOnTipClickListener != null) mOnTipClickListener.onStopPlay();
            }
        });
    }

    /**
     * True whenever the message panel shows with a single button, which is how the error tip and
     * the replay tip both look; false for the mobile-data tip and while only loading shows.
     */
    public boolean isErrorShow() {
        return messageTip.getVisibility() == VISIBLE && secondaryButton.getVisibility() == GONE;
    }

    private void showMessage(String text, String primary, String secondary) {
        hideAll();
        messageText.setText(text);
        primaryButton.setText(primary);
        // A null second label hides the second button; its last handler stays set but cannot be
        // tapped while hidden.
        secondaryButton.setVisibility(secondary == null ? GONE : VISIBLE);
        if (secondary != null) secondaryButton.setText(secondary);
        messageTip.setVisibility(VISIBLE);
        // The arrow follows the last setIsFull value.
        backButton.setVisibility(isFull ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    /**
     * Hides the parts and not the container, so each show method only has to turn one part on.
     */
    public void hideAll() {
        loadingTip.setVisibility(GONE);
        messageTip.setVisibility(GONE);
        backButton.setVisibility(GONE);
    }
}
