/*
 * A vertical LinearLayout holding a text view with an icon under it that cuts long text to a line
 * limit and toggles between the cut and full text. init builds both children, taking the expand
 * and collapse icons from styled attributes or default drawables. setText applies the text, then
 * waits for the next global layout to measure the real line count. It reports the count through
 * the callback and either truncates with "..." and wires the icon to toggle, or shows every line
 * and hides the icon. downOrUp holds the expanded state shared by the toggle clicks.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;

/**
 * 可折叠的文本控件
 */

public class MoreTextView2 extends LinearLayout {
    /**
     * 展示Text的TextView控件
     */
    private TextView mTv;

    /**
     * 控制展开、折叠的图片
     */
    private ImageView imageView;//向下icon
    /**
     * Full text from the last setText call; every truncation is cut from it.
     */
    private String txtStr = "";
    /**
     * 折叠时显示的展开图标
     */
    private Drawable mExpandDrawable;

    /**
     * 展开时显示的折叠图标
     */
    private Drawable mCollapseDrawable;

    public MoreTextView2(Context context) {
        this(context, null);
    }

    public MoreTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MoreTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    public MoreTextView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Index 3 of the ExpandableTextView attributes gives the expand icon and index 2 the collapse
     * icon, with black arrow drawables used when either is absent.
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        mExpandDrawable = typedArray.getDrawable(3);
        mCollapseDrawable = typedArray.getDrawable(2);

        if (mExpandDrawable == null) {
            mExpandDrawable = this.getContext().getDrawable(R.drawable.ic_expand_more_black);
        }

        if (mCollapseDrawable == null) {
            mCollapseDrawable = this.getResources().getDrawable(R.drawable.ic_expand_less_black);
        }
        typedArray.recycle();
        setOrientation(VERTICAL);
        // Created here as a TypefaceTextView with 16sp text whose colour follows dark mode.
        if (mTv == null) {
            mTv = new TypefaceTextView(getContext());

            mTv.setTextSize(16);
            mTv.setTextColor(ReaderApplication.getInstace().isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : getResources().getColor(R.color.title_text_color_light));
            mTv.setEllipsize(TextUtils.TruncateAt.END);
        }
        addView(mTv, 0);
        imageView = new ImageView(getContext());
        // The icon box is the collapse drawable's size plus 10dp on each axis, with 4dp padding
        // inside.
        int iconWidth = mCollapseDrawable.getIntrinsicWidth() + DisplayUtil.dip2px(getContext(), 10);
        int iconHeight = mCollapseDrawable.getIntrinsicHeight() + DisplayUtil.dip2px(getContext(), 10);
        LayoutParams layoutParams = new LayoutParams(iconWidth, iconHeight);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(mExpandDrawable);
        int padding = DisplayUtil.dip2px(getContext(), 4);
        imageView.setPadding(padding, padding, padding, padding);
        addView(imageView, 1);
    }


    /**
     * False while collapsed and true while expanded; flipped on each icon click.
     */
    private boolean downOrUp;

    public void setDownImgVisiable(boolean isShow) {
        if (imageView != null) {
            imageView.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * 设置需要展示的文本内容
     *
     * @param text
     */
    public void setText(final boolean isShowMore, final int maxLines, final String text, final GetLineCountCallBack GetLineCountCallBack) {
        txtStr = text;
        if (mTv != null) {
            mTv.setMaxLines(maxLines);
            imageView.setImageDrawable(mExpandDrawable);
            StringUtils.setTextLink(getContext(),mTv,txtStr);

            // The listener removes itself on its first call, so the measurement runs once per
            // setText, after the new text has been laid out.
            ViewTreeObserver vto = getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Layout layout = mTv.getLayout();
                    if (layout != null) {
                        int lineCount = layout.getLineCount();

                        // endH is the character offset where the last shown line ends: the final
                        // line when the text fits, otherwise line maxLines - 1; with maxLines 3
                        // and 5 lines it is the end of line index 2.
                        int endH = layout.getLineEnd(lineCount - 1);
                        if (lineCount > maxLines) {
                            endH = layout.getLineEnd(maxLines - 1);
                        }

                        if (GetLineCountCallBack != null) {
                            GetLineCountCallBack.getLineCountCallBack(maxLines, lineCount);
                        }
                        if (lineCount > maxLines) {
                            mTv.setLines(maxLines);
                            mTv.setEllipsize(TextUtils.TruncateAt.END);
                            String subStr = txtStr;
                            if (endH <= txtStr.length()) {
                                // One character is dropped to make room for the dots; with endH 60
                                // the first 59 characters plus "..." are shown.
                                subStr = txtStr.substring(0, endH - 1) + "...";
                            }
                            StringUtils.setTextLink(getContext(),mTv,subStr);

                            // endH is reassigned above, so it cannot be captured by the anonymous
                            // class; endH2 is an effectively final copy.
                            int endH2 = endH;
                            imageView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String subStr = txtStr;
                                    // When expanded, the click cuts back to maxLines with the
                                    // truncated text; when collapsed, it shows all measured lines
                                    // with the full text.
                                    if (downOrUp) {
                                        if (endH2 <= txtStr.length()) {
                                            subStr = txtStr.substring(0, endH2 - 1) + "...";
                                        }
                                        mTv.setLines(maxLines);
                                        imageView.setImageDrawable(mExpandDrawable);
                                    } else {
                                        mTv.setLines(lineCount);
                                        imageView.setImageDrawable(mCollapseDrawable);
                                    }
                                    downOrUp = !downOrUp;
                                    StringUtils.setTextLink(getContext(),mTv,subStr);

                                }
                            });
                        } else {
                            // Text that fits resets the state to collapsed, shows every line and
                            // hides the icon.
                            downOrUp = false;
                            mTv.setLines(lineCount);
                            setDownImgVisiable(false);
                            StringUtils.setTextLink(getContext(),mTv,txtStr);
                        }
                    }
                }
            });
        }
        // This runs at once, before the layout callback, so isShowMore sets the starting
        // visibility but the callback may still hide the icon when the text fits.
        if (imageView != null) {
            imageView.setVisibility(isShowMore ? VISIBLE : GONE);
        }
    }

    /**
     * 获取展示的文本
     *
     * @return
     */
    public CharSequence getText() {
        // Returns an empty string instead of null when no text view exists.
        if (mTv == null) {
            return "";
        }
        return mTv.getText();
    }

    GetLineCountCallBack GetLineCountCallBack;

    /**
     * Receives the line limit and the measured line count after each layout pass that setText
     * triggers.
     */
    public interface GetLineCountCallBack {
        public void getLineCountCallBack(int max, int line);
    }
}
