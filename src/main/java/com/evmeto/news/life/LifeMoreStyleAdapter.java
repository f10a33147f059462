/*
 * Supplies grid cells for the life-column layout, each an image with an optional title, and
 * decides how many of the list's items the grid shows. getCount reads isShowMore to choose between
 * a collapsed count and an expanded count, and setShowMore changes that flag and refreshes the
 * grid. getView sizes the image from the column count and screen width. It then either loads the
 * column image with Glide or shows a local placeholder, depending on the Wi-Fi flag in themeData.
 */
package com.evmeto.news.life;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseListViewAdapter;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

/**
 * 生活类适配器
 */
public class LifeMoreStyleAdapter extends BaseListViewAdapter {
    private ArrayList<NewColumn> list;
    private Context mContext;
    private boolean showTitle;
    private boolean isShowMore = false;
    private int showLine = 1;
    private int windowsW;
    private int defaultShowLine = 1;
    private int showCount = 1;
    /**
     * The constructor always overwrites this default with the ThemeData it receives.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public LifeMoreStyleAdapter(ArrayList<NewColumn> list, Context mContext, int defaultShowLine, int showCount, boolean showTitle, ThemeData themeData) {
        super();
        this.list = list;
        this.mContext = mContext;
        this.defaultShowLine = defaultShowLine;
        this.showCount = showCount;
        this.themeData = themeData;
        this.showTitle = showTitle;

        // Screen width is read once here; the one- and two-column image sizes in getView are
        // computed from it.
        windowsW = StatusBarUtil.getScreenWidth(mContext);
    }

    public int getDefaultShowLine() {
        return defaultShowLine;
    }

    public void setDefaultShowLine(int defaultShowLine) {
        this.defaultShowLine = defaultShowLine;
    }

    public int getShowLine() {
        return showLine;
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
    }

    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
        notifyDataSetChanged();
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    @Override
    public int getCount() {
        // Expanded shows showLine rows of showCount items, and collapsed shows defaultShowLine
        // items. Both are capped at list.size(), so 3 items with 2 rows of 4 columns give 3.
        if (isShowMore) {
            return showLine * showCount > list.size() ? list.size() : showLine * showCount;
        } else {
            return defaultShowLine > list.size() ? list.size() : defaultShowLine;
        }
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itemview, ViewGroup group) {
        // Cells are recycled. A new view is inflated only when none is passed in, and its holder
        // is stored as the tag so later binds skip the view lookups.
        ViewHolder12 holder = null;
        if (itemview == null) {
            itemview = View.inflate(mContext, R.layout.more_item_layout, null);
            holder = new ViewHolder12(itemview);
            itemview.setTag(holder);
        } else {
            holder = (ViewHolder12) itemview.getTag();
        }
        NewColumn myItem = list.get(position);
        boolean olderVersion = themeData.olderVersion;

        // One- and two-column cells never show a title; with three or more columns the title shows
        // only when showTitle is set.
        if (showCount == 1 || showCount == 2 || (showCount >= 3 && !showTitle)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(myItem.columnName);
            if (olderVersion) {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.life_item_textsize_older));
            } else {
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.life_item_textsize));
            }
        }
        ViewGroup.LayoutParams layoutParams = holder.imageview.getLayoutParams();

        int holderEmpty = 0;

        // Three or more columns use a square image whose side is the configured value in dp, plus
        // 10 in the older layout, so 50 becomes 60dp.
        if (showCount >= 3) {

            int width = ReaderApplication.getInstace().configBean.NewsListSetting.life_normal_item_width_height;
            layoutParams.width = DisplayUtil.dip2px(mContext, olderVersion ? width + 10 : width);
            layoutParams.height = layoutParams.width;

            holderEmpty = R.drawable.holder_11;
            int life_normal_img_margin = ReaderApplication.getInstace().configBean.NewsListSetting.life_normal_img_margin;
            // A configured margin of 8 or -8 leaves the title's top margin as the layout sets it;
            // any other value replaces it.
            if (Math.abs(life_normal_img_margin) != 8) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.title.getLayoutParams();
                lp.topMargin = DisplayUtil.dip2px(mContext, life_normal_img_margin);
                holder.title.setLayoutParams(lp);
            }
        } else if (showCount == 2) {
            // Two columns take half of the screen width less 43dp, and the height is half that
            // width plus 10dp. On a 1080px screen where 43dp is 129px, the width is 475px and the
            // height is 237px plus 10dp.
            layoutParams.width = (windowsW - DisplayUtil.dip2px(mContext, 43)) / 2;
            layoutParams.height = layoutParams.width / 2 + DisplayUtil.dip2px(mContext, 10);
            holderEmpty = R.drawable.holder_big_21;
        } else {
            // One column spans the screen width less 28dp, with a height of a quarter of that
            // width.
            layoutParams.width = windowsW - DisplayUtil.dip2px(mContext, 28);
            layoutParams.height = layoutParams.width / 4;
            holderEmpty = R.drawable.holder_41;
        }
        holder.imageview.setLayoutParams(layoutParams);
        // Off Wi-Fi no request is made, and the cell shows only the placeholder at the size set
        // above.
        if (!themeData.isWiFi) {
            holder.imageview.setImageResource(holderEmpty);
        } else {
            // The holder may be reused across column counts, so the image type is set again on
            // every bind.
            if (showCount >= 3) {
                holder.imageview.setType(0);
            } else {
                holder.imageview.setType(1);
            }

            Glide.with(mContext).load(myItem.imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    placeholder(holderEmpty).into(holder.imageview);
            holder.imageview.setBackground(null);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.imageview);
            }
        }
        return itemview;
    }

    /**
     * Caches the image and title views, which are looked up once for each inflated cell.
     */
    static class ViewHolder12 {

        public ViewHolder12(View view) {
            imageview = (RoundImageView) view.findViewById(R.id.imageview);
            title = (TextView) view.findViewById(R.id.title);
        }

        RoundImageView imageview;
        TextView title;
    }
}
