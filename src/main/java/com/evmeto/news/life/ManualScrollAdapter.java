/*
 * Binds life-service columns into a RecyclerView as cards whose width comes from the screen width
 * and the column count. onBindViewHolder computes one item width on its first call and reuses it
 * for every position. It then sizes the image and margins by showCount, shows a title only for
 * three or four columns, and loads the image through setImageGlide. A tap records a click event
 * for the sub-column and its parent column, then opens the item through
 * ActivityUtils.LifeItemClick. The layout inflated for each card depends on the app's olderVersion
 * flag.
 */
package com.evmeto.news.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.RoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;

public class ManualScrollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<NewColumn> list;//数据源
    private Context context;
    /**
     * Selects the sizing branch; the code has branches for 1, 2, 3 and 4.
     */
    private int showCount = 0;
    private int windowsW = 0;
    /**
     * Cached card width in px, where 0 means not yet computed. It is computed only once, so a
     * later change in list size does not resize the cards.
     */
    private int itemW = 0;
    private boolean showTitle;
    private Activity activity;
    /**
     * Parent column, read only for click statistics; it may be null.
     */
    Column column;


    private int lifeColumnStyle;
    //构造函数
    public ManualScrollAdapter(Activity activity, Context context, ArrayList<NewColumn> newsSubColumnsList,
                               int showCount, int lifeColumnStyle, boolean showTitle, Column column) {
        this.activity = activity;
        this.context = context;
        this.list = newsSubColumnsList;
        this.showCount = showCount;
        this.lifeColumnStyle = lifeColumnStyle;
        this.showTitle = showTitle;
        windowsW = StatusBarUtil.getScreenWidth(context);
        this.column = column;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing attachToRoot false lets the RecyclerView attach the view itself, while the
        // parent still supplies fitting layout params.
        View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?
        		R.layout.manual_scroll_item_layout_older : R.layout.manual_scroll_item_layout, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final NewColumn newColumn = list.get(position);
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        // Side gap in dp: 10 for one column and 12 otherwise.
        int margin = (showCount == 1 ? 10 : 12);
        // Three and four columns divide the screen width. Style 1 divides by 3.5 or 4.5 instead,
        // so 1080 / 3.5 gives 308px. Any showCount outside 1 to 4 leaves itemW at 0.
        if (itemW <= 0) {
            if (showCount == 3) {
                itemW = (int) (windowsW / (lifeColumnStyle == 1 ? 3.5 : 3));
            } else if (showCount == 4) {
                itemW = (int) (windowsW / (lifeColumnStyle == 1 ? 4.5 : 4));
            } else if (showCount == 1) {
                // One column takes the screen width less two gaps (20dp) for a single item or
                // style 3, and less three gaps (30dp) otherwise.
                itemW = windowsW - DisplayUtil.dip2px(context, ((list.size() == 1 || lifeColumnStyle == 3) ? 2 : 3) * margin);
            } else if (showCount == 2) {
                // Two columns take the screen width less three gaps (36dp) for style 3, or four
                // gaps (48dp) otherwise, then halve it.
                itemW = (windowsW - DisplayUtil.dip2px(context, ((lifeColumnStyle == 3 ? 3 : 4)) * margin)) / 2;
            }
        }
        RelativeLayout.MarginLayoutParams parentParams = (RelativeLayout.MarginLayoutParams) ((ViewHolder) viewHolder).parent_layot.getLayoutParams();
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) ((ViewHolder) viewHolder).item_img.getLayoutParams();
        parentParams.width = itemW;
        // One and two columns fill the card with the image, whose height is a quarter or a half of
        // the card width. Each card gets a left gap, and only the last card gets a right gap, so
        // the row ends with the same gap it starts with.
        if (showCount == 1 || showCount == 2) {
            int ratio = showCount == 1 ? 4 : 2;
            imgParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imgParams.height = parentParams.width / ratio;
            parentParams.setMargins(DisplayUtil.dip2px(context, margin), 0, (position == list.size() - 1 ? DisplayUtil.dip2px(context, margin) : 0), 0);
        } else {
            // Three and four columns use a fixed square image from the config, 7dp larger in the
            // older layout. Its margins are reset because the holder may have been bound before.
            int life_normal_item_width_height = ReaderApplication.getInstace().configBean.NewsListSetting.life_normal_item_width_height;
            imgParams.width = DisplayUtil.dip2px(context, (olderVersion ? (life_normal_item_width_height + 7) : life_normal_item_width_height));
            imgParams.height = DisplayUtil.dip2px(context, (olderVersion ? (life_normal_item_width_height + 7) : life_normal_item_width_height));
            imgParams.setMargins(0, 0, 0, 0);
        }

        // Titles show only for three or four columns with showTitle set.
        if ((showCount == 3 || showCount == 4) && showTitle) {
            ((ViewHolder) viewHolder).title.setText(newColumn.columnName);
            ((ViewHolder) viewHolder).title.setVisibility(View.VISIBLE);
            imgParams.gravity = Gravity.CENTER_HORIZONTAL;
            int life_normal_img_margin = ReaderApplication.getInstace().configBean.NewsListSetting.life_normal_img_margin;
            // A configured margin of zero or less keeps the layout's title margin. The margin is
            // applied only through RelativeLayout or LinearLayout params, and any other parent
            // type is left unchanged.
            if (life_normal_img_margin > 0) {
                ViewGroup.LayoutParams lp = ((ViewHolder) viewHolder).title.getLayoutParams();
                if (lp instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) lp).topMargin = DisplayUtil.dip2px(context, life_normal_img_margin);
                    ((ViewHolder) viewHolder).title.setLayoutParams(lp);
                } else if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).topMargin = DisplayUtil.dip2px(context, life_normal_img_margin);
                    ((ViewHolder) viewHolder).title.setLayoutParams(lp);
                }
            }
        } else {
            ((ViewHolder) viewHolder).title.setVisibility(View.GONE);
            // Without a title, three- and four-column images are centred, while one- and
            // two-column images align to the start.
            imgParams.gravity = showCount == 3 || showCount == 4 ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        }
        ((ViewHolder) viewHolder).item_img.setLayoutParams(imgParams);
        ((ViewHolder) viewHolder).parent_layot.setLayoutParams(parentParams);

        // Every call below passes customHolder true, so each column count gets its own placeholder
        // resource.
        Drawable holder = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
        if (showCount == 1) {
            setImageGlide(((ViewHolder) viewHolder).item_img, newColumn.imgUrl,R.drawable.holder_41, holder, true);
            ((ViewHolder) viewHolder).item_img.setType(1);
        } else if (showCount == 2) {
            setImageGlide(((ViewHolder) viewHolder).item_img, newColumn.imgUrl,R.drawable.holder_21, holder, true);
            ((ViewHolder) viewHolder).item_img.setType(1);
        } else {
            setImageGlide(((ViewHolder) viewHolder).item_img, newColumn.imgUrl,R.drawable.holder_11, holder, true);
            ((ViewHolder) viewHolder).item_img.setType(0);
        }
        ((ViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            // Statistics are sent before navigating. A null parent column sends an empty id and
            // name.
            @Override
            public void onClick(View view) {
                //新的数据统计 记录 频道点击事件统计
                GetuiGsDataAnalysis.getInstance().articleClickEvent("" + newColumn.getColumnID(),
                        column != null ? "" + column.getColumnId() : "",
                        column != null ? column.getColumnName() : "",
                        newColumn.getColumnName());

                ActivityUtils.LifeItemClick(activity, context, newColumn);
            }
        });
    }

    /**
     * A network load happens only when the app flag isAgreeWifiLoadPic is set and the URL is
     * non-empty; otherwise the view gets local content. customHolder chooses between Glide's
     * placeholder resource and a background drawable. The listener shows that drawable when a load
     * fails and clears it when a load succeeds.
     */
    private void setImageGlide(ImageView image, String columnUrl, int holderEmpty, Drawable holder, boolean customHolder) {
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic && !StringUtils.isEmpty(columnUrl)) {
            if (customHolder) {//添加占位图
                Glide.with(context).load(columnUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                        placeholder(holderEmpty).into(image);
            } else {
                Glide.with(context).load(columnUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (!customHolder) {
                            image.setBackground(holder);
                        }
                        // Returning false lets Glide still apply its normal failure handling to
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!customHolder) {
                            image.setBackground(null);
                        }
                        // Returning false lets Glide put the loaded drawable into the view itself.
                        return false;
                    }
                }).into(image);
            }
            // The gray filter is applied only on the network path and only when isOneKeyGray is
            // set.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(image);
            }
        } else {
            if (customHolder) {//添加占位图
                image.setImageResource(holderEmpty);
            } else {
                // The image drawable is cleared first so that a previously bound image does not
                // cover the background.
                image.setImageDrawable(null);
                image.setBackground(holder);
            }
        }
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // Every item in the list is bound; unlike the grid adapter, there is no collapsed limit.
        return list.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    private class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Outer card view; its width and margins are set again on each bind.
         */
        public LinearLayout parent_layot;
        public RoundImageView item_img;
        public TextView title;


        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            item_img = (RoundImageView) view.findViewById(R.id.item_img);
            parent_layot = (LinearLayout) view.findViewById(R.id.parent_layot);
        }
    }
}
