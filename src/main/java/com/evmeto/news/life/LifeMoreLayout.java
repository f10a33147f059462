/*
 * Builds a vertical block that shows life-service columns in a grid and, for one style, a tappable
 * row under it that expands or collapses the grid. The constructor stores its settings and then
 * calls initGridview. initGridview creates the grid, wires it to a LifeMoreStyleAdapter and sends
 * item taps to ActivityUtils.LifeItemClick. The adapter's isShowMore flag decides how many items
 * the grid shows. The expand row flips that flag, swaps its label and arrow icon, and then calls
 * the listener given to setUnfoldInterface, if one was set.
 */
package com.evmeto.news.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.widget.MyGridView;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;

/**
 * 生活类的  查看更多样式 layout
 */
public class LifeMoreLayout extends LinearLayout {
    private ArrayList<NewColumn> list;
    private Context mContext;
    private Activity activity;
    private boolean topHasBanner;
    private int showLine;//展示几行
    private int showCount;//展示多少列
    private int lifeColumnStyle;
    private ThemeData themeData;
    private boolean showTitle;

    /**
     * Used when inflated from XML; it sets no fields and never calls initGridview, so a view made
     * this way has no children.
     */
    public LifeMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LifeMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defaultShowLine becomes the number of rows shown when expanded, and showCount becomes the
     * number of grid columns. lifeColumnStyle 4 adds the expand row, and 5 starts expanded.
     * initGridview runs last because it reads every one of these fields.
     */
    public LifeMoreLayout(Activity activity, Context context, boolean topHasBanner, ArrayList<NewColumn> list,
                          int defaultShowLine, int showCount, int lifeColumnStyle, boolean showTitle, ThemeData themeData) {
        super(context);
        this.activity = activity;
        this.mContext = context;
        this.list = list;
        this.topHasBanner = topHasBanner;
        this.showLine = defaultShowLine;
        this.showCount = showCount;
        this.lifeColumnStyle = lifeColumnStyle;
        this.themeData = themeData;
        this.showTitle = showTitle;
        initGridview();
    }

    /**
     * Optional listener that stays null until setUnfoldInterface is called; the expand click skips
     * the callback while it is null.
     */
    private unfoldInterface unfoldInterface;

    public interface unfoldInterface {
        void unfoldCallback();
    }

    public void setUnfoldInterface(LifeMoreLayout.unfoldInterface unfoldInterface) {
        this.unfoldInterface = unfoldInterface;
    }

    private void initGridview() {
        setOrientation(LinearLayout.VERTICAL);
        MyGridView moreGridView = new MyGridView(mContext);
        moreGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//去除点击背景色
        // 15dp serves as the side padding, the horizontal spacing and one choice of top padding;
        // 12dp serves as the vertical spacing and the default top padding.
        int leftMardin = DisplayUtil.dip2px(mContext, 15);
        int topMardin = DisplayUtil.dip2px(mContext, 12);

        // Grids of four columns or fewer get 15dp side padding and a top padding taken from the
        // banner settings. It is 15dp when header_gallery is 1 or when header_marin_size converts
        // to zero or less. It is 0 when a banner sits on top without its bottom line, and 12dp
        // otherwise. Wider grids get no padding.
        if (showCount <= 4) {// 非分栏
            // The px-to-dp conversion matters here only for testing the sign of the value.
            float headerMarginSize = DisplayUtil.px2dip(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);
            int padding_top = topMardin;
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {
                padding_top = leftMardin;
            } else {
                if (headerMarginSize <= 0) {
                    //复杂轮播
                    padding_top = leftMardin;
                } else {//简单轮播
                    if (topHasBanner && !ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show) {
                        padding_top = 0;
                    }
                }
            }
            moreGridView.setPadding(leftMardin, padding_top, leftMardin, 0);
        } else {
            moreGridView.setPadding(0, 0, 0, 0);
        }

        // The adapter receives showLine as its collapsed count here, but the two setters below
        // replace it. Collapsed, it shows showCount items (one row); expanded, it shows showLine *
        // showCount items. With 10 items, 4 columns and 2 lines, that is 4 collapsed and 8
        // expanded.
        final LifeMoreStyleAdapter moreAdapter = new LifeMoreStyleAdapter(list, mContext, showLine, showCount, showTitle, themeData);
        moreGridView.setAdapter(moreAdapter);
        moreGridView.setNumColumns(showCount);
        moreGridView.setHorizontalSpacing(leftMardin);
        moreGridView.setVerticalSpacing(topMardin);
        moreAdapter.setDefaultShowLine(showCount);
        moreAdapter.setShowLine(showLine);
        // Style 5 has no expand row, so the grid stays at the expanded count.
        if (lifeColumnStyle == 5) {
            moreAdapter.setShowMore(true);
        }
        LinearLayout.LayoutParams gridviewParm = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        moreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, because the adapter shows the first getCount
                // entries of this same list.
                ActivityUtils.LifeItemClick(activity, mContext, list.get(position));
            }
        });
        this.addView(moreGridView, gridviewParm);

        /**
         * 展开文字layout
         */
        if (lifeColumnStyle == 4) {
            LinearLayout linear = new LinearLayout(mContext);

            // The row is offered only when more than one line may show and the items fill more
            // than one row. For example, 5 items over 4 columns gives 1.25, so the row appears,
            // while 4 items gives 1.0, so it does not. Float division keeps 5/4 from truncating to
            // 1.
            boolean isShow = false;
            if (showLine == 1) {//仅仅显示一行
                isShow = false;
            } else {
                if (Float.valueOf(list.size()) / Float.valueOf(showCount) > 1) {
                    isShow = true;
                } else {
                    isShow = false;
                }
            }
            if (lifeColumnStyle == 4 && isShow) {
                final TypefaceTextViewNoPadding loadMore = new TypefaceTextViewNoPadding(mContext);
                RelativeLayout.LayoutParams textParentParm = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                linear.setVisibility(VISIBLE);
                loadMore.setText("查看更多");
                if (ReaderApplication.getInstace().olderVersion) {
                    loadMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.life_item_textsize_older));
                } else {
                    loadMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.life_item_textsize));
                }
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.btn_down_icon);
                // The top bound starts the arrow an eighth of its width below the top edge, so it
                // sits lower beside the text.
                drawable.setBounds(0, drawable.getIntrinsicWidth() / 8, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                loadMore.setCompoundDrawables(drawable, null, null, null);
                loadMore.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 2.5f));
                int padding = DisplayUtil.dip2px(mContext, 4);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                // A doubled top padding separates the label from the grid above it.
                loadMore.setPadding(padding, padding * 2, padding, 0);
                loadMore.setLayoutParams(lp);
                loadMore.setGravity(Gravity.CENTER);
                linear.setOrientation(LinearLayout.VERTICAL);
                textParentParm.addRule(RelativeLayout.CENTER_IN_PARENT);
                linear.setLayoutParams(textParentParm);
                linear.addView(loadMore);

                // The listener sits on the wrapper, so taps anywhere in that row toggle the grid,
                // not only taps on the text.
                linear.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreAdapter != null) {
                            // setShowMore calls notifyDataSetChanged, so the grid redraws with the
                            // new count. The label and arrow are then read back from the adapter's
                            // flag, which keeps them matched to what the grid shows.
                            moreAdapter.setShowMore(!moreAdapter.isShowMore());
                            loadMore.setText(moreAdapter.isShowMore() ? "收起" : "查看更多");
                            Drawable drawable = mContext.getResources().getDrawable(moreAdapter.isShowMore() ? R.drawable.btn_up_icon : R.drawable.btn_down_icon);
                            drawable.setBounds(0, drawable.getIntrinsicWidth() / 8, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            loadMore.setCompoundDrawables(drawable, null, null, null);
                            loadMore.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext, 2.5f));
                            if (unfoldInterface != null) {
                                unfoldInterface.unfoldCallback();
                            }
                        }
                    }
                });
            } else {
                // When there is nothing to expand, an empty GONE layout is still added; it takes
                // no space.
                linear.setVisibility(GONE);
            }
            this.addView(linear);
        }
    }
}
